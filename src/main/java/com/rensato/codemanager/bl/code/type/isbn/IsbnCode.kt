/*
 * Keeps an ISBN as a serializable code value. It is made from a ZXing ISBN result or from a raw
 * number string.
 */
package com.rensato.codemanager.bl.code.type.isbn

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.zxing.client.result.ISBNParsedResult
import java.io.Serializable

data class IsbnCode(override var type: String, val number: String?) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Isbn"

        fun create(result: ISBNParsedResult) = IsbnCode(TYPE, result.isbn)

        /**
         * Takes the string as given, with no parsing or check.
         */
        fun create(number: String) = IsbnCode(TYPE, number)
    }

    override fun toString() = number ?: ""

}
