package app.heartrate

import org.apache.commons.math3.complex.Complex

object NumericArrays {

    /**
     * [size] evenly spaced points from 0 to 1, both ends included, so ramps of any two sizes
     * cover the same range.
     */
    fun ramp(size: Int): DoubleArray =
        DoubleArray(size) { i -> if (size == 1) 0.0 else i.toDouble() / (size - 1) }

    fun toIntArray(values: List<Int>): IntArray = values.toIntArray()
}

object Jdk8Math {

    /**
     * [c] + [value] * [factor].
     */
    fun addScaled(c: Complex, value: Double, factor: Complex): Complex = c.add(factor.multiply(value))

    /**
     * Slope at x[at] of the parabola through the samples at [first], [second] and [third].
     */
    fun quadraticAt(
        x: DoubleArray, y: DoubleArray, at: Int, first: Int, second: Int, third: Int
    ): Double {
        val y0 = y[first]
        val y1 = y[second]
        val y2 = y[third]
        val t = x[at] - x[first]
        val t1 = x[second] - x[first]
        val t2 = x[third] - x[first]
        val a = (y2 - y0 - (t2 / t1 * (y1 - y0))) / (t2 * t2 - t2 * t1)
        val b = (y1 - y0 - a * t1 * t1) / t1
        return 2 * a * t + b
    }
}
