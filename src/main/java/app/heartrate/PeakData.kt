package app.heartrate

/**
 * A signal window with the peaks found in it, their heights and plateau sizes.
 */
class PeakData {
    var signal: DoubleArray? = null
    var peaks: IntArray? = null
    var heights: DoubleArray? = null
    var plateauSizes: IntArray? = null

    /**
     * Throws when a peak index lies outside the signal.
     */
    fun validate(peaks: IntArray) {
        val size = signal!!.size
        for (peak in peaks) {
            if (peak < 0 || peak >= size) {
                throw IllegalArgumentException("Peak index $peak is outside the signal")
            }
        }
    }

    /**
     * Prominence of each peak, with the left and right base it is measured from: walking out
     * from the peak while the signal stays at or below it, the lowest sample on each side is a
     * base, and the higher base sets the prominence.
     */
    fun slopes(peaks: IntArray): Array<DoubleArray> {
        val x = signal!!
        val prominences = DoubleArray(peaks.size)
        val leftBases = DoubleArray(peaks.size)
        val rightBases = DoubleArray(peaks.size)
        for ((p, peak) in peaks.withIndex()) {
            var leftBase = peak
            var leftMin = x[peak]
            var i = peak
            while (i >= 0 && x[i] <= x[peak]) {
                if (x[i] < leftMin) {
                    leftMin = x[i]
                    leftBase = i
                }
                i--
            }
            var rightBase = peak
            var rightMin = x[peak]
            i = peak
            while (i < x.size && x[i] <= x[peak]) {
                if (x[i] < rightMin) {
                    rightMin = x[i]
                    rightBase = i
                }
                i++
            }
            prominences[p] = x[peak] - maxOf(leftMin, rightMin)
            leftBases[p] = leftBase.toDouble()
            rightBases[p] = rightBase.toDouble()
        }
        return arrayOf(prominences, leftBases, rightBases)
    }
}
