package com.rensato.codemanager.bl.code.type.website

import app.util.nullIfBlank
import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import e.c.f.s.b.c0
import java.io.Serializable

/**
 * Not a data class, so equals and hashCode compare identity, not url and title.
 */
class WebSiteCode(override var type: String,
                  val url: String?,
                  val title: String?
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Web"

        fun create(result: c0): WebSiteCode {
            return WebSiteCode(TYPE, result.b, result.c)
        }

        fun create(result: a): WebSiteCode {
            // Only the title is blank-checked; the url is passed through unchanged.
            return WebSiteCode(TYPE, result.n.f, result.n.e.nullIfBlank())
        }
    }

    override fun toString(): String {
        return url ?: ""
    }
}
