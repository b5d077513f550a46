/*
 * Draws a ring of palette colours split into equal arcs, with a round selector dot that the user
 * drags around the ring to pick one. onSizeChanged sets the centre, radius and arc bounds that
 * both onDraw and onTouchEvent use. The canvas is translated, so all geometry is relative to the
 * view centre. findColor maps a touch angle to a palette index. A move over the ring reports
 * onColorChanged, and a release on the ring reports onColorSelected and snaps the dot to the
 * middle of the chosen segment. setSelectedColor places the dot from code without notifying the
 * listener.
 */
package com.quabenor.solvera.bondcommon.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.quabenor.solvera.bondcommon.R
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {
    /**
     * Palette order sets segment order: index 0 is drawn from 0 degrees, the 3 o'clock position,
     * and later colours follow clockwise in screen coordinates.
     */
    private val colors = intArrayOf(ContextCompat.getColor(context, R.color.bond_color_v2_1_1),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_2),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_3),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_4),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_5),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_6),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_7),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_8),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_9),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_10),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_11),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_12),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_13),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_14),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_15),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_16),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_17),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_18),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_19),
        ContextCompat.getColor(context, R.color.bond_color_v2_1_20))

    /**
     * Starts on the first palette colour; the dot position is derived from this value's index in
     * the palette.
     */
    private var selectedColor = colors[0]

    private val colorRingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colorSelectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colorSelectorStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var rect = RectF()

    private var ringStrokeWidth = 0
    private var selectorStrokeWidth = 0
    private var selectorDimen = 0

    /**
     * With twenty colours each segment spans 360 / 20 = 18 degrees; the radian copy gives the
     * half-segment offset that centres the dot.
     */
    private val colorAngleDegrees: Float
    private val colorAngleRadians: Double

    private var onColorSelectedListener: OnColorSelectedListener? = null

    private var centerX = 0
    private var centerY = 0
    private var radius = 0

    /**
     * Selector centre relative to the view centre, always set as a point on the ring circle of the
     * current radius.
     */
    private var selectorX = 0f
    private var selectorY = 0f

    init {
        ringStrokeWidth = resources.getDimensionPixelSize(R.dimen.color_picker_stroke_width)
        selectorStrokeWidth = resources.getDimensionPixelSize(R.dimen.color_picker_selector_stroke_width)
        selectorDimen = resources.getDimensionPixelSize(R.dimen.color_picker_selector_size)

        colorAngleDegrees = (360f / colors.size)
        colorAngleRadians = Math.toRadians(colorAngleDegrees.toDouble())

        colorRingPaint.style = Paint.Style.STROKE
        colorRingPaint.strokeWidth = ringStrokeWidth.toFloat()

        colorSelectorPaint.color = selectedColor
        colorSelectorPaint.style = Paint.Style.FILL

        colorSelectorStrokePaint.color = selectedColor
        colorSelectorStrokePaint.style = Paint.Style.STROKE
        colorSelectorStrokePaint.alpha = 80
        colorSelectorStrokePaint.strokeWidth = selectorStrokeWidth.toFloat()

        setWillNotDraw(false)
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float) = sqrt(
        (x1 - x2).toDouble().pow(2.0) + (y1 - y2).toDouble().pow(2.0)
    ).toFloat()

    /**
     * Maps an atan2 angle to a segment index. Negative angles are shifted by 2π so the range
     * becomes 0 to 2π, then scaled to 0 to the palette size. Example: -90 degrees (straight up)
     * becomes 270, and 20 × 270 / 360 = 15, the segment drawn from 270 to 288 degrees.
     */
    private fun findColor(colors: IntArray, angle: Double): Int {
        val normalizedAngle = if (angle < 0) {
            (2 * Math.PI) + angle
        } else {
            angle
        }
        return colors[(this.colors.size * normalizedAngle / (Math.PI * 2)).toInt()]
    }

    private fun isTouchOnRing(x: Float, y: Float, bounds: RectF, strokeWidth: Int): Boolean {
        // Compares the distance from the arc centre with the radius field, not with the bounds'
        // size, so the result depends on onSizeChanged having run.
        val distanceFromCenter =
            abs(distance(x, y, bounds.centerX(), bounds.centerY()) - radius)
        // accept touches within four stroke widths of the ring
        return distanceFromCenter <= (strokeWidth * 4).toDouble()
    }

    /**
     * Setting a colour on a Paint also overwrites its alpha, so the stroke paint's alpha of 80 is
     * reapplied after each change.
     */
    private fun updatePaints(selectedColor: Int) {
        colorSelectorPaint.color = selectedColor
        colorSelectorStrokePaint.color = selectedColor
        colorSelectorStrokePaint.alpha = 80
    }

    /**
     * Before layout the radius is 0 and the dot cannot be placed, so this returns; onSizeChanged
     * calls it again once sizes are known. The first matching index is used, and half a segment is
     * added to land in its middle: index 2 gives 36 + 9 = 45 degrees.
     */
    private fun updateSelectorPosition() {
        if (radius == 0) return
        val index = colors.indexOf(selectedColor)
        val angle = Math.PI * 2 / colors.size * index
        val position = angle + colorAngleRadians / 2
        selectorX = (radius * cos(position)).toFloat()
        selectorY = (radius * sin(position)).toFloat()
        invalidate()
    }

    fun getSelectedColor() = selectedColor

    override fun onDraw(canvas: Canvas) {
        // draw color ring
        canvas.translate(centerX.toFloat(), centerY.toFloat())
        for (i in colors.indices) {
            val color = colors[i]
            colorRingPaint.color = color
            // Each arc sweeps one degree past its segment, so neighbouring arcs overlap and leave
            // no seam; the later arc paints over the overlap.
            canvas.drawArc(rect, (colorAngleDegrees * i), colorAngleDegrees + 1, false, colorRingPaint)
        }

        // draw semi-transparent selector stroke
        canvas.drawCircle(
            selectorX,
            selectorY,
            (selectorDimen / 2.0).toFloat(),
            colorSelectorStrokePaint
        )
        // draw color selector dot
        canvas.drawCircle(
            selectorX,
            selectorY,
            (selectorDimen / 2.0).toFloat(),
            colorSelectorPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions come from the width spec, so the view is laid out square, which the
        // single centre and radius rely on.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2
        centerY = h / 2
        // Keeps the dot and its stroke inside the view, because the dot's outer edge lies half its
        // size plus half the stroke from its centre. Example: width 400, selector size 40 and
        // stroke 8 give 200 - 24 = 176.
        radius = centerX - (selectorDimen + selectorStrokeWidth) / 2
        // The arc bounds are centred on the origin because onDraw translates the canvas to the
        // view centre.
        rect = RectF(
            -radius.toFloat(),
            -radius.toFloat(),
            radius.toFloat(),
            radius.toFloat()
        )
        updateSelectorPosition()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // use circle coordinates of the view
        val x = event.x - centerX
        val y = event.y - centerY
        val touchAngle = atan2(y.toDouble(), x.toDouble())
        // On every event, on or off the ring, the finger is projected onto the ring circle, so the
        // dot follows the touch angle.
        selectorX = (radius * cos(touchAngle)).toFloat()
        selectorY = (radius * sin(touchAngle)).toFloat()
        if (isTouchOnRing(x, y, rect, ringStrokeWidth)) {
            // A press has no branch, so the colour changes only on movement; a tap without a move
            // reports the previous selection on release.
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val selectedColor =
                        findColor(colors, touchAngle)
                    updatePaints(selectedColor)
                    this.selectedColor =
                        selectedColor
                    onColorSelectedListener?.onColorChanged(selectedColor)
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    // Reports the colour last set by a move, not one computed from the release
                    // point, then snaps the dot to that segment's centre.
                    onColorSelectedListener?.onColorSelected(selectedColor)
                    updateSelectorPosition()
                    invalidate()
                }
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            // Released away from the ring: the dot returns to the selected colour's segment.
            updateSelectorPosition()
        }
        // Returning true for every event keeps the rest of the gesture's move and release events
        // coming to this view.
        return true
    }

    fun setOnColorSelectedListener(listener: OnColorSelectedListener) {
        onColorSelectedListener = listener
    }

    /**
     * Updates the paints and the dot without calling the listener; before layout only the paints
     * change, and onSizeChanged places the dot later.
     */
    fun setSelectedColor(selectedColor: Int) {
        updatePaints(selectedColor)
        this.selectedColor = selectedColor
        updateSelectorPosition()
    }

    /**
     * onColorChanged fires on every move over the ring, and onColorSelected once on a release over
     * it.
     */
    interface OnColorSelectedListener {
        fun onColorChanged(color: Int)
        fun onColorSelected(color: Int)
    }
}
