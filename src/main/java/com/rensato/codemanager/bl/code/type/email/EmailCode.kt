/*
 * Builds an email code from either a Vision barcode email or a ZXing parsed email-address result,
 * passing each text part through trimToNull. The Vision path always returns a code, while the
 * ZXing path returns null when no address survives; toString shows the address.
 */
package com.rensato.codemanager.bl.code.type.email

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.EmailAddressParsedResult
import m.r.v.trimToNull
import java.io.Serializable

data class EmailCode(

    override var type: String,

    val address: String,

    val subject: String?,

    val message: String?

) : BaseCode(), Serializable {

    companion object {

        const val TYPE = "Email"

        /**
         * Never returns null; when trimToNull gives null for the address, an empty string fills
         * the non-null field instead.
         */
        fun create(result: Barcode.Email): EmailCode {
            return EmailCode(
                type = TYPE,
                address = trimToNull(result.address) ?: "",
                subject = trimToNull(result.subject),
                message = trimToNull(result.body)
            )
        }

        /**
         * Returns null when result.tos is null or when tos.firstOrNull or AppUtils.trimToNull gives null for it. Subject and
         * message may still be null.
         */
        fun create(result: EmailAddressParsedResult): EmailCode? {
            // Only the first recipient in tos is used; any later ones are dropped.
            var address: String? = null
            result.tos?.let { it ->
                it.firstOrNull()?.let { addr ->
                    address = trimToNull(addr)
                }
            }
            return address?.let {
                EmailCode(
                    type = TYPE,
                    address = it,
                    subject = result.subject?.let{ subj -> trimToNull(subj) },
                    message = result.body?.let{ msg -> trimToNull(msg) }
                )
            }
        }
    }

    override fun toString(): String = address
}
