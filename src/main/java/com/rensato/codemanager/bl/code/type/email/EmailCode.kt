package com.rensato.codemanager.bl.code.type.email

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.EmailAddressParsedResult
import m.r.v.k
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
         * The address falls back to an empty string, so this overload always returns a code.
         */
        fun create(result: Barcode.Email): EmailCode {
            return EmailCode(
                type = TYPE,
                address = k(result.address) ?: "",
                subject = k(result.subject),
                message = k(result.body)
            )
        }

        /**
         * Returns null when result.tos is null or when tos.firstOrNull or f.k gives null for it. Subject and
         * message may still be null.
         */
        fun create(result: EmailAddressParsedResult): EmailCode? {
            var address: String? = null
            result.tos?.let { it ->
                it.firstOrNull()?.let { addr ->
                    address = k(addr)
                }
            }
            return address?.let {
                EmailCode(
                    type = TYPE,
                    address = it,
                    subject = result.subject?.let{ subj -> k(subj) },
                    message = result.body?.let{ msg -> k(msg) }
                )
            }
        }
    }

    override fun toString(): String = address
}
