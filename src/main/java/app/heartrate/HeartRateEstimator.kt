/*
 * Turns a stream of camera frames into heart-beat interval estimates. Each process call reduces a
 * frame to one number, the mean hue scaled to 0..1, and stores it with the reported frame rate.
 * findRRIntervalsInfo then band-pass filters the whole series with a biquad cascade, smooths it
 * with a 5-point moving average, resamples it with a cubic spline to 180 points per second, and
 * cuts it into 10-second windows of 1800 points. In each window it finds local maxima, keeps those
 * with heights within 0..1, and turns the gaps between them into RR intervals in milliseconds.
 * reset clears the shared sample and frame-rate lists between recordings.
 */
package app.heartrate

import android.graphics.Bitmap
import android.graphics.Color
import java.util.Arrays
import org.apache.commons.math3.analysis.polynomials.PolynomialFunction
import org.apache.commons.math3.complex.Complex
import org.apache.commons.math3.complex.ComplexUtils
import org.apache.commons.math3.exception.util.LocalizedFormats
import org.apache.commons.math3.util.FastMath
import org.apache.commons.math3.util.MathArrays
import org.apache.commons.math3.util.Precision
import timber.log.Timber
import org.apache.commons.math3.exception.DimensionMismatchException
import org.apache.commons.math3.exception.NoDataException
import org.apache.commons.math3.exception.NullArgumentException
import org.apache.commons.math3.exception.NumberIsTooSmallException
import org.apache.commons.math3.exception.OutOfRangeException
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Accumulates state across calls: samples and frame rates grow with each process call until reset,
 * and findRRIntervalsInfo reads them without clearing them, so it can be called repeatedly on a
 * growing recording.
 */
class HeartRateEstimator {

    /**
     * Set to HUE, so extractData takes the hue branch; changing it to RED moves the sample scale
     * from 0..1 to 0..255, which also scales the filtered values that the 0..1 height check in
     * findRRIntervalsInfo tests.
     */
    private val colorInfoMode = ColorMode.HUE

    /**
     * One value per processed frame, in arrival order; the filter treats these as evenly spaced at
     * the averaged frame rate.
     */
    private val signal = ArrayList<Double>()

    /**
     * Holds only positive frame-rate readings; if it is empty, the average taken in
     * findRRIntervalsInfo is NaN and filterSignal throws on its cutoff check.
     */
    private val fps = ArrayList<Int>()

    /**
     * Overwritten with the rounded mean frame rate on each findRRIntervalsInfo call; readings 29,
     * 30 and 31 give 30.0.
     */
    private var fpsAverage = 30.0

    /**
     * Averages the hue (scaled to 0..1) or the red channel over all pixels of the frame
     *
     * @param frame The capture from the camera of the phone
     *
     * @return The average hue divided by 360, or the average red value
     */
    private fun extractData(frame: Bitmap): Double {
        // getPixels fills this row by row with packed ARGB ints; a stride equal to the width means
        // no gap between rows.
        val data = IntArray(frame.width * frame.height)

        frame.getPixels(data, 0, frame.width, 0, 0, frame.width, frame.height)


        return when (colorInfoMode) {
            ColorMode.HUE -> {
                var acc = 0.0

                val hsv = floatArrayOf(0f, 0f, 0f)

                for (pixel in data) {
                    val red = Color.red(pixel)
                    val blue = Color.blue(pixel)
                    val green = Color.green(pixel)

                    // hsv[0] receives the hue in degrees, from 0 up to below 360; the same array
                    // is reused for every pixel.
                    Color.RGBToHSV(red, green, blue, hsv)

                    acc += hsv[0]
                }

                // Dividing by 360 and then by the pixel count gives a mean in 0..1; a frame whose
                // pixels all have hue 36 yields 0.1.
                acc / 360 / data.size
            }
            ColorMode.RED -> {
                var acc = 0

                for (pixel in data) {
                    acc += Color.red(pixel)
                }

                // Mean red level in 0..255.
                acc.toDouble() / data.size
            }
        }
    }

