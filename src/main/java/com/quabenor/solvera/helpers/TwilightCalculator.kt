package com.quabenor.solvera.helpers

import android.text.format.DateUtils
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin

/**
 * Sunrise and sunset at a place and time (civil twilight), as AppCompat's package-private
 * TwilightCalculator computes them for its day/night mode.
 */
class TwilightCalculator {

    /** Time of sunset (civil twilight) in milliseconds, or -1 in polar day or night. */
    var sunset: Long = 0

    /** Time of sunrise (civil twilight) in milliseconds, or -1 in polar day or night. */
    var sunrise: Long = 0

    /** [DAY] or [NIGHT] at the time given to [calculateTwilight]. */
    var state: Int = 0

    fun calculateTwilight(time: Long, latitude: Double, longitude: Double) {
        val daysSince2000 = (time - UTC_2000).toFloat() / DateUtils.DAY_IN_MILLIS
        // mean anomaly
        val meanAnomaly = 6.240059968f + daysSince2000 * 0.01720197f
        // true anomaly
        val trueAnomaly = meanAnomaly + C1 * sin(meanAnomaly) + C2 * sin(2 * meanAnomaly) +
            C3 * sin(3 * meanAnomaly)
        // ecliptic longitude
        val solarLng = trueAnomaly + 1.796593063 + Math.PI
        // solar transit in days since 2000
        val arcLongitude = -longitude / 360
        val n = Math.round(daysSince2000 - J0 - arcLongitude).toFloat()
        val solarTransitJ2000 = n + J0 + arcLongitude + 0.0053 * sin(meanAnomaly) +
            -0.0069 * sin(2 * solarLng)
        // declination of sun
        val solarDec = asin(sin(solarLng) * sin(OBLIQUITY))
        val latRad = latitude * DEGREES_TO_RADIANS
        val cosHourAngle = (sin(ALTITUDE_CORRECTION_CIVIL_TWILIGHT) - sin(latRad) * sin(solarDec)) /
            (cos(latRad) * cos(solarDec))
        // The day or night never ends for the given date and location, if this value is out of
        // range.
        if (cosHourAngle >= 1) {
            state = NIGHT
            sunset = -1
            sunrise = -1
            return
        } else if (cosHourAngle <= -1) {
            state = DAY
            sunset = -1
            sunrise = -1
            return
        }
        val hourAngle = (acos(cosHourAngle) / (2 * Math.PI)).toFloat()
        sunset = ((solarTransitJ2000 + hourAngle) * DateUtils.DAY_IN_MILLIS).roundToLong() + UTC_2000
        sunrise = ((solarTransitJ2000 - hourAngle) * DateUtils.DAY_IN_MILLIS).roundToLong() + UTC_2000
        state = if (sunrise < time && sunset > time) DAY else NIGHT
    }

    companion object {
        const val DAY = 0
        const val NIGHT = 1

        private const val DEGREES_TO_RADIANS = (Math.PI / 180.0f).toFloat()

        // element for calculating solar transit.
        private const val J0 = 0.0009f

        // correction for civil twilight
        private const val ALTITUDE_CORRECTION_CIVIL_TWILIGHT = -0.104719755

        // coefficients for calculating Equation of Center.
        private const val C1 = 0.0334196f
        private const val C2 = 0.000349066f
        private const val C3 = 0.000005236f
        private const val OBLIQUITY = 0.40927971

        // Java time on Jan 1, 2000 12:00 UTC.
        private const val UTC_2000 = 946728000000L
    }
}
