/*
 * Turns Celsius readings into display strings in the user's chosen unit. The stored personal
 * preference decides when it holds "C" or "F". Otherwise the locale decides: first its Unicode
 * "mu" extension, then the platform preference on API 33+, then a country list. Only Fahrenheit
 * values are converted before rounding to whole degrees, and the result goes into a per-unit
 * string resource.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.text.util.LocalePreferences
import com.quabenor.solvera.R
import java.util.Arrays
import java.util.Locale
import kotlin.math.roundToInt

class TemperatureFormatter(
    val context: Context,
    val bondAppPrefs: BondAppPrefs
) {

    companion object {

        private val WEATHER_FAHRENHEIT_COUNTRIES = arrayOf("BS", "BZ", "KY", "PR", "PW", "US")

        /**
         * Only "fahrenhe" yields Fahrenheit; any other resolved value, including kelvin or an
         * empty string, falls back to Celsius.
         */
        fun getDefaultTemperatureUnit(): TemperatureUnit {
            // From API 24 the formatting-category locale is used, so a separate display language
            // does not change the unit.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Locale.getDefault(Locale.Category.FORMAT) else Locale.getDefault()
            // Locale "mu" extension first, then the platform's resolved unit, then a country list
            val temperatureUnitFromLocale = locale.getUnicodeLocaleType("mu")
                ?: when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> LocalePreferences.getTemperatureUnit(locale)
                    // binarySearch only finds the country reliably if WEATHER_FAHRENHEIT_COUNTRIES is sorted.
                    Arrays.binarySearch(WEATHER_FAHRENHEIT_COUNTRIES, locale.country) >= 0 -> "fahrenhe"
                    else -> "celsius"
                }

            return when (temperatureUnitFromLocale) {
                "fahrenhe" -> TemperatureUnit.FAHRENHEIT
                else -> TemperatureUnit.CELSIUS
            }
        }

        private fun convertToImperial(celsius: Double): Double {
            // Example: 20 °C gives 20 * 9 / 5 + 32 = 68.
            return celsius * 9 / 5 + 32
        }
    }

    /**
     * Rounding happens after conversion. For example, 21.6 °C in Fahrenheit is 70.88, which rounds
     * to 71. The default locale controls how the digits are rendered.
     */
    fun getTemperatureString(celsiusValue: Double): String {
        val tempUnit = getTemperatureUnit()
        val degreeFormatString = getDegreeFormatString(tempUnit)
        val temp = when (tempUnit) {
            TemperatureUnit.CELSIUS -> celsiusValue.roundToInt()
            TemperatureUnit.FAHRENHEIT -> convertToImperial(celsiusValue).roundToInt()
        }
        return String.format(
            Locale.getDefault(),
            degreeFormatString,
            temp
        )
    }

    /**
     * A null preference, or one that is neither "C" nor "F", falls through to the locale-based
     * default on every call.
     */
    fun getTemperatureUnit(): TemperatureUnit {
        return TemperatureUnit.fromUnitString(bondAppPrefs.personal.temperatureUnit)
            ?: getDefaultTemperatureUnit()
    }

    private fun getDegreeFormatString(tempUnit: TemperatureUnit): String {
        return when (tempUnit) {
            TemperatureUnit.CELSIUS -> ContextCompat.getString(context, R.string.celsius_degree_format)
            TemperatureUnit.FAHRENHEIT -> ContextCompat.getString(context, R.string.fahrenheit_degree_format)
        }
    }
}
