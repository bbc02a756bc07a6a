package com.rensato.codemanager.bl.code.type.sms

import app.util.nullIfBlank
import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import e.c.f.s.b.w
import java.io.Serializable

data class SmsCode(override var type: String,
                   val phoneNumber: String?,
                   val message: String?
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Sms"

        fun create(result: w): SmsCode {
            // Keeps only the first number; null when the list is null or empty.
            return SmsCode(TYPE, result.b?.firstOrNull(), result.d)
        }

        fun create(result: a.j): SmsCode {
            // Blank number or message becomes null, matching missing fields.
            return SmsCode(TYPE, result.f.nullIfBlank(), result.e.nullIfBlank())
        }
    }

    override fun toString(): String {
        return message ?: ""
    }
}
