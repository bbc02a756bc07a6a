/*
 * Holds plain QR text as a serializable code value. The companion factories build it from a ZXing
 * text result or a vision barcode's display value, tagging it with TYPE.
 */
package com.rensato.codemanager.bl.code.type.general.qr

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.TextParsedResult
import java.io.Serializable

data class GeneralQrCode(override var type: String, val text: String?) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "GeneralQr"

        fun create(result: TextParsedResult): GeneralQrCode = GeneralQrCode(TYPE, result.text)

        fun create(barcode: Barcode) = GeneralQrCode(TYPE, barcode.displayValue)
    }

    /**
     * A null text yields an empty string rather than null.
     */
    override fun toString() = text ?: ""

}
