package com.quabenor.solvera.bondcommon.helpers;

import B8.z_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.DateTimeException;

public class DateUtils2 {
    private static final long ONE_DAY_IN_MILLIS = 86400000L;
    private static final long ONE_SECOND_IN_MILLIS = 1000L;

    private DateUtils2() {
    }

    /**
     * Integer division truncates toward zero: 1999 ms gives 1 and -1500 ms gives -1.
     */
    public static long converTimeMillistToUnix(long msSinceEpoch) {
        return msSinceEpoch / ONE_SECOND_IN_MILLIS;
    }


    public static String dateFromTimestamp(long timestamp, String pattern) {
        ka.d_2 localDate = ka.r_2.k1(ka.c_2.a1(timestamp), ka.o_2.i()).d.d;
        ma.c_2 builder = new ma.c_2();
        builder.h(pattern);
        return builder.q().a(localDate);
    }

    public static long daysSince(long timeTaken) {
        return ka.c_2.a1(timeTaken).h1(oa.b_2.DAYS).n0(ka.c_2.Z0().h1(oa.b_2.DAYS), oa.b_2.DAYS);

    }

    public static long daysUntil(long expiryInMillis) {
        return getInstantTruncatedToDays().n0(ka.c_2.a1(expiryInMillis), oa.b_2.DAYS);
    }

    /**
     * "LLLL" prints the full stand-alone month name. The English locale is fixed, and the default
     * time zone is used.
     */
    public static String encounterDateFromTimestamp(long timeGiven) {
        return new SimpleDateFormat("LLLL d, yyyy", Locale.ENGLISH).format(new Date(timeGiven));
    }

    public static String getDateString(ka.c_2 instant) {
        ka.o_2 zone = ka.o_2.i();
        z_2.F(instant, "instant");
        z_2.F(zone, "zone");
        ka.e_2 localDateTime = ka.e_2.j1(instant.c, instant.d, zone.d().a(instant));
        ma.c_2 builder = new ma.c_2();
        builder.e(ma.j_2.MEDIUM, null);
        return builder.q().d(la.l_2.c).a(localDateTime);
    }

    public static String getDateTimeString(ka.c_2 instant) {
        ka.o_2 zone = ka.o_2.i();
        z_2.F(instant, "instant");
        z_2.F(zone, "zone");
        ka.e_2 localDateTime = ka.e_2.j1(instant.c, instant.d, zone.d().a(instant));
        ma.c_2 builder = new ma.c_2();
        builder.e(ma.j_2.MEDIUM, ma.j_2.MEDIUM);
        return builder.q().d(la.l_2.c).a(localDateTime);
    }

