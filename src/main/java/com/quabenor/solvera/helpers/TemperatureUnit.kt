/*
 * Lists the two supported temperature units, each keyed by the one-letter code stored in
 * preferences, with a short and a long display label.
 */
package com.quabenor.solvera.helpers

enum class TemperatureUnit(val unit: String) {
    CELSIUS("C"),
    FAHRENHEIT("F");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "c" or any unknown code returns null and
         * lets the caller fall back.
         */
        fun fromUnitString(input: String?): TemperatureUnit? {
            return TemperatureUnit.entries.firstOrNull { it.unit == input}
        }
    }

    fun toDegreesString(): String {
        return when(this) {
            CELSIUS ->  "${0xB0.toChar()}C"
            FAHRENHEIT -> "${0xB0.toChar()}F"
        }
    }

    fun toSettingsOption(): String {
        return when(this) {
            CELSIUS ->  "Celsius (${0xB0.toChar()}C)"
            FAHRENHEIT -> "Fahrenheit (${0xB0.toChar()}F)"
        }
    }
}
