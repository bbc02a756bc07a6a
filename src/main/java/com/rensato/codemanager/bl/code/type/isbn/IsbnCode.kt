package com.rensato.codemanager.bl.code.type.isbn

import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.f.s.b.o_2
import java.io.Serializable

data class IsbnCode(override var type: String, val number: String?) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Isbn"

        fun create(result: o_2) = IsbnCode(TYPE, result.b)

        /**
         * Stores the given string unchanged; nothing here parses or checks it.
         */
        fun create(number: String) = IsbnCode(TYPE, number)
    }

    /**
     * A null number prints as an empty string.
     */
    override fun toString() = number ?: ""

}
