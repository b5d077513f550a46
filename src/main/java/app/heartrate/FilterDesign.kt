package app.heartrate

import org.apache.commons.math3.complex.Complex

/**
 * The pieces HeartRateEstimator builds its Butterworth band-pass from: analog pole/zero pairs,
 * the band-pass bilinear transform that maps them to the z-plane, and the biquad sections that
 * run the filter.
 */
data class ComplexPair(val first: Complex, val second: Complex)

/**
 * One second-order section: a pole pair ([upper]) and a zero pair ([lower]).
 */
class BiquadStage(pole1: Complex, zero1: Complex, pole2: Complex, zero2: Complex) {
    val upper = ComplexPair(pole1, pole2)
    val lower = ComplexPair(zero1, zero2)
}

/**
 * Digital sections in the making; [count] counts poles, two per stage.
 */
class BiquadCascade {
    var stages: Array<BiquadStage?> = emptyArray()
    var count = 0
    var omega = 0.0
    var gain = 1.0

    // A pole and a zero together with their conjugates form the next stage.
    fun addFactor(pole: Complex, zero: Complex) {
        stages[count / 2] = BiquadStage(pole, zero, pole.conjugate(), zero.conjugate())
        count += 2
    }
}

/**
 * Band edges in radians and the constants derived from them (K = [k2] squared, M = [m]).
 */
class BilinearParams {
    var lowerAngle = 0.0
    var upperAngle = 0.0
    var m = 0.0
    var k2 = 0.0
    var m2 = 0.0
    var twokm = 0.0

    /**
     * Maps one analog low-pass pole or zero to its two band-pass z-plane images. A point at
     * infinity maps to -1 and 1.
     */
    fun transform(analog: Complex): ComplexPair {
        if (analog.isInfinite) {
            return ComplexPair(Complex(-1.0), Complex(1.0))
        }
        val c = Complex(1.0).add(analog).divide(Complex(1.0).subtract(analog))

        var v = Complex(0.0).add(c.multiply(4 * (m2 * (k2 - 1) + 1)))
        v = v.add(8 * (m2 * (k2 - 1) - 1))
        v = v.multiply(c)
        v = v.add(4 * (m2 * (k2 - 1) + 1))
        v = v.sqrt()

        var u = v.multiply(-1.0)
        u = u.add(c.multiply(twokm)).add(twokm)
        v = v.add(c.multiply(twokm)).add(twokm)

        val d = Complex(0.0).add(c.multiply(2 * (m - 1))).add(2 * (1 + m))
        return ComplexPair(u.divide(d), v.divide(d))
    }
}

/**
 * Coefficients of one section: a for the denominator, b for the numerator.
 */
class BiquadCoefficients {
    var a0 = 1.0
    var a1 = 0.0
    var a2 = 0.0
    var b0 = 1.0
    var b1 = 0.0
    var b2 = 0.0
}

/**
 * The two delayed values of one Direct Form II section.
 */
class BiquadState {
    var s1 = 0.0
    var s2 = 0.0

    fun reset() {
        s1 = 0.0
        s2 = 0.0
    }
}
