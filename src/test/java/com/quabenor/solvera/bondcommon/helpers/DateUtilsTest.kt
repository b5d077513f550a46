/*
 * Checks the date helpers against java.util.Calendar in the default time zone and against the
 * current clock.
 */
package com.quabenor.solvera.bondcommon.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {

    private val dayMillis = 24 * 60 * 60 * 1000L

    @Test
    fun unixSecondsBecomeMillis() {
        // Seconds times 1000: 1,700,000,000 s becomes 1,700,000,000,000 ms.
        assertEquals(1_700_000_000_000L, 1_700_000_000L.convertUnixToTimeMillis())
    }

    @Test
    fun todayAndYesterdayFollowTheLocalDate() {
        // Noon leaves twelve hours on each side, so minus 24 hours still falls on yesterday, even
        // across a one-hour clock change.
        val noonToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
        }.timeInMillis
        assertTrue(noonToday.isToday())
        assertFalse(noonToday.isYesterday())
        assertTrue((noonToday - dayMillis).isYesterday())
        assertFalse((noonToday - dayMillis).isToday())
    }

    @Test
    fun historyLimitIsStartOfYesterdayInSeconds() {
        val startOfYesterday = Calendar.getInstance().apply {
            // The day is stepped back before the time fields are zeroed, which gives midnight at
            // the start of yesterday.
            add(Calendar.DAY_OF_YEAR, -1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        assertEquals(startOfYesterday / 1000, getHistoryLimitUnixTimestamp())
    }

    @Test
    fun daysSinceCountsWholeDays() {
        assertEquals(0L, daysSince(System.currentTimeMillis()))
        assertEquals(3L, daysSince(System.currentTimeMillis() - 3 * dayMillis))
    }

    @Test
    fun unixTimestampIsNowInSeconds() {
        val before = System.currentTimeMillis() / 1000
        val now = getUnixTimestamp()
        // Two readings of the clock bracket the result, which allows the helper to run in a
        // different second from the first reading.
        assertTrue(now >= before && now <= System.currentTimeMillis() / 1000)
    }
}
