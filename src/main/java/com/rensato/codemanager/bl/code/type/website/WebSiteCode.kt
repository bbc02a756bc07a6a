/*
 * Captures a scanned web link and its optional title from either a ZXing URI result or a Mobile
 * Vision barcode's URL payload, and displays the URL.
 */
package com.rensato.codemanager.bl.code.type.website

import m.r.v.trimToNull
import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.URIParsedResult
import java.io.Serializable

/**
 * Unlike the sibling codes this is not a data class, so it gets no generated equals, copy or
 * component functions.
 */
class WebSiteCode(override var type: String,
                  val url: String?,
                  val title: String?
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Web"

        fun create(result: URIParsedResult): WebSiteCode {
            return WebSiteCode(TYPE, result.uri, result.title)
        }

        fun create(result: Barcode): WebSiteCode {
            return WebSiteCode(TYPE, result.url.url, trimToNull(result.url.title))
        }
    }

    override fun toString(): String {
        return url ?: ""
    }
}