    /**
     * Band-pass filters the signal with a cascade of biquad sections
     * designed for the given frame rate.
     *
     * @param array the raw samples
     * @param fps the sampling rate of the samples
     *
     * @return the filtered samples
     */
    private fun filterSignal(array: DoubleArray, fps: Double): DoubleArray {
        // The center and width constants are divided by the frame rate below, so the design
        // follows the sampling rate; at 30 fps the relative center is 0.0625 and the relative
        // width 0.075.
        val relativeWidth = abs(2.25)
        val y = DoubleArray(array.size)

        // Two analog sections, each holding a conjugate pole pair; terms counts poles and ends at
        // 4, so pairCount below is 2 and the odd-term branch is not taken.
        val analogStages = arrayOfNulls<BiquadStage>(2)
        var terms = 0

        // Conjugate pole pairs of the analog prototype, zeros at infinity
        for (i in 0 until 2) {
            // Angles 5π/8 and 7π/8 on the unit circle put both poles in the left half-plane, the
            // layout of a fourth-order Butterworth low-pass prototype.
            val pole = ComplexUtils.polar2Complex(1.0, (i * 2 + 1) * PI / 8 + PI / 2)
            val zero = Complex.INF
            if (zero == null) {
                println("LayoutBase addConj() zero == null")
            }
            analogStages[terms / 2] = BiquadStage(pole, zero, pole.conjugate(), zero.conjugate())
            terms += 2
        }

        val sos = BiquadCascade()
        sos.stages = arrayOfNulls<BiquadStage>(4)

        val relativeCenter = 1.875 / fps
        val relativeBandwidth = relativeWidth / fps

        val filter = BilinearParams()
        sos.count = 0

        // A NaN center passes this test but fails the next one, so an empty frame-rate list ends
        // in the Nyquist exception.
        if (relativeCenter < 0.0) {
            throw ArithmeticException("Cutoff frequency cannot be negative.")
        }

        if (!(relativeCenter < 0.5)) {
            throw ArithmeticException("Cutoff frequency must be less than the Nyquist frequency.")
        }

        // Band edges in radians per sample, centred on the center frequency: at 30 fps omegaWidth
        // ≈ 0.471, lowerAngle ≈ 0.157 and upperAngle ≈ 0.628.
        val omegaWidth = relativeBandwidth * (2.0 * PI)
        val lowerAngle = relativeCenter * (2.0 * PI) - omegaWidth / 2.0

        filter.lowerAngle = lowerAngle
        filter.upperAngle = omegaWidth + lowerAngle

        val upperAngle = filter.upperAngle

        // Keeps the lower edge strictly positive, so the product tan(lower/2)·tan(upper/2) used
        // for the center below stays above zero.
        if (lowerAngle < 1.0e-8) {
            filter.lowerAngle = 1.0e-8
        }

        // Caps the upper edge just below π, so the half-angle tangents stay finite.
        if (upperAngle > 3.141592643589793) {
            filter.upperAngle = 3.141592643589793
        }
        // Band-pass transform parameters K = cos(center)/cos(half-width) and M = cot(half-width),
        // stored on filter for transform; at 30 fps K ≈ 0.950 and M ≈ 4.17.
        val K: Double = cos((filter.upperAngle + filter.lowerAngle) * 0.5) /
                cos((filter.upperAngle - filter.lowerAngle) * 0.5)
        val M: Double = 1.0 / tan((filter.upperAngle - filter.lowerAngle) * 0.5)
        filter.m = M
        filter.k2 = K * K
        filter.m2 = M * M
        filter.twokm = K * M * 2.0

        val pairCount = terms / 2

        // filter.transform maps each analog pole and zero into two digital ones, doubling the
        // order; addFactor stores the resulting pairs in sos.
        for (index in 0 until pairCount) {
            val stage = analogStages[index]!!
            val poles = filter.transform(stage.upper.first)
            val zeros = filter.transform(stage.lower.first)
            sos.addFactor(poles.first, zeros.first)
            sos.addFactor(poles.second, zeros.second)
        }

        if ((terms and 1) == 1) {
            val stage = analogStages[pairCount]!!
            val poles = filter.transform(stage.upper.first)
            val zeros = filter.transform(stage.lower.first)
            sos.stages[sos.count / 2] =
                BiquadStage(
                    poles.first,
                    zeros.first,
                    poles.second,
                    zeros.second
                )
            sos.count += 2
        }

        val tanUpper = tan((filter.upperAngle + 0.0) * 0.5)

        // Digital center frequency, from the geometric mean of the half-angle tangents: at 30 fps
        // tan(0.0785)·tan(0.314) ≈ 0.0256, its square root ≈ 0.160, and 2·atan of that ≈ 0.317
        // rad.
        sos.omega = atan(sqrt(tan((filter.lowerAngle + 0.0) * 0.5) * tanUpper)) * 2.0
        sos.gain = 1.0

        // Rounds up, so an odd factor count still gets a section; each section holds up to two
        // poles.
        val numTotalFactors = (sos.count + 1) / 2

        val coefficients: Array<BiquadCoefficients?> = arrayOfNulls(numTotalFactors)
        val biquadStates: Array<BiquadState?> = arrayOfNulls(numTotalFactors)

        // A new state per section on every call, so no filter memory carries over from an earlier
        // call.
        for (stageIndex in 0 until numTotalFactors) {
            val state = BiquadState()
            state.reset()
            state.reset()
            biquadStates[stageIndex] = state
        }

        for (stageIndex in 0 until numTotalFactors) {
            val stage = sos.stages[stageIndex]!!
            val coefficient = BiquadCoefficients()
            coefficients[stageIndex] = coefficient

            val poles = stage.upper
            val zeros = stage.lower

            val poleSecond = poles.second
            val poleFirst = poles.first

            // A section whose second pole and second zero are both at the origin is treated as
            // first order, with a2 and b2 set to zero.
            if (poleSecond == Complex(0.0, 0.0) &&
                zeros.second == Complex(0.0, 0.0)
            ) {
                // Single pole section
                val zeroFirst = zeros.first
                val a1 = -poleFirst.real
                val b0 = -zeroFirst.real
                coefficient.a0 = 1.0
                coefficient.a1 = a1 / 1.0
                coefficient.a2 = 0.0
                coefficient.b0 = b0 / 1.0
                coefficient.b1 = 1.0
                coefficient.b2 = 0.0
            } else {
                val zeroFirst = zeros.first
                val zeroSecond = zeros.second

                val a1: Double
                val a2: Double
                // A complex pole stands for its conjugate pair: (1 − p z⁻¹)(1 − p̄ z⁻¹) = 1 −
                // 2Re(p) z⁻¹ + |p|² z⁻², so p = 0.6 + 0.6i gives a1 = −1.2 and a2 = 0.72. Two real
                // poles multiply out to −(p1 + p2) and p1·p2.
                if (poleFirst.imaginary != 0.0) {
                    a1 = poleFirst.real * -2.0
                    a2 = poleFirst.abs() * poleFirst.abs()
                } else {
                    a1 = -(poleFirst.real + poleSecond.real)
                    a2 = poleFirst.real * poleSecond.real
                }

                val b1: Double
                val b2: Double
                // Zeros use the same expansion to build the numerator terms b1 and b2.
                if (zeroFirst.imaginary != 0.0) {
                    b1 = zeroFirst.real * -2.0
                    b2 = zeroFirst.abs() * zeroFirst.abs()
                } else {
                    b1 = -(zeroFirst.real + zeroSecond.real)
                    b2 = zeroSecond.real * zeroFirst.real
                }

                coefficient.a0 = 1.0
                coefficient.a1 = a1 / 1.0
                coefficient.a2 = a2 / 1.0
                coefficient.b0 = 1.0
                coefficient.b1 = b1 / 1.0
                coefficient.b2 = b2 / 1.0
            }
        }

        // Normalize the gain at the center frequency
        val g = sos.gain
        // wr equals sos.omega, so rotator and rotator2 are e^(−jω) and e^(−2jω), the z⁻¹ and z⁻²
        // terms on the unit circle at the center frequency.
        val wr = sos.omega / (2.0 * PI) * (2.0 * PI)

        val rotator = ComplexUtils.polar2Complex(1.0, -wr)
        val rotator2 = ComplexUtils.polar2Complex(1.0, wr * -2.0)

        var numerator = Complex(1.0)
        var denominator = Complex(1.0)

        // Multiplies the numerator and denominator of each section, evaluated at the center, into
        // the overall response of the cascade.
        for (i in 0 until numTotalFactors) {
            val coefficient: BiquadCoefficients = coefficients[i]!!

            val denominatorStart = Complex(1.0)

            var numerator_ = Complex(coefficient.b0 * coefficient.a0 / coefficient.a0)
            numerator_ = Jdk8Math.addScaled(numerator_, coefficient.b1 * coefficient.a0 / coefficient.a0, rotator)
            numerator_ = Jdk8Math.addScaled(numerator_, coefficient.b2 * coefficient.a0 / coefficient.a0, rotator2)

            var denominator_ = Jdk8Math.addScaled(
                denominatorStart,
                coefficient.a1 * coefficient.a0 / coefficient.a0,
                rotator
            )
            denominator_ = Jdk8Math.addScaled(
                denominator_,
                coefficient.a2 * coefficient.a0 / coefficient.a0,
                rotator2
            )

            numerator = numerator.multiply(numerator_)
            denominator = denominator.multiply(denominator_)
        }

        // Ratio that brings the cascade's magnitude at the center to the gain of 1; a raw response
        // magnitude of 0.02 gives a scale of 50.
        val scale = g / numerator.divide(denominator).abs()

        // Scaling only the first section's numerator scales the whole product, leaving the other
        // sections unchanged.
        if (numTotalFactors > 0) {
            val first = coefficients[0]!!
            first.b0 *= scale
            first.b1 *= scale
            first.b2 *= scale
        }

        // Each sample runs through the sections in order, the output of one stage feeding the
        // next.
        for (i in array.indices) {
            var x = array[i]

            for (position in biquadStates.indices) {
                val state = biquadStates[position]
                if (state != null) {
                    val stageCoefficients = coefficients[position]
                    if (stageCoefficients != null) {
                        val a1 = stageCoefficients.a1
                        val s1 = state.s1
                        val a2 = stageCoefficients.a2
                        val s2 = state.s2

                        // Direct form II: w = x − a1·s1 − a2·s2, output b0·w + b1·s1 + b2·s2,
                        // after which the delay line shifts.
                        val inoutput = x - a1 * s1 - a2 * s2
                        x = stageCoefficients.b1 * s1 + stageCoefficients.b0 * inoutput + stageCoefficients.b2 * s2

                        // The order matters: s2 must take the old s1 before s1 is overwritten with
                        // the newest w.
                        state.s2 = s1
                        state.s1 = inoutput
                    }
                }
            }

            y[i] = x
        }

        return y
    }

