/*
 * Gives EventCode raw calendar start and end strings, as a Barcode.CalendarEvent would carry them,
 * while the JVM default zone is Tokyo. It checks the epoch milliseconds EventCode reads and the
 * UTC text EventDateFormat writes. The zone is moved before the class's tests and put back after
 * them.
 */
package com.rensato.codemanager.bl.code.type.event

import com.google.android.gms.vision.barcode.Barcode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import java.util.TimeZone

/**
 * Calendar times as the scanner hands them to EventCode, read on a device east of UTC. A plain JUnit test, so
 * EventDateFormat is first loaded here, after the zone is set.
 */
class EventCodeTest {

    companion object {
        /**
         * This is captured when the companion loads, before east() runs, so back() can restore the
         * zone that other tests expect.
         */
        private val zone = TimeZone.getDefault()

        @BeforeClass @JvmStatic
        fun east() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))

        @AfterClass @JvmStatic
        fun back() = TimeZone.setDefault(zone)
    }

    /**
     * Builds a Barcode.CalendarEvent that holds only the raw start and end strings and passes it
     * to EventCode.create.
     */
    private fun event(start: String, end: String) = EventCode.create(Barcode.CalendarEvent().apply {
        this.start = Barcode.CalendarDateTime().apply { rawValue = start }
        this.end = Barcode.CalendarDateTime().apply { rawValue = end }
    })

    @Test
    fun utcLocalAndAllDayTimesAreRead() {
        // 2026-12-24 09:30 UTC, which is 18:30 in Tokyo.
        val utc = event("20261224T093000Z", "20261224T183000")
        assertEquals(1_798_104_600_000L, utc.startDate)
        // The end has no Z, so it is read as Tokyo local time. 18:30 there is 09:30 UTC, the same
        // instant as the start.
        assertEquals(1_798_104_600_000L, utc.endDate)
        assertEquals("20261224T093000Z", EventDateFormat.format(1_798_104_600_000L))

        // An all-day event starts at local midnight.
        val allDay = event("20261224", "20261225")
        // Tokyo midnight on 24 December is 15:00 UTC on the 23rd, 18.5 hours before the UTC start:
        // 1_798_104_600_000 − 66_600_000 = 1_798_038_000_000.
        assertEquals(1_798_038_000_000L, allDay.startDate)
        // The end, 20261225, is the next local midnight, exactly 86,400,000 ms later.
        assertEquals(1_798_038_000_000L + 86_400_000, allDay.endDate)
    }
}
