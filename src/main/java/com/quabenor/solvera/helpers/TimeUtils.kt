package com.quabenor.solvera.helpers

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoField

class TimeUtils {

    companion object {

        /**
         * For hour in 0..23, maps 0 and 12 to "12" and pads to two digits: 13 gives "01" and 23
         * gives "11".
         */
        fun getAmPmHour(hour: Int): String {
            return when (val modHour = hour % 12) {
                0 -> "12"
                else -> if (modHour < 10) "0$modHour" else modHour.toString()
            }
        }

        /**
         * Calculates the delay in milliseconds from now until the next [hour]:[minute]
         * in the system default zone.
         */
        fun getScheduledTimestampDelay(hour: Int, minute: Int): Long {
            val zone = ZoneId.systemDefault()
            val now = ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), zone)
            val nowDateTime = now.toLocalDateTime()
            // withHour throws for an hour outside 0..23, and the minute field below throws for a
            // minute outside 0..59. Seconds and nanos are cleared, so the target falls on the
            // minute.
            val rawNext = nowDateTime.toLocalTime().withHour(hour).withSecond(0).withNano(0)
            // Passing the current offset as preferred keeps that offset when the local time falls
            // in a DST overlap.
            val nextDateTime = ZonedDateTime.ofLocal(
                LocalDateTime.of(nowDateTime.toLocalDate(), rawNext),
                zone,
                now.offset
            )
            // Set minute
            val nextDateTimeLocal = nextDateTime.toLocalDateTime()
            val rawNextMinute = nextDateTimeLocal.toLocalTime()
                .let { localTime ->
                    if (localTime.minute != minute) {
                        localTime.with(ChronoField.MINUTE_OF_HOUR, minute.toLong())
                    } else {
                        localTime
                    }
                }

            val nextDateTimeMinute = ZonedDateTime.ofLocal(
                LocalDateTime.of(nextDateTimeLocal.toLocalDate(), rawNextMinute),
                zone,
                nextDateTime.offset
            )

            // We might need to add a day if next dateTime is already in the past
            val nextDateTimeLocalMinute = nextDateTimeMinute.toLocalDateTime()
            val zoneInThePast = ZoneId.systemDefault()
            val nowEpochSeconds = ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), zoneInThePast)
            // A target already past moves to the same local time tomorrow. Example: at 22:00:00
            // with hour 6 and minute 0, 06:00 today is past, so the result is 06:00 tomorrow,
            // 28,800,000 ms away.
            val timeToDayChange = nextDateTimeMinute.toEpochSecond() < nowEpochSeconds.toEpochSecond() ||
                    nextDateTimeMinute.toEpochSecond() == nowEpochSeconds.toEpochSecond() &&
                    nextDateTimeLocalMinute.toLocalTime().nano < nowEpochSeconds.toLocalTime().nano

            val nextFinalDateTime = if (timeToDayChange) {
                ZonedDateTime.ofLocal(nextDateTimeLocalMinute.plusDays(1), zone, nextDateTimeMinute.offset)
            } else {
                nextDateTimeMinute
            }
            // Rebuilds the instant from epoch seconds plus nano-of-second to keep millisecond
            // precision before subtracting the clock.
            return Instant.ofEpochSecond(nextFinalDateTime.toEpochSecond(), nextFinalDateTime.toLocalTime().nano.toLong()).toEpochMilli() - System.currentTimeMillis()
        }


        /**
         * Returns false if any of [fromHour], [fromMinute], [toHour] or [toMinute] is negative.
         * A range whose end lies before its start wraps around midnight.
         */
        fun isBetweenFromAndTo(
            fromHour: Int,
            fromMinute: Int,
            toHour: Int,
            toMinute: Int,
            now: LocalTime = Instant.ofEpochMilli(
                System.currentTimeMillis()
            ).atZone(ZoneId.systemDefault()).toLocalTime()
        ): Boolean {
            // Both bounds are exclusive, so now equal to from or to gives false, and from equal to
            // to never matches. For 22:00–06:00, 23:30 and 05:59 are inside but 12:00 is not.
            // LocalTime.of throws for an hour above 23 or a minute above 59.
            return if (fromHour < 0 || fromMinute < 0 || toHour < 0 || toMinute < 0) {
                false
            } else {
                val from = LocalTime.of(fromHour, fromMinute)
                val to = LocalTime.of(toHour, toMinute)
                if (to < from) {
                    now > from || now < to
                } else {
                    now > from && now < to
                }
            }
        }

    }

}
