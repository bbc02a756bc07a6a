package com.rensato.codemanager.bl.code.type.product

import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import e.c.f.s.b.k
import e.c.f.s.b.s
import java.io.Serializable

data class ProductCode(override var type: String,
                       val productId: String?,
                       val normalizedId: String?
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Product"

        fun create(result: s): ProductCode {
            return ProductCode(TYPE, result.b, normalizedId = result.c)
        }

        fun create(result: k): ProductCode {
            // These sources supply no normalized id, so it is always null.
            return ProductCode(TYPE, result.c, normalizedId = null)
        }

        fun create(result: a): ProductCode {
            return ProductCode(TYPE, result.g, normalizedId = null)
        }
    }

    override fun toString(): String {
        // Null productId gives an empty string rather than "null (...)".
        return productId?.let { "$productId ($format)" } ?: ""
    }
}
