/*
 * Holds an SMS code's phone number and message, built from either a ZXing SMS result or a Mobile
 * Vision SMS payload under the Sms type.
 */
package com.rensato.codemanager.bl.code.type.sms

import m.r.v.trimToNull
import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.SMSParsedResult
import java.io.Serializable

data class SmsCode(override var type: String,
                   val phoneNumber: String?,
                   val message: String?
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Sms"

        fun create(result: SMSParsedResult): SmsCode {
            // Keeps only the first recipient, and yields null when the numbers array is null or
            // empty.
            return SmsCode(TYPE, result.numbers?.firstOrNull(), result.body)
        }

        fun create(result: Barcode.Sms): SmsCode {
            // Both fields pass through trimToNull here, while the ZXing path keeps the body as
            // given.
            return SmsCode(TYPE, trimToNull(result.phoneNumber), trimToNull(result.message))
        }
    }

    override fun toString(): String {
        return message ?: ""
    }
}