    // Cubic spline with slope-weighted tangents, resampled to 180 / fps points per input sample
    private fun interpolationSignal(array: DoubleArray, fps: Double): DoubleArray {
        val minimumPoints = 2
        val x: DoubleArray = NumericArrays.ramp(array.size)
        // At 30 fps, 180 / 30 = 6 output points per input sample, 180 per second. 25 fps gives
        // 7.2, so the output rate stays 180 per second for any frame rate.
        val y = NumericArrays.ramp((180.0 / fps * array.size).toInt())

        var i = 0
        // Rejects decreasing knots; equal neighbours pass this loop, but MathArrays.checkOrder
        // below rejects them, as its default check requires strict increase.
        while (i < x.size - 1) {
            val current = x[i]
            i++
            if (current > x[i]) {
                throw IllegalArgumentException("X-coordinates must be increasing")
            }
        }

        if (x.size != array.size) {
            throw DimensionMismatchException(x.size, array.size)
        }

        // The slope weights need two neighbours on each side, so fewer than 5 samples throws
        // NumberIsTooSmallException.
        if (x.size < 5) {
            throw NumberIsTooSmallException(LocalizedFormats.NUMBER_OF_POINTS, x.size, 5, true)
        }

        MathArrays.checkOrder(x)

        val diffSum = DoubleArray(x.size - 1)
        val diffX = DoubleArray(x.size - 1)


        // diffSum holds the slope of each segment; diffX[k] is |slope k − slope k−1|, and diffX[0]
        // stays 0.
        for (k in diffSum.indices) {
            diffSum[k] = (array[k + 1] - array[k]) / (x[k + 1] - x[k])
        }

        for (k in 1 until diffSum.size)
            diffX[k] = FastMath.abs(diffSum[k] - diffSum[k - 1])


        val tangent = DoubleArray(x.size)

        // Interior tangents weight each neighbouring slope by how much the slopes change on the
        // far side, so a knot next to a sharp bend takes the slope of the smoother side. Slopes 1,
        // 1, 3, 5 around knot k give weights 2 and 0, so the tangent is (2·1 + 0·3) / 2 = 1.
        for (k in 2 until x.size - 2) {
            val currentSlope = diffX[k + 1]
            val prevSlope = diffX[k - 1]
            // When both weights are zero, the tangent falls back to the spacing-weighted average
            // of the two adjacent slopes, avoiding 0/0; with unit spacing, slopes 1 and 3 give 2.
            if (Precision.equals(currentSlope, .0) &&
                Precision.equals(prevSlope, .0)
            ) {

                val xC = x[k]
                val xC1 = x[k + 1]
                val xC_1 = x[k - 1]
                tangent[k] = ((xC1 - xC) * diffSum[k - 1] + (xC - xC_1) * diffSum[k]) / (xC1 - xC_1)

            } else {
                tangent[k] = (currentSlope * diffSum[k - 1] + prevSlope * diffSum[k]) / (currentSlope + prevSlope)
            }
        }
        // The two knots at each end lack the neighbours the weights need, so their tangents come
        // from Jdk8Math.quadraticAt over the first or the last three knots.
        tangent[0] = Jdk8Math.quadraticAt(x, array, 0, 0, 1, 2)
        tangent[1] = Jdk8Math.quadraticAt(x, array, 1, 0, 1, 2)
        tangent[x.size - 2] = Jdk8Math.quadraticAt(x, array, x.size - 2, x.size - 3, x.size - 2, x.size - 1)
        tangent[x.size - 1] = Jdk8Math.quadraticAt(x, array, x.size - 1, x.size - 3, x.size - 2, x.size - 1)

        if (x.size != array.size) {
            throw DimensionMismatchException(
                x.size,
                array.size
            )
        }

        if (x.size != tangent.size) {
            throw DimensionMismatchException(
                x.size,
                tangent.size
            )
        }

        if (x.size < 2) {
            throw NumberIsTooSmallException(
                LocalizedFormats.NUMBER_OF_POINTS, x.size, minimumPoints, true
            )
        }

        // Each piece is the cubic Hermite form in t = x − x[k] that matches the sample values and
        // tangents at both ends; w = 1, values 0 and 1, and tangents 1 and 1 give coefficients 0,
        // 1, 0, 0, the line y = t.
        val polynomials: Array<PolynomialFunction?> = arrayOfNulls(x.size - 1)
        for (k in polynomials.indices) {
            val w = x[k + 1] - x[k]
            val w2 = w * w

            val yi = array[k]
            val yi1 = array[k + 1]
            val ti = tangent[k]
            val ti1 = tangent[k + 1]

            polynomials[k] =
                PolynomialFunction(doubleArrayOf(
                    yi,
                    ti,
                    ((yi1 - yi) * 3.0 / w - ti * 2.0 - ti1) / w,
                    ((yi - yi1) * 2.0 / w + ti + ti1) / w2,
                ))
        }


        if (x.size < 2) {
            throw NumberIsTooSmallException(
                LocalizedFormats.NOT_ENOUGH_POINTS_IN_SPLINE_PARTITION,
                minimumPoints,
                x.size,
                true
            )
        }

        if (x.size - 1 != polynomials.size) {
            throw DimensionMismatchException(polynomials.size, x.size)
        }

        MathArrays.checkOrder(x)
        val lastIndex = x.size - 1


        // The spline is evaluated from copies of the knots and pieces; every query point must lie
        // between the first and the last knot, or splineValues throws.
        val xCopy = DoubleArray(x.size)
        System.arraycopy(x, 0, xCopy, 0, x.size)

        val polynomialsCopy: Array<PolynomialFunction?> = arrayOfNulls(lastIndex)
        System.arraycopy(
            polynomials,
            0,
            polynomialsCopy,
            0,
            lastIndex
        )
        return splineValues(y, polynomialsCopy, xCopy)
    }

