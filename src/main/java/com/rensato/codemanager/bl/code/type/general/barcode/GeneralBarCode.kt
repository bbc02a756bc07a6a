/*
 * Wraps scanned plain barcode text as a serializable code value. The companion factories build it
 * from either a ZXing text result or a Play Services vision barcode, tagging it with TYPE.
 */
package com.rensato.codemanager.bl.code.type.general.barcode

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.TextParsedResult
import java.io.Serializable

data class GeneralBarCode(override var type: String, val text: String?) : BaseCode(), Serializable{
    companion object {
        const val TYPE = "GeneralBar"

        fun create(result: TextParsedResult): GeneralBarCode = GeneralBarCode(TYPE, result.text)

        fun create(result: Barcode): GeneralBarCode = GeneralBarCode(TYPE, result.displayValue)
    }

    /**
     * A null text prints as an empty string, so callers never see the word null.
     */
    override fun toString() = text ?: ""

}
