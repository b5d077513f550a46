/*
 * One weather reading with temperature, code and timestamp, plus a six-hour limit.
 */
package com.quabenor.solvera.helpers

data class WeatherDetails(
    val temperature: Double,
    val weatherCode: String,
    val timestamp: Long,
) {
    companion object {
        const val HOUR_LIMIT = 6
    }
}
