/*
 * Location and weather data for a place; hasValidLocation rejects a coordinate equal to -1000.0.
 */
package com.quabenor.solvera.helpers

data class LocationDetails(
    val lat: Double,
    val lng: Double,
    val timezone: String,
    val countryCode: String,
    val adminAreaCode: String,
    val adminAreaName: String,
    val weathers: List<WeatherDetails> = emptyList()
){
    fun hasValidLocation(): Boolean {
        return lat != -1000.0 && lng != -1000.0
    }
}