    /**
     * Finds the piece whose left knot is the largest one at or below xVal and evaluates it in the
     * offset xVal − knot.
     */
    private fun splineValue(x: DoubleArray, y: Array<PolynomialFunction?>, xVal: Double): Double {
        val lastIndex = x.size - 1
        if (xVal < x[0] || xVal > x[lastIndex]) {
            throw OutOfRangeException(LocalizedFormats.OUT_OF_RANGE_SIMPLE, xVal, x[0], x[lastIndex])
        }

        // On a miss, binarySearch returns −(insertion point) − 1, so −result − 2 is the left knot;
        // knots 0, 1, 2 and xVal 1.5 give −3, then 1. A hit on the last knot would index one past
        // the last piece, so it is clamped to that piece and evaluated at its far end.
        val searchResult = Arrays.binarySearch(x, xVal)
        val insertionPoint = if (searchResult >= 0) searchResult else -searchResult - 2
        val index = if (insertionPoint >= y.size) y.size - 1 else insertionPoint


        val coefficients = y[index]!!.coefficients ?: throw NullArgumentException()
        if (coefficients.isEmpty()) {
            throw NoDataException(LocalizedFormats.EMPTY_POLYNOMIALS_COEFFICIENTS_ARRAY)
        }

        val diff = xVal - x[index]
        // Horner's rule: for coefficients c0..c3 it computes ((c3·d + c2)·d + c1)·d + c0.
        var result = coefficients[coefficients.size - 1]
        for (i in coefficients.size - 2 downTo 0) {
            result = result * diff + coefficients[i]
        }
        return result
    }

