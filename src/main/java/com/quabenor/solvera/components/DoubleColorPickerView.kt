/*
 * Draws a ring of 20 coloured segments with two round selectors on it, one for a start colour and
 * one for an end colour, and lets the user drag either selector around the ring. Every position is
 * kept relative to the ring centre, because onDraw translates the canvas there and onTouchEvent
 * subtracts it from each touch. While a drag is in progress, each move puts the selector on the
 * ring under the finger and reports the colour of that segment through the matching Changed
 * callback. When the finger lifts or moves off the selector, the selector snaps to the middle of
 * its segment and the Selected callback fires. onSizeChanged sets the ring radius, and until it
 * has run the selectors cannot be positioned.
 */
package com.quabenor.solvera.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.quabenor.solvera.R

class DoubleColorPickerView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        /**
         * Scales the ring stroke width in isTouchOnRing to give the band around the ring radius
         * that counts as a hit.
         */
        private const val TOUCH_TOLERANCE_MULTIPLIER = 4
    }

    interface ColorSelectionListener {
        fun onEndColorChanged(color: Int)
        fun onEndColorSelected(color: Int)
        fun onStartColorChanged(color: Int)
        fun onStartColorSelected(color: Int)
    }

    /**
     * The array order sets the segment order clockwise from the positive x axis. Each colour gets
     * 360 / 20 = 18 degrees.
     */
    private val colors = intArrayOf(
        ContextCompat.getColor(context, R.color.rainbow_pure_red),
        ContextCompat.getColor(context, R.color.rainbow_bright_red),
        ContextCompat.getColor(context, R.color.rainbow_pastel_orange),
        ContextCompat.getColor(context, R.color.rainbow_pure_orange),
        ContextCompat.getColor(context, R.color.rainbow_neon_orange),
        ContextCompat.getColor(context, R.color.rainbow_pure_yellow),
        ContextCompat.getColor(context, R.color.rainbow_pastel_yellow),
        ContextCompat.getColor(context, R.color.rainbow_neon_green),
        ContextCompat.getColor(context, R.color.rainbow_pure_green),
        ContextCompat.getColor(context, R.color.rainbow_dark_green_two),
        ContextCompat.getColor(context, R.color.rainbow_dark_green),
        ContextCompat.getColor(context, R.color.rainbow_pastel_green),
        ContextCompat.getColor(context, R.color.rainbow_pure_blue),
        ContextCompat.getColor(context, R.color.rainbow_neon_blue),
        ContextCompat.getColor(context, R.color.rainbow_pastel_blue),
        ContextCompat.getColor(context, R.color.rainbow_purple_pure),
        ContextCompat.getColor(context, R.color.rainbow_pastel_purple),
        ContextCompat.getColor(context, R.color.rainbow_pastel_pink),
        ContextCompat.getColor(context, R.color.rainbow_paste_pink_two),
        ContextCompat.getColor(context, R.color.rainbow_bright_pink)
    )
    private val ringStrokeWidth = resources.getDimensionPixelSize(R.dimen.f_gradient_color_ring_stroke_width)
    private val selectorStrokeWidth = resources.getDimensionPixelSize(R.dimen.f_gradient_color_selector_stroke_width)
    private val selectorDimen = resources.getDimensionPixelSize(R.dimen.f_gradient_color_selector_dimen)
    private val selectorSquareSide = resources.getDimensionPixelSize(R.dimen.f_gradient_color_selector_square_side)
    private val selectorSquareTolerance = resources.getDimensionPixelSize(R.dimen.f_gradient_color_selector_square_tolerance)
    private val colorAngleDegrees: Float = 360f / colors.size
    private val colorAngleRadians: Double = Math.toRadians(colorAngleDegrees.toDouble())
    private val colorRingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val startColorSelectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val startColorSelectorStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val endColorSelectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val endColorSelectorStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var onColorSelectedListener: ColorSelectionListener? = null
    private var ringCenterX = 0
    private var ringCenterY = 0
    private var ringRadius = 0
    /**
     * The start colour begins on segment 0 and the end colour on segment 2; onSizeChanged places
     * both selectors on these segments.
     */
    private var startSelectedColor = colors[0]
    private var endSelectedColor = colors[2]
    private var ringRectF = RectF()
    private var startSelector = PointF(0f, 0f)
    private var endSelector = PointF(0f, 0f)

    /**
     * These four flags hold the state of one gesture. ACTION_DOWN sets one of the first three,
     * ACTION_MOVE may set movedOutOfBounds, and ACTION_UP or ACTION_CANCEL clears all of them.
     */
    private var startedOutOfBounds = false
    private var movedOutOfBounds = false
    private var movingStartSelector = false
    private var movingEndSelector = false

    init {
        colorRingPaint.setStyle(Paint.Style.STROKE)
        colorRingPaint.strokeWidth = ringStrokeWidth.toFloat()
        updateStartSelectorPaints()
        updateEndSelectorPaints()
        setWillNotDraw(false)
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return Math.sqrt(Math.pow((x1 - x2).toDouble(), 2.0) + Math.pow((y1 - y2).toDouble(), 2.0)).toFloat()
    }

    /**
     * atan2 returns angles in the range -π to π. Negative angles are moved into 0 to 2π and then
     * scaled to a segment index. For example, a touch straight above the centre gives -π/2, then
     * 3π/2, then 20 × 0.75 = 15, which is segment 15.
     */
    private fun findColor(colors: IntArray, angle: Double): Int {
        // shift to positive number if we have to.
        var mAngle = angle
        if (angle < 0) {
            mAngle = angle + 2.0 * Math.PI
        }
        // scale to our domain.
        val scaled = this.colors.size * mAngle / (2.0 * Math.PI)
        return colors[scaled.toInt()]
    }

    private fun isInsideEndSelectorSquare(x: Float, y: Float): Boolean {
        return isInsideSelectorSquare(x, y, endSelector)
    }

    private fun isInsideEndSelectorTolerance(x: Float, y: Float): Boolean {
        return isInsideSelectorTolerance(x, y, endSelector)
    }

    private fun isInsideSelectorSquare(x: Float, y: Float, selector: PointF): Boolean {
        return isInsideSelectorSquareArea(x, y, selector, selectorSquareSide.toFloat())
    }

    /**
     * Tests whether the point lies in an axis-aligned square of the given side centred on the
     * selector. Both the point and the selector are relative to the ring centre.
     */
    private fun isInsideSelectorSquareArea(x: Float, y: Float, selector: PointF, sideMeasure: Float): Boolean {
        val half = sideMeasure / 2
        val squareArea = RectF(
            selector.x - half,
            selector.y - half,
            selector.x + half,
            selector.y + half
        )
        return squareArea.contains(x, y)
    }

    private fun isInsideSelectorTolerance(x: Float, y: Float, selector: PointF): Boolean {
        return isInsideSelectorSquareArea(x, y, selector, selectorSquareTolerance.toFloat())
    }

    private fun isInsideStartSelectorSquare(x: Float, y: Float): Boolean {
        return isInsideSelectorSquare(x, y, startSelector)
    }

    private fun isInsideStartSelectorTolerance(x: Float, y: Float): Boolean {
        return isInsideSelectorTolerance(x, y, startSelector)
    }

    private fun isTouchOnRing(x: Float, y: Float, bounds: RectF, strokeWidth: Int): Boolean {
        // center of color oval
        val centerX = bounds.centerX()
        val centerY = bounds.centerY()
        // distance of touch spot from center
        // it should be between these radiuses
        val touchCircleRadius = distance(x, y, centerX, centerY)
        // Counts a touch as on the ring when its distance from the centre is within four stroke
        // widths of ringRadius.
        return Math.abs(touchCircleRadius - ringRadius) <= strokeWidth * TOUCH_TOLERANCE_MULTIPLIER
    }

    private fun roundEndSelectorPosition() {
        roundSelectorPosition(endSelector, endSelectedColor)
    }

    /**
     * Places the selector at the middle of its colour's segment on the ring. Nothing happens
     * before layout or when the colour is not in the palette. For index 2 the angle is 36° + 9° =
     * 45°, so the selector goes to (r cos 45°, r sin 45°).
     */
    private fun roundSelectorPosition(selector: PointF, color: Int) {
        if (ringRadius == 0) {
            // widget not initialized yet.
            return
        }
        val colorIndex = colors.indexOf(color)
        if (colorIndex == -1) {
            // color not found
            return
        }
        // + 0.5 to startSelector at the center of the color (not the start margin)
        val colorAngle = (2.0 * Math.PI / colors.size) * colorIndex
        val rotatedColorAngle = colorAngle + colorAngleRadians / 2
        selector.set((Math.cos(rotatedColorAngle) * ringRadius).toFloat(), (Math.sin(rotatedColorAngle) * ringRadius).toFloat())
        invalidate()
    }

    private fun roundStartSelectorPosition() {
        roundSelectorPosition(startSelector, startSelectedColor)
    }

    private fun updateEndSelectorPaints() {
        updateSelectorPaints(endSelectedColor, endColorSelectorPaint, endColorSelectorStrokePaint)
    }

    private fun updateSelectorPaints(paintColor: Int, fillPaint: Paint, strokePaint: Paint) {
        fillPaint.color = paintColor
        fillPaint.style = Paint.Style.FILL
        strokePaint.color = paintColor
        strokePaint.style = Paint.Style.STROKE
        // An alpha of 80 out of 255 makes the stroke a translucent halo. Because the stroke is
        // centred on the circle edge, its outer half shows around the fill.
        strokePaint.alpha = 80
        strokePaint.strokeWidth = selectorStrokeWidth.toFloat()
    }

    private fun updateStartSelectorPaints() {
        updateSelectorPaints(startSelectedColor, startColorSelectorPaint, startColorSelectorStrokePaint)
    }

    //region Override
    override fun onDraw(canvas: Canvas) {
        // Moving the origin to the ring centre lets ringRectF and both selectors use
        // centre-relative coordinates.
        canvas.translate(ringCenterX.toFloat(), ringCenterY.toFloat())
        repeat(colors.size) {
            colorRingPaint.color = colors[it]
            // drawArc measures degrees clockwise from 3 o'clock, the same as atan2 in screen
            // coordinates, so segment i covers 18i to 18i + 18 degrees, matching findColor. The
            // extra degree of sweep overlaps the next segment.
            canvas.drawArc(ringRectF, colorAngleDegrees * it, colorAngleDegrees + 1, false, colorRingPaint)
        }
        // The end selector is drawn first so that the start selector is on top where they overlap.
        // This matches ACTION_DOWN, which tests the start selector first.
        canvas.drawCircle(endSelector.x, endSelector.y, selectorDimen / 2f, endColorSelectorStrokePaint)
        canvas.drawCircle(endSelector.x, endSelector.y, selectorDimen / 2f, endColorSelectorPaint)
        canvas.drawCircle(startSelector.x, startSelector.y, selectorDimen / 2f, startColorSelectorStrokePaint)
        canvas.drawCircle(startSelector.x, startSelector.y, selectorDimen / 2f, startColorSelectorPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Both sizes come from the width spec, so the measured view is square.
        val h = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ringCenterX = w / 2
        ringCenterY = h / 2
        // Integer math keeps room for half a selector plus its stroke outside the ring. For
        // example, with w = 400, selector 40, stroke 8 and padding 16 on each side, the radius is
        // 200 - 24 - 16 = 160.
        ringRadius = (w / 2 - (selectorDimen + selectorStrokeWidth) / 2 - (paddingStart / 2 + paddingEnd / 2))
        ringRectF = RectF(-ringRadius.toFloat(), -ringRadius.toFloat(), ringRadius.toFloat(), ringRadius.toFloat())
        // Now that ringRadius is known, the selectors can be placed on their current colours,
        // including colours set before layout.
        roundStartSelectorPosition()
        roundEndSelectorPosition()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eventX: Float = event.x - ringCenterX
        val eventY: Float = event.y - ringCenterY
        // The touch angle is projected onto the ring, so a dragged selector stays on the ring
        // circle wherever the finger is.
        val angle = Math.atan2(eventY.toDouble(), eventX.toDouble())
        val intersect = PointF()
        intersect.x = (Math.cos(angle) * ringRadius).toFloat()
        intersect.y = (Math.sin(angle) * ringRadius).toFloat()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                when {
                    // The start selector is tested before the end selector, so it wins when the
                    // two squares overlap. A touch outside both squares sets startedOutOfBounds,
                    // and every move is then ignored until the gesture ends.
                    isInsideStartSelectorSquare(eventX, eventY) -> movingStartSelector = true
                    isInsideEndSelectorSquare(eventX, eventY) -> {
                        movingEndSelector = true
                    }
                    else -> startedOutOfBounds = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                when {
                    // Once a gesture has started or gone out of bounds, its moves change nothing.
                    startedOutOfBounds || movedOutOfBounds -> {
                    }
                    // Out of color ring bounds.
                    isInsideStartSelectorTolerance(eventX, eventY) && movingStartSelector -> {
                        // Inside picker color ring (with tolerance)... start color
                        // move startSelector
                        startSelector.set(intersect)
                        startSelectedColor = findColor(colors, angle)
                        onColorSelectedListener?.onStartColorChanged(startSelectedColor)
                        updateStartSelectorPaints()
                        invalidate()
                    }
                    isInsideEndSelectorTolerance(eventX, eventY) && movingEndSelector -> {
                        // Inside picker color ring (with tolerance)... end color
                        // move endSelector
                        endSelector.set(intersect)
                        endSelectedColor = findColor(colors, angle)
                        onColorSelectedListener?.onEndColorChanged(endSelectedColor)
                        updateEndSelectorPaints()
                        invalidate()
                    }
                    else -> {
                        // Leaving the tolerance area ends the drag at once: the selector is
                        // snapped to its segment, Selected is reported, and movedOutOfBounds stops
                        // later moves from starting another drag.
                        movedOutOfBounds = true
                        // Out of color ring bounds (with tolerance).
                        if (movingStartSelector) {
                            // need to round selector position (because it was not rounded yet)
                            roundStartSelectorPosition()
                            movingStartSelector = false
                            onColorSelectedListener?.onStartColorSelected(startSelectedColor)
                        } else if (movingEndSelector) {
                            // need to round selector position (because it was not rounded yet)
                            roundEndSelectorPosition()
                            movingEndSelector = false
                            onColorSelectedListener?.onEndColorSelected(endSelectedColor)
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // with tolerance
                if (movingStartSelector) {
                    roundStartSelectorPosition()
                    onColorSelectedListener?.onStartColorSelected(startSelectedColor)
                } else if (movingEndSelector) {
                    roundEndSelectorPosition()
                    onColorSelectedListener?.onEndColorSelected(endSelectedColor)
                }
                startedOutOfBounds = false
                movedOutOfBounds = false
                movingStartSelector = false
                movingEndSelector = false
            }
        }
        // Returning true for every event, including touches outside both selectors, keeps this
        // view receiving the rest of the gesture.
        return true
    }
    //endregion

    fun setEndColor(color: Int) {
        endSelectedColor = color
        updateSelectorPaints(color, endColorSelectorPaint, endColorSelectorStrokePaint)
        roundEndSelectorPosition()
    }

    fun setOnColorSelectedListener(listener: ColorSelectionListener) {
        onColorSelectedListener = listener
    }

    /**
     * Works like setEndColor, but for the start selector; before layout only the colour is stored,
     * and onSizeChanged places the selector later.
     */
    fun setStartColor(color: Int) {
        startSelectedColor = color
        updateSelectorPaints(color, startColorSelectorPaint, startColorSelectorStrokePaint)
        roundStartSelectorPosition()
    }
}
