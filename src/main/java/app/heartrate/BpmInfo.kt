/*
 * Summarizes per-window interval results into an average heart rate, average accuracies, a
 * validity check and a beat list taken from the best adjacent pair of windows.
 */
package app.heartrate

import kotlin.math.roundToInt

data class BpmInfo(val rriInfos: List<RRIntervalsInfo>) {

    val bpm: Double
        get() {
            val rri = rriInfos.flatMap { it.rri }
            // Treats each interval as milliseconds, so 800 becomes 60 / 0.8 = 75 per minute; an
            // empty list averages to NaN.
            return rri.map { 60f / (it / 1000f) }.average()
        }

    val peaksAccuracy: Double get() = rriInfos.map { it.peaksAccuracy }.average()
    val durationAccuracy: Double get() = rriInfos.map { it.durationAccuracy }.average()
    val heartBeat: List<Int>
        get() {
            if (isValid()) {
                // Pairs of neighbouring windows, highest average duration accuracy first
                val firstWithMaxAccuracy = rriInfos
                    .windowed(2)
                    .sortedWith { a, b ->
                        b.map { it.durationAccuracy }.average()
                            .compareTo(a.map { it.durationAccuracy }.average())
                    }
                    .firstOrNull()

                // Null only when there are fewer than two windows, since windowed(2) then yields
                // no pairs; the stable sort keeps the earlier pair on ties.
                if (firstWithMaxAccuracy != null) {

                    return firstWithMaxAccuracy
                        .flatMap { it.rri }
                        .map { it.roundToInt() }
                }
            }

            return emptyList()
        }

    fun isValid(): Boolean {
        val acceptablePeaksAccuracies = rriInfos.filter { it.peaksAccuracy > 0.4 }
        val acceptableDurationAccuracies = rriInfos.filter { it.durationAccuracy > 0.3 }

        when {
            // At least 40% of windows must pass each threshold, so 5 windows need 2; with no
            // windows both checks pass.
            acceptablePeaksAccuracies.size < rriInfos.size * 0.4 -> {
                return false
            }
            acceptableDurationAccuracies.size < rriInfos.size * 0.4 -> {
                return false
            }
        }

        return true
    }
}
