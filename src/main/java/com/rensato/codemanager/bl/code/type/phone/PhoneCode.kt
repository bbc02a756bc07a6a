package com.rensato.codemanager.bl.code.type.phone

import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import e.c.f.s.b.z
import java.io.Serializable

data class PhoneCode(override var type: String, val title: String?, val number: String?) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Phone"

        fun create(result: z) = PhoneCode(TYPE, result.c, result.b)

        /**
         * Title is always null from this overload.
         */
        fun create(result: a.i) = PhoneCode(TYPE, null, result.f)
    }

    /**
     * Prefers number, then title, then an empty string: a null number with title "Home" gives
     * "Home".
     */
    override fun toString(): String {
        return number ?: title ?: ""
    }

}
