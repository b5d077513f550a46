/*
 * Draws a ring of twenty fixed palette colours with a round selector on it, and lets the user pick
 * a colour by dragging along the ring. Size changes set the centre, radius and arc bounds, and all
 * drawing and touch maths then work in coordinates relative to that centre. A touch maps its angle
 * to a palette index, updates the selector paints and the stored colour, and tells the listener
 * while dragging and again on release. Setting `selectedColor` from code runs the same paint and
 * position update but does not call the listener.
 */
package com.quabenor.solvera.heartcommon.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.quabenor.solvera.R.color as ColorResources
import com.quabenor.solvera.R.dimen as DimenResources
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * One full turn in radians, used to turn an angle into a palette index and back.
 */
private const val DOUBLE_PI = 2 * Math.PI

class HeartColorPickerView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    private var onColorSelectedListener: OnColorChangeListener? = null

    private var radius = 0

    private var centerX: Int = 0
    private var centerY: Int = 0

    /**
     * Palette order decides the ring layout: entry i fills the arc from 18·i to 18·i+18 degrees,
     * clockwise from three o'clock.
     */
    private val colors = intArrayOf(
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_6),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_7),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_8),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_9),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_10),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_11),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_12),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_13),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_14),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_15),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_16),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_17),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_18),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_19),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_20),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_1),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_2),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_3),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_4),
        ContextCompat.getColor(context, ColorResources.heart_color_v1_1_5)
    )

    /**
     * Until a colour is set, the selector starts on the first palette entry.
     */
    private var selectedColorValue = colors[0]

    /**
     * Selector centre relative to the view centre, not to the view's top-left corner.
     */
    private var selectorX: Float = 0.toFloat()
    private var selectorY: Float = 0.toFloat()

    private val ringStrokeWidth =
        resources.getDimensionPixelSize(DimenResources.heart_color_picker_stroke_width)
    private val selectorStrokeWidth =
        resources.getDimensionPixelSize(DimenResources.heart_color_picker_selector_stroke_width)
    private val selectorDimen =
        resources.getDimensionPixelSize(DimenResources.heart_color_picker_selector_size)

    private val colorRingPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringStrokeWidth.toFloat()
    }
    private val colorSelectorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = selectedColorValue
        style = Paint.Style.FILL
    }
    private val colorSelectorStrokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = selectedColorValue
        style = Paint.Style.STROKE
        // An alpha of 80 out of 255 leaves a faint halo round the filled selector.
        alpha = 80
        strokeWidth = selectorStrokeWidth.toFloat()
    }

    private var rect: RectF = RectF()

    /**
     * With twenty colours, each segment spans 18 degrees.
     */
    private val colorAngleDegrees = 360f / colors.size
    private val colorAngleRadians = Math.toRadians(colorAngleDegrees.toDouble())

    var selectedColor: Int
        get() = selectedColorValue
        set(value) {
            // The paints are updated before the position is, so the redraw that
            // `updateSelectorPosition` requests already uses the new colour.
            updatePaints(value)
            selectedColorValue = value
            updateSelectorPosition()
        }

    init {
        // Lets a View subclass draw its own content through onDraw.
        setWillNotDraw(false)
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
        sqrt((x1 - x2).toDouble().pow(2.0) + (y1 - y2).toDouble().pow(2.0)).toFloat()

    /**
     * Maps an atan2 angle from -π..π onto 0..2π, then scales it to an index; for example -π/2
     * becomes 3π/2, and 3π/2 · 20 / 2π gives index 15.
     */
    private fun findColor(colors: IntArray, angle: Double) = colors[(when {
        angle < 0 -> DOUBLE_PI + angle
        else -> angle
    } * this.colors.size / DOUBLE_PI).toInt()]

    private fun isTouchOnRing(x: Float, y: Float, r: RectF, strokeWidth: Int) =
        abs(distance(x, y, r.centerX(), r.centerY()) - radius) <= 4 * strokeWidth

    private fun updatePaints(selectedColor: Int) {
        colorSelectorPaint.color = selectedColor
        colorSelectorStrokePaint.apply {
            color = selectedColor
            // Setting the colour also sets the alpha, so the halo alpha has to be applied again
            // after it.
            alpha = 80
        }
    }

    private fun updateSelectorPosition() {
        // Before the first size change the radius is 0, and the selector would sit on the centre.
        if (radius == 0) return

        val selectedIndex = colors.indexOf(selectedColorValue)
        // Puts the selector in the middle of its segment: index 5 gives 90° + 9° = 99°. A colour
        // that is not in the palette gives index -1, which is -9°.
        val angle = DOUBLE_PI / this.colors.size * selectedIndex + colorAngleRadians / 2

        selectorX = (radius * cos(angle)).toFloat()
        selectorY = (radius * sin(angle)).toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        with(canvas) {
            // Moves the origin to the view centre so the arc rect and selector coordinates can be
            // used as they are.
            translate(centerX.toFloat(), centerY.toFloat())

            // Draw ring
            for ((i, color) in colors.withIndex()) {
                colorRingPaint.color = color
                drawArc(
                    rect, colorAngleDegrees * i, colorAngleDegrees + 1,
                    false, colorRingPaint
                )
            }
            // Draw color selector
            drawCircle(selectorX, selectorY, selectorDimen / 2f, colorSelectorStrokePaint)
            // The fill is drawn last and covers the inner half of the stroke, so only the outer
            // half shows as a halo.
            drawCircle(selectorX, selectorY, selectorDimen / 2f, colorSelectorPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Height is taken from the width spec as well, which makes the measured view square.
        val h = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2
        centerY = h / 2

        // Keeps the selector and its stroke inside the view: a width of 400 with a 40 px selector
        // and 4 px stroke gives a radius of 200 − 22 = 178.
        radius = centerX - (selectorDimen + selectorStrokeWidth) / 2
        rect = RectF(-radius.toFloat(), -radius.toFloat(), radius.toFloat(), radius.toFloat())
        updateSelectorPosition()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x - centerX
        val y = event.y - centerY
        val angle = atan2(y.toDouble(), x.toDouble())

        // The selector follows the finger's angle on every event, even away from the ring; only
        // moves on the ring change the colour.
        selectorX = (radius * cos(angle)).toFloat()
        selectorY = (radius * sin(angle)).toFloat()

        if (isTouchOnRing(x, y, rect, ringStrokeWidth)) {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val color = findColor(colors, angle)
                    updatePaints(color)
                    selectedColorValue = color
                    onColorSelectedListener?.onColorChanged(color)
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    onColorSelectedListener?.onColorSelected(selectedColorValue)
                    // Snaps the selector from the finger's angle back to the centre of the chosen
                    // segment.
                    updateSelectorPosition()
                    invalidate()
                }
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            // Released away from the ring: the selector returns to the selected colour's segment.
            updateSelectorPosition()
        }
        // Taking every event, including ACTION_DOWN, keeps the rest of the gesture coming to this
        // view.
        return true
    }

    fun setOnColorSelectedListener(listener: OnColorChangeListener) {
        this.onColorSelectedListener = listener
    }

    /**
     * `onColorChanged` fires on each move over the ring, while `onColorSelected` fires once, on
     * release over the ring.
     */
    interface OnColorChangeListener {
        fun onColorSelected(color: Int)
        fun onColorChanged(color: Int)
    }
}
