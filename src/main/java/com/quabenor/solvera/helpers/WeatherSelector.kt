package com.quabenor.solvera.helpers

import java.lang.System.currentTimeMillis
import java.util.concurrent.TimeUnit
import kotlin.math.abs

// Picks the entry whose timestamp is nearest to now; null if that entry lies more than six hours ahead.
fun List<WeatherDetails>.closestWeather(): WeatherDetails? {
    if (isEmpty()) {
        return null
    }

    val closestInstance = if (size == 1) {
        this[0]
    } else {
        val first = this[0].run { this to abs(this.timestamp - currentTimeMillis()) }
        subList(1, size).fold(first) { acc, it ->
            val absoluteValue = abs(it.timestamp - currentTimeMillis())
            // Strict comparison keeps the earlier entry on a tie.
            when (acc.second > absoluteValue) {
                true -> it to absoluteValue
                else -> acc
            }
        }.first
    }

    return closestInstance
        .takeIf { it.timestamp - currentTimeMillis() <= TimeUnit.HOURS.toMillis(6) }
}
