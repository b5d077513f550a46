/*
 * Draws one rounded bar, centered in the view, filled with a left-to-right linear gradient between
 * two colors. onSizeChanged works out the bar's bounds from the view size and fixed dimension
 * resources, then rebuilds the path and the paint; setColors rebuilds only the paint and redraws.
 * Since the gradient reads the current bounds, the paint has to be rebuilt after any bounds
 * change.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.quabenor.solvera.R

/**
 * Draws a small horizontal gradient light.
 *
 * The size of the light is given by lineHeight and lineWidth.
 * You can also set the light colors by [setColors].
 */
class BondModuleGradientLight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var startColor = Color.GREEN
    private var endColor = Color.RED

    private var viewLeft: Float = 0f
    private var viewRight: Float = 0f
    private var viewTop: Float = 0f
    private var viewBottom: Float = 0f

    private val lineHeight = resources.getDimensionPixelSize(R.dimen.bond_module_light_line_height)
    private val lineWidth = resources.getDimensionPixelSize(R.dimen.bond_module_light_line_width)

    // All corners rounded.
    private val cornerRadius = RADIUS_ALL.map { it * (lineHeight / 2) }.toFloatArray()

    /**
     * Each read builds a new shader spanning the bar's left and right edges; CLAMP repeats the end
     * colors beyond them.
     */
    private val colorGradient: LinearGradient
        get() = LinearGradient(viewLeft, 0f, viewRight, 0f, startColor, endColor, Shader.TileMode.CLAMP)

    private var lightRectF = RectF()
    private var lightPaint = Paint()
    private var lightPath = Path()

    private fun setPaint() = lightPaint.apply {
        reset()
        isAntiAlias = true
        shader = colorGradient
    }

    private fun setPath() = lightPath.apply {
        lightRectF.set(viewLeft, viewTop, viewRight, viewBottom)

        reset()
        addRoundRect(lightRectF, cornerRadius, Path.Direction.CCW)
        close()
    }

    /**
     * Set start color at left of the view and end color at right of the view.
     */
    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor

        setPaint()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Until the first onSizeChanged the path is empty, so nothing is drawn.
        canvas.drawPath(lightPath, lightPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Integer halves center the bar: w = 100 and lineWidth = 30 give left 35 and right 65; a
        // view narrower than the line gives a negative left.
        viewLeft = ((w / 2) - (lineWidth / 2)).toFloat()
        viewRight = viewLeft + lineWidth

        viewTop = ((h / 2) - (lineHeight / 2)).toFloat()
        viewBottom = viewTop + lineHeight

        setPath()
        setPaint()
    }

    companion object {
        /**
         * One x and y radius pair per corner, each scaled by lineHeight / 2 with integer division.
         */
        private val RADIUS_ALL = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
    }
}
