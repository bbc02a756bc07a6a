package com.rensato.codemanager.bl.code.type.vin

import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.f.s.b.h0
import java.io.Serializable

data class VinCode(override var type: String,
                   val number: String?,
                   val modelYear: Int?,
                   val countryCode: String?
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Vin"

        fun create(result: h0): VinCode {
            // Arguments g then f fill modelYear then countryCode, in constructor order.
            return VinCode(TYPE, result.b, result.g, result.f)
        }
    }

    override fun toString(): String {
        return number ?: ""
    }
}