    /**
     * Evaluates the spline at every query point, rejecting any point outside the knot range before
     * the lookup.
     */
    private fun splineValues(points: DoubleArray, pieces: Array<PolynomialFunction?>, knots: DoubleArray): DoubleArray {
        val z = DoubleArray(points.size)
        val lastIndex = knots.size - 1

        for (i in z.indices) {
            if (points[i] < knots[0] || points[i] > knots[lastIndex]) {
                throw IllegalArgumentException("Point at index ${i}has to be within the interpolating range")
            }
            z[i] = splineValue(knots, pieces, points[i])
        }
        return z
    }

    /**
     * Moving average over windowSize samples, with every kernel weight equal to 1 / windowSize.
     */
    private fun smoothSignal(array: DoubleArray, windowSize: Int): DoubleArray {
        val kernel = (1..windowSize).map { 1.0 / windowSize }.toDoubleArray()

        // Pad both ends with the mirrored edge samples
        val signalBegin = array.slice(1 until windowSize).reversed().toDoubleArray()
        // Each side gets windowSize − 1 mirrored samples that leave out the edge sample itself;
        // with window 5, [a, b, c, d, e, …] is prefixed by e, d, c, b. The input needs at least
        // windowSize samples, or slice fails.
        val signalEnd = array.slice(array.size - windowSize until array.size - 1).reversed().toDoubleArray()

        val safeSignal = signalBegin + array + signalEnd
        val signalSize = safeSignal.size
        val kernelSize = kernel.size
        if (signalSize == 0 || kernelSize == 0) {
            throw NoDataException()
        }
        // Full convolution of length signal + kernel − 1; the inner loop pairs kernel index i with
        // signal index convolutionIndex − i, clipped to the valid ranges.
        val convolutionSize = signalSize + kernelSize - 1
        val convolution = DoubleArray(convolutionSize)
        for (convolutionIndex in 0 until convolutionSize) {
            var jBegin = convolutionIndex - signalSize + 1
            if (jBegin < 0) {
                jBegin = 0
            }
            var kIndex = convolutionIndex - jBegin
            var sum = 0.0
            var i = jBegin
            while (i < kernelSize && kIndex >= 0) {
                sum += safeSignal[kIndex] * kernel[i]
                ++i
                --kIndex
            }
            convolution[convolutionIndex] = sum
        }

        // Keeps only the positions where the kernel fully overlaps the padded signal: a padded
        // length of n + 2(w − 1) leaves n + w − 1 outputs, so with w = 5 the result is 4 samples
        // longer than the input.
        val outputSize = safeSignal.size - kernel.size + 1
        val output = DoubleArray(outputSize)
        var convolutionIndex = kernel.size - 1
        for (i in output.indices) {
            output[i] = convolution[convolutionIndex]
            convolutionIndex++
        }

        return output;
    }

