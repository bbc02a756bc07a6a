/*
 * Wraps a scanned product barcode, built by one of three factories from a ZXing product result, a
 * ZXing expanded product result or a Mobile Vision barcode, each stamped with the Product type.
 */
package com.rensato.codemanager.bl.code.type.product

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.ExpandedProductParsedResult
import com.google.zxing.client.result.ProductParsedResult
import java.io.Serializable

data class ProductCode(override var type: String,
                       val productId: String?,
                       val normalizedId: String?
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Product"

        fun create(result: ProductParsedResult): ProductCode {
            // Only this factory fills normalizedId; the other two leave it null.
            return ProductCode(TYPE, result.productID, normalizedId = result.normalizedProductID)
        }

        fun create(result: ExpandedProductParsedResult): ProductCode {
            return ProductCode(TYPE, result.productID, normalizedId = null)
        }

        fun create(result: Barcode): ProductCode {
            return ProductCode(TYPE, result.displayValue, normalizedId = null)
        }
    }

    override fun toString(): String {
        // Gives an empty string when productId is null, otherwise the id followed by the inherited
        // format in parentheses.
        return productId?.let { "$productId ($format)" } ?: ""
    }
}
