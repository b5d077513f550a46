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
 * Draws a small vertical gradient light to be used in the Bond Module V3.
 *
 * The size of the light is given by lineHeight and lineWidth.
 * You can also set the light colors by [setColors].
 */
class BondModuleV3GradientLight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var startColor = Color.CYAN
    private var endColor = Color.GREEN

    private var viewLeft: Float = 0f
    private var viewRight: Float = 0f
    private var viewTop: Float = 0f
    private var viewBottom: Float = 0f

    private val lineHeight = resources.getDimensionPixelSize(R.dimen.bond_module_v3_light_line_height)
    private val lineWidth = resources.getDimensionPixelSize(R.dimen.bond_module_v3_light_line_width)

    // All corners rounded.
    private val cornerRadius = RADIUS_ALL.map { it * (lineHeight / 2) }.toFloatArray()

    /**
     * x is 0 at both ends, so the gradient is vertical, going from viewBottom to viewTop. That
     * puts startColor at the bottom.
     */
    private val colorGradient: LinearGradient
        get() = LinearGradient(0f, viewBottom, 0f, viewTop, startColor, endColor, Shader.TileMode.CLAMP)

    private var lightRectF = RectF()
    private var lightPaint = Paint()
    private var lightPath = Path()

    private fun setPaint() = lightPaint.apply {
        // reset drops the old shader and anti-aliasing, so both are set again after it.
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
     * Set start color at bottom of the view and end color at top of the view.
     */
    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor

        // Before the first layout viewTop and viewBottom are both 0, so the gradient has no length
        // until onSizeChanged rebuilds the paint.
        setPaint()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawPath(lightPath, lightPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // This centers the line with integer division. For example, h=60 and lineHeight=20 give
        // top 20 and bottom 40.
        viewLeft = ((w / 2) - (lineWidth / 2)).toFloat()
        viewRight = viewLeft + lineWidth

        viewTop = ((h / 2) - (lineHeight / 2)).toFloat()
        viewBottom = viewTop + lineHeight

        setPath()
        // The paint is rebuilt after the bounds change because the gradient's endpoints depend on
        // them.
        setPaint()
    }

    companion object {
        /**
         * These are eight ones, an x/y pair for each corner. They are scaled by lineHeight / 2
         * with integer division, so an odd lineHeight rounds the radius down.
         */
        private val RADIUS_ALL = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
    }
}
