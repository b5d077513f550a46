/*
 * Renders a touch pattern as a horizontal track of rounded dashes separated by pauses, over a
 * rounded background or with a white glow. update stores the pattern and styling, then recomputes
 * the pixel width of every entry, the background width, the background paint and the fade gradient
 * for cropped patterns. onLayout runs the same recomputation, because every width depends on the
 * layout-derived mainAreaWidth. onDraw then walks patternWidths from the track start and clips the
 * last dash at the track end. One dash Paint, Path and RectF are shared by all drawing calls, so
 * each draw method sets the paint fields it relies on.
 */
package com.quabenor.solvera.components

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.core.graphics.ColorUtils.setAlphaComponent
import com.quabenor.solvera.R
import timber.log.Timber

/*
 * Draws a touch pattern as alternating dashes (even positions) and pauses (odd positions).
 */
@Suppress("TooManyFunctions")
class TouchMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Alpha values here are on the 0–255 scale, and SHADER_POSITIONS places gradient stops at 0%,
     * 90% and 100% of the track.
     */
    companion object {

        /* Shaders constants */
        private val SHADER_POSITIONS = floatArrayOf(0f, 0.9f, 1f)
        /**
         * END_ALPHA is the alpha at the faded end of a cropped track, and DIM_ALPHA is the alpha
         * applied to dashes while disabled.
         */
        private const val END_ALPHA = 25

        /* DISABLED constants */
        private const val DIM_ALPHA = 75

        /* SELECTED constants */
        private const val MAX_LENGTH_IN_MS = 18000L

        /* RADIUS vector values */
        private val RADIUS_LEFT = floatArrayOf(1f, 1f, 0f, 0f, 0f, 0f, 1f, 1f)
        /**
         * The radius arrays follow Path.addRoundRect order, as x/y pairs for top-left, top-right,
         * bottom-right and bottom-left. RADIUS_LEFT rounds only the left corners, giving a dash a
         * square right end.
         */
        private val RADIUS_RIGHT = floatArrayOf(0f, 0f, 1f, 1f, 1f, 1f, 0f, 0f)
        private val RADIUS_ALL = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
        private const val GLOW_INNER_ALPHA = 200

        /**
         * Scales unit radii to half the dash height, which makes fully round ends. With a
         * dashHeight of 12, each 1 becomes 6 and each 0 stays 0.
         */
        fun adjustRadius(radius: FloatArray, dashHeight: Float): FloatArray {
            val cornerRadiusFactor = dashHeight / 2
            return radius.map { cornerRadiusFactor * it }.toFloatArray()
        }
    }

    /**
     * These are pixel sizes from resources; they fix the track thickness and the glow margin kept
     * on every side.
     */
    private val dashHeight = resources.getDimensionPixelSize(R.dimen.touch_message_dash_height)
    private val glowRadius = resources.getDimensionPixelSize(R.dimen.touch_message_glow_radius)
    /**
     * Inset on each side of a dash for the white inner highlight drawn while glowing.
     */
    private val innerHeight = resources.getDimensionPixelSize(R.dimen.touch_message_inversed_center_height).toLong()
    private val glowInnerColor = Color.WHITE
    /**
     * Floors that keep very short touches and pauses visible after scaling.
     */
    private val minTouchWidthPx = resources.getDimensionPixelSize(R.dimen.touch_message_min_touch_width).toLong()
    private val minPauseWidthPx = resources.getDimensionPixelSize(R.dimen.touch_message_min_pause_width).toLong()

    /**
     * Geometry written by onLayout and read by onDraw and the gradient builders.
     */
    private var viewWidth = 0
    private var viewTop = 0
    private var viewBottom = 0
    private var mainAreaWidth = 0
    private var backgroundWidth = 0
    private var dashStartColor = 0
    private var dashEndColor = 0
    private var viewGlowing = false
    private var viewSelected = false
    private var viewEnabled = false
    private var viewAlignToEnd = false
    private var patternDuration = 0L
    private var patternIsCropped = false
    /**
     * Set per dash in onDraw when that dash is clipped at the track end.
     */
    private var disableDashRightRadius = false
    private var isGradient = false

    /**
     * Built only when the pattern is cropped, and used only in that case.
     */
    private var dashEndLinearGradient: LinearGradient? = null
    private lateinit var dashPaint: Paint
    private lateinit var backgroundPaint: Paint

    private lateinit var dashPath: Path
    private lateinit var dashRectF: RectF
    private lateinit var backgroundPath: Path
    private lateinit var backgroundRectF: RectF
    private lateinit var blurMaskFilter: BlurMaskFilter
    private lateinit var adjustedDashAllRadius: FloatArray
    private lateinit var adjustedDashLeftRadius: FloatArray
    private lateinit var adjustedBackgroundRadius: FloatArray

    /**
     * Durations in ms, with dashes at even indices and pauses at odd ones. patternWidths holds the
     * same entries converted to pixels.
     */
    private var pattern: List<Long?> = mutableListOf()
    private var patternWidths: LongArray = longArrayOf()

    init {
        // Rendering goes through a software layer; the glow relies on a BlurMaskFilter on the dash
        // paint.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        dashPaint = Paint().apply {
            isAntiAlias = true
        }
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
        }
        dashPath = Path()
        dashRectF = RectF()
        backgroundPath = Path()
        backgroundRectF = RectF()
        blurMaskFilter = BlurMaskFilter(glowRadius.toFloat(), BlurMaskFilter.Blur.SOLID)
        adjustedDashAllRadius = adjustRadius(RADIUS_ALL, dashHeight.toFloat())
        adjustedDashLeftRadius = adjustRadius(RADIUS_LEFT, dashHeight.toFloat())
        // The preview pattern sums to 23600 ms. That exceeds MAX_LENGTH_IN_MS and the view is not
        // selected, so the layout editor shows the cropped, faded variant.
        if (isInEditMode) { // It's for LayoutEditor preview
            val pattern = listOf<Long>(1100, 200, 2300, 500, 3100, 200, 600, 1200, 4000, 400, 10000)
            val duration = pattern.sum()
            update(pattern, Color.rgb(180, 90, 255), duration, isGlowing = false, enabled = true, isSelected = false)
        }
    }

    /* Public methods */
    fun update(pattern: List<Long>, color: Int, totalDuration: Long, isGlowing: Boolean, enabled: Boolean, isSelected: Boolean) {
        // Single-colour overloads pass the colour twice, so isGradient ends up false. Overloads
        // without alignToEnd align to the start.
        update(pattern, color, color, totalDuration, isGlowing, enabled, isSelected, false)
    }

    fun update(pattern: List<Long>, color: Int, totalDuration: Long, isGlowing: Boolean, enabled: Boolean, isSelected: Boolean, alignToEnd: Boolean) {
        update(pattern, color, color, totalDuration, isGlowing, enabled, isSelected, alignToEnd)
    }

    fun update(pattern: List<Long>, startColor: Int, endColor: Int, totalDuration: Long, isGlowing: Boolean, enabled: Boolean, isSelected: Boolean) {
        update(pattern, startColor, endColor, totalDuration, isGlowing, enabled, isSelected, false)
    }

    fun update(pattern: List<Long>, startColor: Int, endColor: Int, totalDuration: Long, isGlowing: Boolean, enabled: Boolean, isSelected: Boolean, alignToEnd: Boolean) {
        // An update where either colour equals 0 is ignored and keeps the previous state. The
        // steps below run in dependency order: widths, then background width, then the paints and
        // gradients positioned from that width.
        if (startColor == 0 || endColor == 0) return
        this.pattern = pattern
        patternDuration = totalDuration
        viewGlowing = isGlowing
        viewEnabled = enabled
        viewSelected = isSelected
        viewAlignToEnd = alignToEnd
        dashStartColor = startColor
        dashEndColor = endColor
        isGradient = startColor != endColor
        resetPaints()
        setPatternIsCropped()
        measurePatternWidths()
        measureBackgroundWidth()
        setBackgroundPaintAndCorners()
        setDashEndGradient()
        invalidate()
    }

    /* Overridden methods */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Centres the dash vertically. For a height of 28 and a dashHeight of 12: center is 14,
        // viewTop is 8 and viewBottom is 20. mainAreaWidth excludes the padding and the glow
        // margin on both sides.
        super.onLayout(changed, left, top, right, bottom)
        viewWidth = right - left
        val center = (bottom - top) / 2
        viewTop = center - dashHeight / 2
        viewBottom = viewTop + dashHeight
        mainAreaWidth = viewWidth - ((glowRadius * 2) + paddingLeft + paddingRight)
        if (pattern.isEmpty() && pattern.contains(null)) return

        // Widths computed in update before the first layout used a mainAreaWidth of 0, so they are
        // recomputed here.
        resetPaints() // Cause update data
        setPatternIsCropped()
        measurePatternWidths()
        measureBackgroundWidth()
        setBackgroundPaintAndCorners()
        setDashEndGradient()
    }

    /**
     * Desired size is the suggested minimum plus padding, resolved against each spec by
     * measureDimension.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            measureDimension(suggestedMinimumWidth + paddingLeft + paddingRight, widthMeasureSpec),
            measureDimension(suggestedMinimumHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun getSuggestedMinimumHeight(): Int {
        // Leaves room for the glow above and below the dash. A 12 px dash with an 8 px glow gives
        // 28.
        return dashHeight + glowRadius * 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn for an empty pattern or one holding a null entry.
        if (pattern.isEmpty() || pattern.contains(null)) return
        // Without geometry or measured widths there is nothing to place, so a layout is requested
        // if none is running and another frame is scheduled.
        if (viewWidth == 0 || backgroundWidth == 0) {
            if (!isInLayout) requestLayout()
            invalidate()
            return
        }

        // For a viewWidth of 1000, paddingRight of 10, glowRadius of 8 and backgroundWidth of 500,
        // end alignment gives a start of 482 and a stop of 982. Start alignment with paddingLeft
        // 10 gives a start of 18 and a stop of 518.
        val start = if (viewAlignToEnd) (viewWidth - paddingRight - glowRadius - backgroundWidth).toLong() else (paddingLeft + glowRadius).toLong()
        val stop = if (viewAlignToEnd) (viewWidth - paddingRight - glowRadius).toLong() else start + backgroundWidth
        // The glowing style has no background track.
        if (!viewGlowing) drawBackground(canvas, start, viewTop.toLong(), stop, viewBottom.toLong())
        val fixedStart = dimIfDisabled(dashStartColor, viewEnabled)
        val fixedStop = dimIfDisabled(dashEndColor, viewEnabled)
        var currentPatternStart = start

        patternWidths.forEachIndexed { position, durationInMS ->
            if (currentPatternStart > stop) return
            if (isDash(position)) { // Draw dash [true]
                // A dash running past the track end is cut at stop and loses its right-hand
                // rounding, so it reads as continuing.
                val dashStop = if (currentPatternStart + durationInMS > stop) {
                    disableDashRightRadius = true
                    stop
                } else {
                    disableDashRightRadius = false
                    (currentPatternStart + durationInMS)
                }
                if (isGradient)
                    drawGradientDash(canvas, currentPatternStart, viewTop.toLong(), dashStop, viewBottom.toLong(), start, stop, fixedStart, fixedStop, disableDashRightRadius)
                else
                    drawColorDash(canvas, currentPatternStart, viewTop.toLong(), dashStop, viewBottom.toLong(), fixedStart, disableDashRightRadius)
                if (viewGlowing) drawGlowWhite(canvas, currentPatternStart, viewTop.toLong(), dashStop, viewBottom.toLong())
            }
            // Pauses advance the position too; they are simply not drawn.
            currentPatternStart += durationInMS.toInt()
        }
    }

    /* Drawing methods */
    private fun drawBackground(canvas: Canvas, start: Long, top: Long, stop: Long, bottom: Long) {
        backgroundRectF.set(start, top, stop, bottom)
        backgroundPath.setRoundRectCCW(backgroundRectF, adjustedBackgroundRadius)
        canvas.drawPath(backgroundPath, backgroundPaint)
    }

    /**
     * Each dash gets only its slice of the whole-track colour ramp, so colours flow continuously
     * across the dashes and pauses.
     */
    private fun drawGradientDash(canvas: Canvas, start: Long, top: Long, stop: Long, bottom: Long, minStart: Long, maxStop: Long, startColor: Int, stopColor: Int, disableRight: Boolean) {
        dashRectF.set(start, top, stop, bottom)
        if (disableRight) dashPath.setRoundRectCCW(dashRectF, adjustedDashLeftRadius)
        else dashPath.setRoundRectCCW(dashRectF, adjustedDashAllRadius)
        val gradient = createDashGradient(start, stop, minStart, maxStop, startColor, stopColor)
        if (patternIsCropped) {
            // SRC_IN keeps the per-dash colour only where the end-fade gradient has alpha, which
            // fades the final 10% of a cropped track.
            if (dashEndLinearGradient != null) dashPaint.shader = ComposeShader(dashEndLinearGradient!!, gradient, PorterDuff.Mode.SRC_IN)
            else dashPaint.shader = gradient
        } else dashPaint.shader = gradient
        if (viewGlowing) dashPaint.maskFilter = blurMaskFilter
        canvas.drawPath(dashPath, dashPaint)
    }

    private fun drawColorDash(canvas: Canvas, start: Long, top: Long, stop: Long, bottom: Long, color: Int, disableRight: Boolean) {
        dashRectF.set(start, top, stop, bottom)
        if (disableRight) dashPath.setRoundRectCCW(dashRectF, adjustedDashLeftRadius)
        else dashPath.setRoundRectCCW(dashRectF, adjustedDashAllRadius)
        dashPaint.also {
            it.color = dimIfDisabled(color, viewEnabled)
            // When cropped, the fade gradient's shader replaces the flat colour. When not cropped,
            // the shader stays cleared by resetPaints or drawGlowWhite.
            if (patternIsCropped) it.shader = dashEndLinearGradient
            if (viewGlowing) it.maskFilter = blurMaskFilter
        }
        canvas.drawPath(dashPath, dashPaint)
    }

    /**
     * Clears the shader and mask filter on the shared paint. Dash draw methods set these again
     * when they need them.
     */
    private fun drawGlowWhite(canvas: Canvas, start: Long, top: Long, stop: Long, bottom: Long) {
        dashRectF.set(start + innerHeight, top + innerHeight, stop - innerHeight, bottom - innerHeight)
        dashPaint.also {
            it.color = glowInnerColor
            it.alpha = GLOW_INNER_ALPHA
            it.shader = null
            it.maskFilter = null
        }
        dashPath.setRoundRectCCW(dashRectF, adjustedDashAllRadius)
        canvas.drawPath(dashPath, dashPaint)
    }

    /* Measuring methods */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        // EXACTLY takes the spec size, AT_MOST takes the smaller of desired and spec, and
        // UNSPECIFIED takes the desired size.
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else {
            result = desiredSize
            if (specMode == MeasureSpec.AT_MOST) {
                if (desiredSize > specSize) result = specSize
            }
        }
        if (result < desiredSize) Timber.e("The view is too small!")
        return result
    }

    /**
     * The first pass gives entries below the minimum their floor width and records the space and
     * time they consume. Example with mainAreaWidth 900, minTouchWidthPx 20 and pattern [100,
     * 9000]: the dash scales to 100*900/18000 = 5, so it gets 20, with usedSpace 20 and usedTime
     * 100. The pause is left for the second pass.
     */
    private fun measurePatternWidths() {
        patternWidths = LongArray(pattern.size)
        var usedSpace = 0L
        var usedTime = 0L
        // Only a selected pattern longer than 18000 ms is scaled to its full length. Otherwise
        // 18000 ms spans the main area, and longer patterns overflow it.
        var maxDuration = if (patternDuration > MAX_LENGTH_IN_MS && viewSelected) patternDuration else MAX_LENGTH_IN_MS
        var duration: Long
        pattern.forEachIndexed { position, it ->
            if (it != null) {
                duration = (it * mainAreaWidth) / maxDuration
                if (isDash(position) && (duration < minTouchWidthPx)) {
                    patternWidths[position] = minTouchWidthPx
                    usedSpace += minTouchWidthPx
                    usedTime += it
                } else if (!isDash(position) && (duration < minPauseWidthPx)) {
                    patternWidths[position] = minPauseWidthPx
                    usedSpace += minPauseWidthPx
                    usedTime += it
                }
            }
        }

        // The second pass shares the remaining space among the remaining time. Continuing the
        // example: 9000*880/17900 = 442 px after integer division.
        val availableSpace = mainAreaWidth - usedSpace
        val scaleDuration = maxDuration
        maxDuration -= usedTime
        pattern.forEachIndexed { position, it ->
            if (patternWidths[position] <= 0L && it != null) {
                // If no space or time is left, this falls back to plain proportional scaling
                // against the original span.
                duration = if (availableSpace > 0 && maxDuration > 0) (it * availableSpace) / maxDuration
                else (it * mainAreaWidth) / scaleDuration
                patternWidths[position] = duration
            }
        }
    }

    /**
     * The background never exceeds the main area, even when the summed widths overflow it.
     */
    private fun measureBackgroundWidth() {
        val dataWidth = patternWidths.sum().toInt()
        backgroundWidth = if (dataWidth > mainAreaWidth) mainAreaWidth else dataWidth
    }

    /* Helper methods */
    private fun setBackgroundPaintAndCorners() {
        // An uncropped track is a solid pill in the enabled or disabled colour.
        if (!patternIsCropped) {
            backgroundPaint.color = if (viewEnabled) getColor(context, R.color.touch_message_background)
            else getColor(context, R.color.touch_message_background_disabled)
            adjustedBackgroundRadius = adjustRadius(RADIUS_ALL, dashHeight.toFloat())
        } else {
            // A cropped track keeps the normal colour until 90% of its length, then shades to the
            // disabled colour with a square right end.
            val colors = intArrayOf(
                getColor(context, R.color.touch_message_background),
                getColor(context, R.color.touch_message_background),
                getColor(context, R.color.touch_message_background_disabled)
            )
            val trackStart = if (viewAlignToEnd) (viewWidth - paddingRight - glowRadius - backgroundWidth).toFloat() else (paddingLeft + glowRadius).toFloat()
            val shader = LinearGradient(trackStart, 0f, trackStart + backgroundWidth, 0f, colors, SHADER_POSITIONS, Shader.TileMode.CLAMP)
            backgroundPaint.also {
                it.color = Color.BLACK
                it.shader = shader
            }
            adjustedBackgroundRadius = adjustRadius(RADIUS_LEFT, dashHeight.toFloat())
        }
    }

    /**
     * Positions its gradient on the same track start and width as the background, so both fades
     * line up.
     */
    private fun setDashEndGradient() {
        if (patternIsCropped) {
            val linearGradientColors = if (dashStartColor == dashEndColor) {
                intArrayOf(
                    dashEndColor,
                    dashEndColor,
                    setAlphaComponent(dashEndColor, END_ALPHA)
                )
            } else {
                // The colour at 90% of the start-to-end ramp, so the ramp continues up to where
                // fading begins.
                val middleColor = ArgbEvaluator().evaluate(0.9f, dashStartColor, dashEndColor) as Int
                intArrayOf(
                    dashStartColor,
                    middleColor,
                    setAlphaComponent(dashEndColor, END_ALPHA)
                )
            }
            val trackStart = if (viewAlignToEnd) (viewWidth - paddingRight - glowRadius - backgroundWidth).toFloat() else (paddingLeft + glowRadius).toFloat()
            dashEndLinearGradient = LinearGradient(trackStart, 0f, trackStart + backgroundWidth, 0f, linearGradientColors, SHADER_POSITIONS, Shader.TileMode.CLAMP)
        }
    }

    /**
     * reset clears shaders, mask filters and flags left from earlier states, so anti-aliasing and
     * dither are set again afterwards.
     */
    private fun resetPaints() {
        dashPaint.apply {
            reset()
            isAntiAlias = true
        }
        backgroundPaint.apply {
            reset()
            isDither = true
            isAntiAlias = true
        }
    }

    /**
     * Maps the dash ends to fractions of the track and interpolates both colours. On a track from
     * 0 to 1000, a dash from 250 to 500 runs from the 25% colour to the 50% colour.
     */
    private fun createDashGradient(start: Long, stop: Long, minStart: Long, maxStop: Long, startColor: Int, stopColor: Int): LinearGradient {
        var percentageStart = percentageFromPosition(start, minStart, maxStop)
        var percentageStop = percentageFromPosition(stop, minStart, maxStop)
        if (percentageStop > 1) percentageStop = 1f
        var fixedStart = ArgbEvaluator().evaluate(percentageStart, startColor, stopColor) as Int
        var fixedStop = ArgbEvaluator().evaluate(percentageStop, startColor, stopColor) as Int
        return LinearGradient(start.toFloat(), 0f, stop.toFloat(), 0f, fixedStart, fixedStop, Shader.TileMode.CLAMP)
    }

    private fun setPatternIsCropped() {
        // Cropping applies only when not selected and longer than 18000 ms; a selected pattern is
        // scaled to fit instead.
        patternIsCropped = !viewSelected && patternDuration > MAX_LENGTH_IN_MS
    }

    private fun RectF.set(left: Long, top: Long, right: Long, bottom: Long) {
        set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    /**
     * Resets first because the same Path object is reused for every shape.
     */
    private fun Path.setRoundRectCCW(rectF: RectF, array: FloatArray) {
        reset()
        addRoundRect(rectF, array, Path.Direction.CCW)
        close()
    }

    private fun isDash(position: Int): Boolean {
        return position % 2 == 0
    }

    /**
     * The fraction of the way from minValue to maxValue. The value 250 on the range 0..1000 gives
     * 0.25.
     */
    private fun percentageFromPosition(value: Long, minValue: Long, maxValue: Long): Float {
        val fixedValue = value - minValue
        return (fixedValue).toFloat() / (maxValue - minValue)
    }

    /**
     * Replaces the alpha with DIM_ALPHA rather than scaling it, so repeated dimming gives the same
     * result.
     */
    private fun dimIfDisabled(color: Int, isEnabled: Boolean): Int {
        if (isEnabled) return color
        return setAlphaComponent(color, DIM_ALPHA)
    }
}
