package com.rensato.codemanager.bl.code.type.general.barcode

import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import e.c.f.s.b.b0
import java.io.Serializable

data class GeneralBarCode(override var type: String, val text: String?) : BaseCode(), Serializable{
    companion object {
        /**
         * Both create overloads store this value as type.
         */
        const val TYPE = "GeneralBar"

        fun create(result: b0): GeneralBarCode = GeneralBarCode(TYPE, result.b)

        fun create(result: a): GeneralBarCode = GeneralBarCode(TYPE, result.g)
    }

    /**
     * A null text prints as an empty string, so toString never returns null.
     */
    override fun toString() = text ?: ""

}
