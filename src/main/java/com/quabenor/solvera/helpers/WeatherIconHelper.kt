/*
 * Maps weather codes of the form two digits plus d or n to drawable resources. Before the lookup,
 * the day/night suffix is corrected against a twilight calculation for the given coordinates at
 * the current time. The public getIcon and getImage return null for a null code; otherwise they
 * pass the corrected code to private overloads of the same name, one choosing a small icon and the
 * other a larger image. Any code not listed, including an empty string, falls back to the
 * clear-sky day drawable.
 */
package com.quabenor.solvera.helpers

import com.quabenor.solvera.R
import timber.log.Timber

object WeatherIconHelper {

    private const val DAY = "d"
    private const val NIGHT = "n"

    private const val CLEAR_SKY_DAY = "01d"
    private const val CLEAR_SKY_NIGHT = "01n"
    private const val THUNDERSTORM_DAY = "11d"
    private const val RAIN_DAY = "10d"
    private const val SHOWER_RAIN_DAY = "09d"
    private const val FEW_CLOUDS_DAY = "02d"
    private const val SCATTERED_CLOUDS_DAY = "03d"
    private const val BROKEN_CLOUDS_DAY = "04d"
    private const val SNOW_DAY = "13d"
    private const val MIST_DAY = "50d"
    private const val THUNDERSTORM_NIGHT = "11n"
    private const val RAIN_NIGHT = "10n"
    private const val SHOWER_RAIN_NIGHT = "09n"
    private const val FEW_CLOUDS_NIGHT = "02n"
    private const val SCATTERED_CLOUDS_NIGHT = "03n"
    private const val BROKEN_CLOUDS_NIGHT = "04n"
    private const val SNOW_NIGHT = "13n"
    private const val MIST_NIGHT = "50n"

    /**
     * Only the last character is swapped: with state 1, "10d" becomes "10n"; with state 0, "01n"
     * becomes "01d". A state other than 0 or 1, or a code ending in neither letter, is returned
     * unchanged.
     */
    private fun overrideWeatherCodeIfNeeded(weatherCode: String, latitude: Double, longitude: Double): String {
        // Twilight state: 0 = day, 1 = night
        val twilightState = TwilightCalculator().run {
            // The twilight is computed anew on every call from System.currentTimeMillis, so the
            // same code can map differently as time passes.
            calculateTwilight(System.currentTimeMillis(), latitude, longitude)
            return@run state
        }
        val isDayNow = twilightState == 0
        Timber.d("Is day: %b", isDayNow)

        return when {
            weatherCode.endsWith("d") && twilightState == 1 -> {
                Timber.d("Replacing day by night")
                weatherCode.substring(0, weatherCode.length - 1) + NIGHT
            }
            weatherCode.endsWith("n") && isDayNow -> {
                Timber.d("Replacing night by day")
                weatherCode.substring(0, weatherCode.length - 1) + DAY
            }
            else -> weatherCode
        }
    }

    fun getIcon(weatherCode: String?, latitude: Double, longitude: Double): Int? {
        if (weatherCode == null) return null
        return getIcon(overrideWeatherCodeIfNeeded(weatherCode, latitude, longitude))
    }

    fun getImage(weatherCode: String?, latitude: Double, longitude: Double): Int? {
        if (weatherCode == null) return null
        return getImage(overrideWeatherCodeIfNeeded(weatherCode, latitude, longitude))
    }

    /**
     * Several night codes share the day drawable, for example "11n" and "09n", and both mist codes
     * use the 50d icon; only 01n, 10n and 02n have night icons.
     */
    private fun getIcon(weatherCode: String) = when (weatherCode) {
        CLEAR_SKY_DAY -> R.drawable.ic_01d_inner
        CLEAR_SKY_NIGHT -> R.drawable.ic_01n_inner
        THUNDERSTORM_DAY -> R.drawable.ic_11d_inner
        RAIN_DAY -> R.drawable.ic_10d_inner
        SHOWER_RAIN_DAY -> R.drawable.ic_09d_inner
        FEW_CLOUDS_DAY -> R.drawable.ic_02d_inner
        SCATTERED_CLOUDS_DAY -> R.drawable.ic_03d_inner
        BROKEN_CLOUDS_DAY -> R.drawable.ic_04d_inner
        SNOW_DAY -> R.drawable.ic_13d_inner
        MIST_DAY, MIST_NIGHT -> R.drawable.ic_50d_inner
        THUNDERSTORM_NIGHT -> R.drawable.ic_11d_inner
        RAIN_NIGHT -> R.drawable.ic_10n_inner
        SHOWER_RAIN_NIGHT -> R.drawable.ic_09d_inner
        FEW_CLOUDS_NIGHT -> R.drawable.ic_02n_inner
        SCATTERED_CLOUDS_NIGHT -> R.drawable.ic_03d_inner
        BROKEN_CLOUDS_NIGHT -> R.drawable.ic_04d_inner
        SNOW_NIGHT -> R.drawable.ic_13d_inner
        else -> R.drawable.ic_01d_inner
    }

    /**
     * Apart from clear sky and few clouds, day and night codes map to the same image; scattered
     * and broken clouds both use the overcast sky image.
     */
    private fun getImage(weatherCode: String) = when (weatherCode) {
        CLEAR_SKY_DAY -> R.drawable.ic_day_clear_sky
        CLEAR_SKY_NIGHT -> R.drawable.ic_night_clear_sky
        THUNDERSTORM_DAY -> R.drawable.ic_thunder_overcast_sky_with_rain
        THUNDERSTORM_NIGHT -> R.drawable.ic_thunder_overcast_sky_with_rain
        RAIN_DAY -> R.drawable.ic_overcast_sky_with_rain
        RAIN_NIGHT -> R.drawable.ic_overcast_sky_with_rain
        SHOWER_RAIN_DAY -> R.drawable.ic_overcast_sky_with_heavy_rain
        SHOWER_RAIN_NIGHT -> R.drawable.ic_overcast_sky_with_heavy_rain
        FEW_CLOUDS_DAY -> R.drawable.ic_day_few_clouds
        FEW_CLOUDS_NIGHT -> R.drawable.ic_night_few_clouds
        SCATTERED_CLOUDS_DAY -> R.drawable.ic_overcast_sky
        SCATTERED_CLOUDS_NIGHT -> R.drawable.ic_overcast_sky
        BROKEN_CLOUDS_DAY -> R.drawable.ic_overcast_sky
        BROKEN_CLOUDS_NIGHT -> R.drawable.ic_overcast_sky
        SNOW_DAY -> R.drawable.ic_overcast_sky_with_snow
        SNOW_NIGHT -> R.drawable.ic_overcast_sky_with_snow
        MIST_DAY -> R.drawable.ic_mist
        MIST_NIGHT -> R.drawable.ic_mist
        else -> R.drawable.ic_day_clear_sky
    }
}
