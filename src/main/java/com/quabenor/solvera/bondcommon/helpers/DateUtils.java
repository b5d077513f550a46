/*
 * Static helpers that convert between epoch milliseconds and Unix seconds, format instants as
 * text, and measure days, hours or years between a timestamp and now. Most day checks map the
 * instant to a LocalDate in the system default zone and compare it with today(zone). daysUntil
 * starts from getInstantTruncatedToDays instead. The Instant-based checks cut on UTC boundaries,
 * not local ones. Nothing is kept between calls, so each result depends on the clock and zone at
 * call time.
 */
package com.quabenor.solvera.bondcommon.helpers;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.IsoChronology;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.FormatStyle;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoUnit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.DateTimeException;

public class DateUtils {
    private static final long ONE_DAY_IN_MILLIS = 86400000L;
    private static final long ONE_SECOND_IN_MILLIS = 1000L;

    private DateUtils() {
    }

    /**
     * Integer division drops the sub-second part: 1999 ms gives 1, and negative input rounds
     * toward zero.
     */
    public static long converTimeMillistToUnix(long msSinceEpoch) {
        return msSinceEpoch / ONE_SECOND_IN_MILLIS;
    }


    /**
     * Seconds since the epoch, as the server sends them, to milliseconds.
     */
    public static long convertUnixToTimeMillis(long unixTimestamp) {
        return unixTimestamp * ONE_SECOND_IN_MILLIS;
    }

