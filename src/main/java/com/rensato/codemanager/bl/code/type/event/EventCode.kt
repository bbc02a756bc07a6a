package com.rensato.codemanager.bl.code.type.event

import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import e.c.f.s.b.g
import app.util.f
import java.io.Serializable

data class EventCode(

    override var type: String,

    var title: String? = null,

    var location: String? = null,

    var description: String? = null,

    var startDate: Long? = null,

    var endDate: Long? = null

) : BaseCode(), Serializable {

    companion object {

        const val TYPE = "Event"

        /**
         * The start and end times are copied unchanged as Long values.
         */
        fun create(result: g): EventCode {
            return EventCode(
                type = TYPE,
                title = result.b?.let { f.k(it) },
                location = result.g?.let { f.k(it) },
                description = result.j?.let { f.k(it) },
                startDate = result.c,
                endDate = result.e_4
            )
        }

        /**
         * The dates are parsed from text by EventDateFormat. Text it cannot parse makes
         * SimpleDateFormat throw ParseException, so this call can throw.
         */
        fun create(result: a.c): EventCode {
            return EventCode(
                type = TYPE,
                title = f.k(result.e_4),
                location = f.k(result.g),
                description = f.k(result.f),
                startDate = EventDateFormat.parse(result.j.l),
                endDate = EventDateFormat.parse(result.k.l)
            )
        }
    }

    /**
     * A missing title renders as an empty string.
     */
    override fun toString(): String = title ?: ""
}
