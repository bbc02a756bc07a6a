/*
 * Keeps a phone number and an optional title as a serializable code value. It is built from a
 * ZXing tel result or from a vision phone result.
 */
package com.rensato.codemanager.bl.code.type.phone

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.TelParsedResult
import java.io.Serializable

data class PhoneCode(override var type: String, val title: String?, val number: String?) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Phone"

        fun create(result: TelParsedResult) = PhoneCode(TYPE, result.title, result.number)

        /**
         * The vision phone result gives no title here, so the title is null.
         */
        fun create(result: Barcode.Phone) = PhoneCode(TYPE, null, result.number)
    }

    override fun toString(): String {
        // The number comes first, then the title, then an empty string. For example, a null number
        // with title Office prints Office.
        return number ?: title ?: ""
    }

}