    /**
     * Only the local date is formatted, so a pattern with time-of-day letters such as HH throws a
     * DateTimeException.
     */
    public static String dateFromTimestamp(long timestamp, String pattern) {
        LocalDate localDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault()).toLocalDate();
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendPattern(pattern);
        return builder.toFormatter().format(localDate);
    }

    public static long daysSince(long timeTaken) {
        // Counts calendar-day boundaries, not 24-hour spans: 23:00 yesterday gives 1 at 00:30
        // today, and a later day gives a negative count.
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(timeTaken), ZoneId.systemDefault()).toLocalDate().until(today(ZoneId.systemDefault()), ChronoUnit.DAYS);

    }

    public static long daysUntil(long expiryInMillis) {
        // Whole 24-hour spans from local midnight, with the remainder dropped: an expiry 36 hours
        // after midnight gives 1, and a past expiry gives zero or less.
        return getInstantTruncatedToDays().until(Instant.ofEpochMilli(expiryInMillis), ChronoUnit.DAYS);
    }

    public static String encounterDateFromTimestamp(long timeGiven) {
        // English month name whatever the device locale, with unpadded day and four-digit year.
        return new SimpleDateFormat("LLLL d, yyyy", Locale.ENGLISH).format(new Date(timeGiven));
    }

    public static String getDateString(Instant instant) {
        ZoneId zone = ZoneId.systemDefault();
        Jdk8Methods.requireNonNull(instant, "instant");
        Jdk8Methods.requireNonNull(zone, "zone");
        // The zone's offset at that instant gives the local date-time; only the date is printed,
        // in the locale's medium style.
        LocalDateTime localDateTime = LocalDateTime.ofEpochSecond(instant.getEpochSecond(), instant.getNano(), zone.getRules().getOffset(instant));
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendLocalized(FormatStyle.MEDIUM, null);
        return builder.toFormatter().withChronology(IsoChronology.INSTANCE).format(localDateTime);
    }

    public static String getDateTimeString(Instant instant) {
        ZoneId zone = ZoneId.systemDefault();
        Jdk8Methods.requireNonNull(instant, "instant");
        Jdk8Methods.requireNonNull(zone, "zone");
        LocalDateTime localDateTime = LocalDateTime.ofEpochSecond(instant.getEpochSecond(), instant.getNano(), zone.getRules().getOffset(instant));
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendLocalized(FormatStyle.MEDIUM, FormatStyle.MEDIUM);
        return builder.toFormatter().withChronology(IsoChronology.INSTANCE).format(localDateTime);
    }

    public static long getHistoryLimitUnixTimestamp() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        instance.add(Calendar.DAY_OF_YEAR, -1);
        // Local midnight today, stepped back one day and returned in seconds, not milliseconds:
        // the start of yesterday.
        return converTimeMillistToUnix(instance.getTimeInMillis());
    }

    public static long getTodayStartTimestamp() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    public static long getUnixTimestamp() {
        return System.currentTimeMillis() / ONE_SECOND_IN_MILLIS;
    }

    public static long hoursUntil(long expiryInMillis) {
        // Truncation is on UTC hours: at 10:40 with expiry 13:10 the span 10:00 to 13:10 gives 3,
        // and a past expiry is clamped to 0.
        long diffHours = Instant.now().truncatedTo(ChronoUnit.HOURS).until(Instant.ofEpochMilli(expiryInMillis), ChronoUnit.HOURS);
        if (diffHours < 0) {
            return 0;
        }
        return diffHours;
    }

    public static boolean isBeforeDaysAgo(long compareToTimeInMillis, long diffInDays) {
        // Counts UTC day boundaries: with diffInDays 1, any time on the previous UTC day is true,
        // and a future time is false.
        return Instant.ofEpochMilli(compareToTimeInMillis).truncatedTo(ChronoUnit.DAYS).until(Instant.now().truncatedTo(ChronoUnit.DAYS), ChronoUnit.DAYS) >= diffInDays;
    }

    public static boolean isBeforeHoursAgo(long compareToTimeInMillis, long diffInHours) {
        // Elapsed whole hours must exceed the limit: 2 h 59 min against 2 is false.
        return Instant.ofEpochMilli(compareToTimeInMillis).until(Instant.now(), ChronoUnit.HOURS) > diffInHours;
    }

    public static boolean isBeforeToday(long timeInMillis) {
        ZoneId zone = ZoneId.systemDefault();
        Jdk8Methods.requireNonNull(zone, "zone");
        // True only for local dates strictly before today; earlier today is false.
        return today(zone).until(ZonedDateTime.ofInstant(Instant.ofEpochMilli(timeInMillis), ZoneId.systemDefault()).toLocalDate(), ChronoUnit.DAYS) < 0;
    }

    public static boolean isSameDay(long dateTimeStampInMillis1, long dateTimeStampInMillis2) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateTimeStampInMillis1), ZoneId.systemDefault()).toLocalDate().until(ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateTimeStampInMillis2), ZoneId.systemDefault()).toLocalDate(), ChronoUnit.DAYS) == 0;
    }

    public static boolean isToday(LocalDate localTime) {
        return today(ZoneId.systemDefault()).compareTo(localTime) == 0;
    }

    public static boolean isYesterday(LocalDate localTime) {
        return today(ZoneId.systemDefault()).plusDays(-1L).compareTo(localTime) == 0;
    }

    public static long timestampAtMillisAgo(long millis) {
        return Instant.now().toEpochMilli() - millis;
    }

    public static long yearSince(LocalDate localDate) {
        ZoneId zone = ZoneId.systemDefault();
        Jdk8Methods.requireNonNull(zone, "zone");
        // Only completed years count: an anniversary not yet reached this year counts one less.
        return localDate.until(today(zone), ChronoUnit.YEARS);
    }

    /**
     * Current date in the given zone, from the epoch seconds plus the zone's offset.
     */
    private static LocalDate today(ZoneId zone) {
        Instant now = Instant.ofEpochMilli(System.currentTimeMillis());
        ZoneOffset offset = zone.getRules().getOffset(now);
        // floorDiv keeps local seconds before the epoch on the earlier day instead of rounding
        // toward zero.
        return LocalDate.ofEpochDay(Jdk8Methods.floorDiv(now.getEpochSecond() + offset.getTotalSeconds(), 86400L));
    }

    public static boolean isToday(Date date) {
        return isToday(ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault()).toLocalDate());
    }

    public static boolean isYesterday(long millis) {
        return isYesterday(ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).toLocalDate());
    }

    public static boolean isToday(long millis) {
        return isToday(ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).toLocalDate());
    }

    /**
     * Start of the current day in the system zone.
     */
    private static Instant getInstantTruncatedToDays() {
        ZonedDateTime now = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault());
        ChronoUnit unit = ChronoUnit.DAYS;
        LocalDateTime dateTime = now.toLocalDateTime();
        LocalTime localTime = dateTime.toLocalTime();

        // With DAYS the unit is a whole day, so the checks below pass and the time truncates to 0
        // nanoseconds, local midnight.
        if (unit != ChronoUnit.NANOS) {
            org.threeten.bp.Duration d = unit.getDuration();
            long unitSeconds = d.getSeconds();
            if (unitSeconds > 86400L)
                throw new DateTimeException("Unit is too large to be used for truncation");

            long unitNanos = Jdk8Methods.safeAdd(Jdk8Methods.safeMultiply(unitSeconds, 1000000000), d.getNano());

            if ((86400000000000L % unitNanos) != 0)
                throw new DateTimeException("Unit must divide into a standard day without remainder");

            long truncatedNanos = ( localTime.toNanoOfDay() / unitNanos) * unitNanos;

            localTime=LocalTime.ofNanoOfDay( truncatedNanos );
        }

        // ofLocal keeps the current offset if midnight is ambiguous, and shifts it later by the
        // gap length if midnight is skipped.
        ZonedDateTime truncated=ZonedDateTime.ofLocal(LocalDateTime.of(dateTime.toLocalDate(), localTime), now.getZone(), now.getOffset());
        return Instant.ofEpochSecond(truncated.toEpochSecond(),truncated.toLocalTime().getNano());
    }


}
