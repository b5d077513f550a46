/*
 * Draws a dashed circular ring sized from the view's height. If setClipPath has given a circle,
 * that circle's pixels are cleared and the area is clipped out first, so the ring does not appear
 * inside it. Colour and dash sizes come from resources in init, and the dash effect is rebuilt in
 * onSizeChanged whenever the size changes.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import com.quabenor.solvera.R

import kotlin.math.PI
import timber.log.Timber

/**
 * Draws a dashed ring, leaving out an optional circular clip area.
 */
class ProfilePartnerNotBondedView : View
{

    private val paintCircle = Paint()
    private val clearPaint =  Paint()
    private val path = Path()

    private var color = 0
    private var strokeSize = 0
    private var dashSize = 0
    private var dashGapSize = 0

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    // Both constructors run init, so paints and sizes are set whichever one inflation uses.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        color = ContextCompat.getColor(context, R.color.colorPartnerPlaceHolder)

        strokeSize = resources.getDimensionPixelSize(R.dimen.partner_ring_stoke_size)
        dashSize = resources.getDimensionPixelSize(R.dimen.partner_ring_dash_size)
        dashGapSize = resources.getDimensionPixelSize(R.dimen.partner_ring_dash_gap_size)

        paintCircle.isAntiAlias = true
        paintCircle.isDither = true
        paintCircle.strokeWidth = strokeSize.toFloat()
        paintCircle.style = Paint.Style.STROKE
        paintCircle.strokeJoin = Paint.Join.ROUND
        paintCircle.strokeCap = Paint.Cap.ROUND

        // CLEAR mode erases the covered pixels to transparent regardless of the paint colour.
        clearPaint.xfermode =  PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        clearPaint.style = Paint.Style.FILL
        clearPaint.color = Color.TRANSPARENT
    }


    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // The path is empty until setClipPath is called; afterwards the clip lasts for the rest of
        // this draw, so the ring is left out inside the circle.
        if (path.isEmpty.not()) {
            canvas.drawPath(path, clearPaint)
            // clipOutPath exists from API 26; older versions get the same result from clipPath
            // with DIFFERENCE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(path)
            } else {
                canvas.clipPath(path,  Region.Op.DIFFERENCE)
            }

        }

        paintCircle.color = color
        // The stroke is centred on the circle, so insetting by half the stroke keeps its outer
        // edge inside the view; with height 200 and stroke 6 the radius is 97. strokeSize / 2 is
        // integer division, so a stroke of 5 insets by 2.
        canvas.drawCircle(centerX, centerY, radius - strokeSize / 2,  paintCircle)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = w / 2f
        centerY = h / 2f

        // The radius comes from the height alone, so the ring fits vertically whatever the width.
        radius = centerY

        val circumference = 2 * PI * w
        val dashes = circumference / dashSize

        Timber.d("circumference: %s, px: %s, dashes: %s", circumference, dashSize, dashes)

        // Alternates dashSize pixels drawn with dashGapSize pixels skipped, starting at phase 0.
        val intervals = floatArrayOf(dashSize.toFloat(), dashGapSize.toFloat())
        Timber.d("intervals[0]: %s, intervals[1]: %s", intervals[0], intervals[1])

        paintCircle.pathEffect = DashPathEffect(intervals, 0f)
    }

    // Resets first, so only one clip circle exists at a time; there is no invalidate here, so the
    // change shows at the next draw.
    fun setClipPath(x: Float, y: Float, radius: Float) {
        path.reset()
        path.addCircle(x, y, radius, Path.Direction.CCW)
    }
}
