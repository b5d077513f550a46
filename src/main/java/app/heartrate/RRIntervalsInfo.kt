/*
 * Holds one window's peak counts, duration and intervals, with accuracy ratios derived from them.
 */
package app.heartrate

data class RRIntervalsInfo(
    val peaks: Int,
    val windowDurationInSeconds: Double,

    val finalPeaks: Int,
    val rri: List<Double>
) {
    companion object {
        /**
         * Zero final peaks and no intervals make both accuracies zero for a nonzero duration.
         */
        fun discarded(peaks: Int, timeInSeconds: Double): RRIntervalsInfo {
            return RRIntervalsInfo(peaks, timeInSeconds, 0, emptyList())
        }
    }

    /**
     * For example, 8 final peaks out of 10 give 0.8.
     */
    val peaksAccuracy: Double get() = if (peaks == 0 || finalPeaks == 0) 0.0 else finalPeaks / peaks.toDouble()
    val durationAccuracy: Double get() = rri.sum() / windowDurationInSeconds

    fun description(): String {
        return "duration=[$windowDurationInSeconds]\n" +
            "peaks=[$peaks] finalPeaks=[$finalPeaks]\n" +
            "peaksAcc=[$peaksAccuracy]\n" +
            "durationAcc=[$durationAccuracy]\n" +
            "rri=$rri"
    }
}
