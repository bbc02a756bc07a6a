/*
 * Represents a vehicle identification number code with its model year and country code, created
 * only from a ZXing VIN result and shown by its number.
 */
package com.rensato.codemanager.bl.code.type.vin

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.zxing.client.result.VINParsedResult
import java.io.Serializable

data class VinCode(override var type: String,
                   val number: String?,
                   val modelYear: Int?,
                   val countryCode: String?
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Vin"

        fun create(result: VINParsedResult): VinCode {
            // Model year then country code fill modelYear then countryCode, in constructor order.
            return VinCode(TYPE, result.vin, result.modelYear, result.countryCode)
        }
    }

    override fun toString(): String {
        // Falls back to an empty string when no number was parsed.
        return number ?: ""
    }
}
