package com.rensato.codemanager.bl.code.type.email

import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import e.c.f.s.a.g
import e.c.f.s.b.h
import app.util.f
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
        fun create(result: a.f): EmailCode {
            return EmailCode(
                type = TYPE,
                address = f.k(result.f) ?: "",
                subject = f.k(result.g),
                message = f.k(result.h)
            )
        }

        /**
         * Returns null when result.b is null or when g.t0 or f.k gives null for it. Subject and
         * message may still be null.
         */
        fun create(result: h): EmailCode? {
            var address: String? = null
            result.b?.let { it ->
                g.t0(it)?.let { addr ->
                    address = f.k(addr)
                }
            }
            return address?.let {
                EmailCode(
                    type = TYPE,
                    address = it,
                    subject = result.e_4?.let{ subj -> f.k(subj) },
                    message = result.f?.let{ msg -> f.k(msg) }
                )
            }
        }
    }

    override fun toString(): String = address
}