    /**
     * Returns midnight at the start of yesterday, in the default zone, in seconds. add() rolls
     * correctly across month and year boundaries.
     */
    public static long getHistoryLimitUnixTimestamp() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        instance.add(Calendar.DAY_OF_YEAR, -1);
        return converTimeMillistToUnix(instance.getTimeInMillis());
    }

    /**
     * Returns milliseconds, unlike getHistoryLimitUnixTimestamp, which returns seconds.
     */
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
        long diffHours = ka.c_2.Z0().h1(oa.b_2.HOURS).n0(ka.c_2.a1(expiryInMillis), oa.b_2.HOURS);
        // An expiry already in the past is clamped to 0 rather than going negative.
        if (diffHours < 0) {
            return 0;
        }
        return diffHours;
    }

    public static boolean isBeforeDaysAgo(long compareToTimeInMillis, long diffInDays) {
        // Both instants are cut to whole days before counting. The bound is inclusive (>=), while
        // isBeforeHoursAgo uses a strict >.
        return ka.c_2.a1(compareToTimeInMillis).h1(oa.b_2.DAYS).n0(ka.c_2.Z0().h1(oa.b_2.DAYS), oa.b_2.DAYS) >= diffInDays;
    }

    public static boolean isBeforeHoursAgo(long compareToTimeInMillis, long diffInHours) {
        return ka.c_2.a1(compareToTimeInMillis).n0(ka.c_2.Z0(), oa.b_2.HOURS) > diffInHours;
    }

    public static boolean isBeforeToday(long timeInMillis) {
        ka.o_2 zone = ka.o_2.i();
        z_2.F(zone, "zone");
        return today(zone).n0(ka.r_2.k1(ka.c_2.a1(timeInMillis), ka.o_2.i()).d.d, oa.b_2.DAYS) < 0;
    }

    public static boolean isSameDay(long dateTimeStampInMillis1, long dateTimeStampInMillis2) {
        return ka.r_2.k1(ka.c_2.a1(dateTimeStampInMillis1), ka.o_2.i()).d.d.n0(ka.r_2.k1(ka.c_2.a1(dateTimeStampInMillis2), ka.o_2.i()).d.d, oa.b_2.DAYS) == 0;
    }

    public static boolean isToday(ka.d_2 localTime) {
        return today(ka.o_2.i()).compareTo(localTime) == 0;
    }

    public static boolean isYesterday(ka.d_2 localTime) {
        return today(ka.o_2.i()).s1(-1L).compareTo(localTime) == 0;
    }

    public static long timestampAtMillisAgo(long millis) {
        // Result is in milliseconds.
        return ka.c_2.Z0().g1() - millis;
    }

    public static long yearSince(ka.d_2 localDate) {
        ka.o_2 zone = ka.o_2.i();
        z_2.F(zone, "zone");
        return localDate.n0(today(zone), oa.b_2.YEARS);
    }

    /**
     * Current date in the given zone, from the epoch seconds plus the zone's offset.
     */
    private static ka.d_2 today(ka.o_2 zone) {
        ka.c_2 now = ka.c_2.a1(System.currentTimeMillis());
        ka.p_2 offset = zone.d().a(now);
        return ka.d_2.p1(z_2.r(now.c + offset.b, 86400L));
    }

    public static boolean isToday(Date date) {
        return isToday(ka.r_2.k1(ka.c_2.a1(date.getTime()), ka.o_2.i()).d.d);
    }

    public static boolean isYesterday(long millis) {
        return isYesterday(ka.r_2.k1(ka.c_2.a1(millis), ka.o_2.i()).d.d);
    }

    public static boolean isToday(long millis) {
        return isToday(ka.r_2.k1(ka.c_2.a1(millis), ka.o_2.i()).d.d);
    }

    /**
     * Start of the current day in the system zone.
     */
    private static ka.c_2 getInstantTruncatedToDays() {
        ka.r_2 now = ka.r_2.k1(ka.c_2.Z0(), ka.o_2.i());
        oa.b_2 unit = oa.b_2.DAYS;
        ka.e_2 dateTime = now.d;
        ka.f_2 localTime = dateTime.e;

        // Truncating to NANOS leaves the time unchanged, so the branch is skipped.
        if (unit != oa.b_2.NANOS) {
            ka.b_2 d = unit.b;
            long unitSeconds = d.a;
            // A truncation unit may be at most one day (86400 s).
            if (unitSeconds > 86400L)
                throw new DateTimeException("Unit is too large to be used for truncation");

            long unitNanos = z_2.I(z_2.J(1000000000, unitSeconds), d.b);

            // 86400000000000 is 86400 s × 10^9 ns, one day in nanoseconds. A 3600 s unit divides
            // it 24 times, and a 7-hour unit does not.
            if (((long) 86400000000000L % unitNanos) != 0)
                throw new DateTimeException("Unit must divide into a standard day without remainder");

            // Floors the time of day to a multiple of the unit. For a one-day unit the result is
            // 0, which is midnight.
            long truncatedNanos = ( localTime.l1() / unitNanos) * unitNanos;

            localTime=ka.f_2.c1( truncatedNanos );
        }

        ka.r_2 truncated=now.n1(dateTime.p1(dateTime.d, localTime));
        return ka.c_2.b1(truncated.toEpochSecond(),truncated.d.e.f);
    }


}
