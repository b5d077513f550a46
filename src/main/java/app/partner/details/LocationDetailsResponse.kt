/*
 * Holds a position, its timezone, country and admin area, plus weather entries that default to
 * empty.
 */
package app.partner.details

import com.quabenor.solvera.helpers.WeatherDetails

data class LocationDetailsResponse(
    val lat: Double,
    val lng: Double,

    val timezone: String,

    val countryCode: String,
    val adminAreaCode: String,
    val adminAreaName: String,

    val weathers: List<WeatherDetails> = emptyList()
)
