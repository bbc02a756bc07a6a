package com.rensato.codemanager.bl.code.type.event

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class EventDateFormat {

    companion object {

        /**
         * The trailing 'Z' marks UTC, so times are written and read in UTC.
         */
        private val formatter = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        /**
         * A time without the 'Z' is local time, and a date alone starts an all-day event at local midnight.
         */
        private val localFormatters = listOf("yyyyMMdd'T'HHmmss", "yyyyMMdd").map { SimpleDateFormat(it, Locale.ENGLISH) }

        fun format(date: Long): String {
            return formatter.format(date)
        }

        fun parse(date: String): Long {
            val parsed = (listOf(formatter) + localFormatters).firstNotNullOfOrNull { it.parse(date, ParsePosition(0)) }
            // The 0 fallback applies only when parse returns null. Text that none of the forms can parse
            // throws ParseException instead.
            return parsed?.time ?: formatter.parse(date)?.time ?: 0
        }
    }
}
