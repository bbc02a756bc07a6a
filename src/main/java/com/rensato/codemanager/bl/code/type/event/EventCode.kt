/*
 * Holds a calendar event built from either a ZXing calendar result or a Vision barcode event, with
 * trimmed texts and start and end times in epoch milliseconds. The ZXing path copies its
 * timestamps directly, while the Vision path parses the raw date strings through EventDateFormat;
 * toString shows the title or an empty string.
 */
package com.rensato.codemanager.bl.code.type.event

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.CalendarParsedResult
import m.r.v.trimToNull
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

        fun create(result: CalendarParsedResult): EventCode {
            return EventCode(
                type = TYPE,
                title = result.summary?.let { trimToNull(it) },
                location = result.location?.let { trimToNull(it) },
                description = result.description?.let { trimToNull(it) },
                startDate = result.startTimestamp,
                endDate = result.endTimestamp
            )
        }

        /**
         * Throws when either raw date matches none of EventDateFormat's patterns, since its parse
         * then raises ParseException.
         */
        fun create(result: Barcode.CalendarEvent): EventCode {
            return EventCode(
                type = TYPE,
                title = trimToNull(result.summary),
                location = trimToNull(result.location),
                description = trimToNull(result.description),
                startDate = EventDateFormat.parse(result.start.rawValue),
                endDate = EventDateFormat.parse(result.end.rawValue)
            )
        }
    }

    override fun toString(): String = title ?: ""
}
