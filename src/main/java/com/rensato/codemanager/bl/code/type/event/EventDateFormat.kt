package com.rensato.codemanager.bl.code.type.event

import java.text.SimpleDateFormat
import java.util.Locale

class EventDateFormat {

    companion object {

        /**
         * The quoted 'Z' is plain text, not a zone. Times use the default time zone.
         */
        private val formatter = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ENGLISH)

        fun format(date: Long): String {
            return formatter.format(date)
        }

        fun parse(date: String): Long {
            // The 0 fallback applies only when parse returns null. Text that cannot be parsed
            // throws ParseException instead.
            return formatter.parse(date)?.time ?: 0
        }
    }
}