    /**
     * Middle value of a sorted copy; for an even count the two middle values are averaged with
     * integer division, so 150 and 153 give 151. An empty list throws.
     */
    private fun median(array: List<Int>): Int {
        val sortArray = array.sorted()

        return if (sortArray.size % 2 == 0)
            ((sortArray[sortArray.size / 2] +
                    sortArray[(sortArray.size / 2) - 1]) / 2)
        else
            sortArray[sortArray.size / 2]
    }

    /**
     * Recomputes everything from the full stored series on each call; it reads signal and fps but
     * does not clear them.
     */
    fun findRRIntervalsInfo(): List<RRIntervalsInfo> {
        // Rounded mean frame rate; with no positive reading recorded the mean is NaN, and
        // filterSignal throws ArithmeticException.
        fpsAverage = Math.rint(fps.average())

        val signal = filterSignal(this.signal.toDoubleArray(), fpsAverage)

        val signalSmooth = smoothSignal(
            signal,
            5
        )

        // interpolationSignal needs at least 5 smoothed samples.
        val interpolate = interpolationSignal(signalSmooth, fpsAverage)

        // The resampled signal is analysed in windows of 1800 samples
        val peaksCount = floor((interpolate.size / 1800).toDouble()).toInt()

        val peaksCountRange = 0 until peaksCount

        val rrIntervals = ArrayList<RRIntervalsInfo>()

        for (peakIterator in peaksCountRange.withIndex()) {

            val signal = interpolate.slice(
                peakIterator.index * 1800 until peakIterator.index * 1800 + 1800
            ).toDoubleArray()

            // Window length in milliseconds: 1800 / 180 × 1000 = 10000.
            val duration = signal.size / 180.0 * 1000.0
            val intPeaks = mutableListOf<Int>()
            val starts = mutableListOf<Int>()
            val ends = mutableListOf<Int>()

            val local = ArrayList<Int>()
            var peak = ArrayList<Int>()

            val segmentSize = signal.size

            var i = 1
            val end = segmentSize - 1

            // Local maxima, plateaus reported by their middle index
            while (i < end) {
                // A rise into i starts a candidate; i_ahead then skips equal values, and the
                // candidate is a peak only if the value after the run is lower. Values 1, 3, 3, 3,
                // 2 with i = 1 give i_ahead = 4, edges 1 and 3, and peak (1 + 4 − 1) / 2 = 2.
                if (signal.get(i - 1) < signal.get(i)) {
                    var i_ahead = i + 1
                    while (i_ahead < end && signal.get(i_ahead) == signal.get(i))
                        i_ahead += 1
                    if (signal.get(i_ahead) < signal.get(i)) {
                        starts.add(i)
                        ends.add(i_ahead - 1)
                        intPeaks.add((i + i_ahead - 1) / 2)
                        // Resuming after the plateau keeps one plateau from yielding several
                        // peaks.
                        i = i_ahead
                    }
                }
                ++i
            }

            val peaks = NumericArrays.toIntArray(intPeaks)
            val leftEdges = NumericArrays.toIntArray(starts)
            val rightEdges = NumericArrays.toIntArray(ends)

            val peakData = PeakData()
            peakData.signal = signal
            peakData.peaks = peaks
            peakData.heights = DoubleArray(peaks.size)
            peakData.plateauSizes = IntArray(peaks.size)
            // The height is the signal value at the peak, and the plateau size is right edge −
            // left edge + 1, which is 3 for the example above.
            for (index in peaks.indices) {
                (peakData.heights as DoubleArray)[index] = signal[(peakData.peaks as IntArray)[index]]
                (peakData.plateauSizes as IntArray)[index] = abs(rightEdges[index] - leftEdges[index] + 1)
            }

            for (index in peaks.indices) {
                (peakData.heights as DoubleArray)[index] = signal[(peakData.peaks as IntArray)[index]]
                (peakData.plateauSizes as IntArray)[index] = abs(rightEdges[index] - leftEdges[index] + 1)
            }

            val data = peakData.peaks as IntArray

            peakData.validate(data)

            Arrays.sort(data)

            val retVal = IntArray(data.size - 1)
            for (k in retVal.indices) {
                retVal[k] = data[k + 1] - data[k]
            }

            val slopePeaks = peakData.peaks as IntArray
            peakData.validate(slopePeaks)
            val peakSlopes = Array(2) { DoubleArray(slopePeaks.size) }
            for (p in slopePeaks.indices) {
                val values = peakData.signal as DoubleArray
                val index = slopePeaks[p]
                peakSlopes[0][p] = values[index] - values[index - 1]
                peakSlopes[1][p] = values[index] - values[index + 1]
            }

            val L = peakData.slopes(peakData.peaks as IntArray)[0]
            val peaks_ = peakData.peaks as IntArray
            val y = peakData.signal as DoubleArray
            peakData.validate(peaks_)
            val widths = DoubleArray(peaks_.size)
            val slopes: Array<DoubleArray> = peakData.slopes(peaks_)
            val prominences: DoubleArray = slopes[0]
            val leftIndcs: DoubleArray = slopes[1]
            val rightIndcs: DoubleArray = slopes[2]
            val yref = DoubleArray(peaks_.size)
            val leftEdgeFracIndcs = DoubleArray(peaks_.size)
            val rightEdgeFracIndcs = DoubleArray(peaks_.size)
            // Width at half prominence: yref is the peak height minus half of row 0 from slopes;
            // the walk moves outward from the peak while the signal stays above yref, bounded by
            // rows 1 and 2, then interpolates linearly to the fractional index where the signal
            // crosses yref.
            for (p in peaks_.indices) {
                var leftIndex = peaks_[p]
                yref[p] = y[leftIndex] - prominences[p] * 0.5
                while (leftIndcs[p] < leftIndex &&
                    yref[p] < y[leftIndex]
                ) {
                    --leftIndex
                }
                leftEdgeFracIndcs[p] = leftIndex.toDouble()
                if (y[leftIndex] < yref[p]) {
                    val y0 = y[leftIndex]
                    val y2 = y[leftIndex + 1]
                    // Linear crossing point: y0 = 0.2, y2 = 0.6 and yref = 0.5 add 0.75 to the
                    // left index.
                    leftEdgeFracIndcs[p] += (yref[p] - y0) / (y2 - y0)
                }
                var rightIndex = peaks_[p]
                while (rightIndex < rightIndcs[p] &&
                    yref[p] < y[rightIndex]
                ) {
                    ++rightIndex
                }
                rightEdgeFracIndcs[p] = rightIndex.toDouble()
                if (y[rightIndex] < yref[p]) {
                    val y0 = y[rightIndex - 1]
                    val y2 = y[rightIndex]
                    rightEdgeFracIndcs[p] -= (yref[p] - y2) / (y0 - y2)
                }
                widths[p] = (rightEdgeFracIndcs[p] - leftEdgeFracIndcs[p])

                // calculate width of peak at 'rel_height' fraction of its height
            }
            val d = Array(4) { DoubleArray(peaks_.size) }
            d[0] = widths
            d[1] = yref
            d[2] = leftEdgeFracIndcs
            d[3] = rightEdgeFracIndcs


            val candidatePeaks = peakData.peaks as IntArray

            val retPeak = ArrayList<Int>()

            peakData.validate(candidatePeaks)

            var peakHeights = DoubleArray(candidatePeaks.size)
            for (k in candidatePeaks.indices) {
                peakHeights[k] = (peakData.signal as DoubleArray)[candidatePeaks[k]]
            }
            candidatePeaks.forEachIndexed { index, value ->
                val amp = peakHeights[index]
                // Keeps peaks whose value in the filtered, resampled window lies in 0..1
                // inclusive.
                if (amp >= 0.0 && amp <= 1.0) {
                    retPeak.add(value)
                }
            }

            val finalPeaks = NumericArrays.toIntArray(retPeak)
            // More than 3 peaks are needed, giving at least 3 intervals; otherwise the window is
            // recorded as discarded, with its peak count.
            if (finalPeaks.size > 3) {
                val interpolatedPeaks = finalPeaks

                // Gaps between consecutive peaks, counted in resampled points; the peaks are
                // ascending because the scan runs left to right.
                val allRRI = interpolatedPeaks.asList().zipWithNext { a, b -> b - a }

                val allRRIS = allRRI.size

                val interpolatedPeaksAverage =
                    median(allRRI)

                // Keeps intervals within ±20% of the median, so a median of 150 keeps 120 through
                // 180.
                val RRIFixed = allRRI.filter { it <= interpolatedPeaksAverage * 1.2 && it >= interpolatedPeaksAverage * 0.8 }

                val RRIS = RRIFixed.size


                val mean = ArrayList<Double>()

                // Dividing by 0.18 turns points at 180 per second into milliseconds: 144 / 0.18 =
                // 800 ms.
                Timber.d("RRI CONTENT " + allRRI.map { it / 0.18 })

                // Intervals are reported only if more than half survive the median filter;
                // otherwise mean stays empty, while the counts are still recorded.
                if (RRIS > allRRIS * 0.5) {
                    mean.addAll(RRIFixed.map { it / 0.18 })
                    Timber.d("VALID RRI CONTENT " + mean)
                } else {
                    Timber.d("Invalid RRI CONTENT " + RRIFixed.map { it / 0.18 })
                }

                rrIntervals.add(
                    RRIntervalsInfo(interpolatedPeaks.size, duration, RRIS + 1, mean)
                )
            } else {
                Timber.w(
                    "Discarding peaks"
                )
                rrIntervals.add(
                    RRIntervalsInfo.discarded(finalPeaks.size, duration)
                )
            }
        }
        Timber.d("AVERAGE " + this.signal.average() + " MAX " + this.signal.maxOrNull() + " MIN " + this.signal.minOrNull() + " FPS " + fps.average())
        rrIntervals.forEach { Timber.d("RRINFO: ${it.description()}") }
        return rrIntervals
    }

    /**
     * Records one sample per frame; non-positive frame-rate readings are skipped so they do not
     * pull down the average, but the frame's sample is still stored and returned.
     */
    fun process(frame: Bitmap, fpsInstant: Int): Double {
        if (fpsInstant > 0) {
            this.fps.add(fpsInstant)
        }
        val avg = extractData(frame)
        signal.add(avg)

        return avg
    }

    /**
     * Clears both series and restores the 30 fps default; findRRIntervalsInfo uses everything
     * stored, so this separates recordings.
     */
    fun reset() {
        signal.clear()
        this.fps.clear()

        fpsAverage = 30.0
    }
}
