/*
 * Draws one filled circle that follows an endlessly repeating animator. Each frame stores the
 * animated fraction and invalidates the view. onDraw grows the radius from zero to half the
 * shorter side while the alpha falls from 255 to 0. start, stop and detaching from the window
 * control the animator.
 */
package com.quabenor.solvera.bondtouchcommon.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A ring that grows from the centre and fades out, over and over, while the search runs.
 */
class PulsarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var fraction = 0f

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = PULSE_DURATION
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun start() {
        // The isStarted check keeps a second start() from restarting the pulse mid-cycle.
        if (!animator.isStarted) animator.start()
    }

    fun stop() {
        animator.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxRadius = minOf(width, height) / 2f
        // This overrides any alpha in the colour from setColor. At fraction 0.5 the alpha is 127
        // and the radius is half of maxRadius.
        paint.alpha = ((1f - fraction) * 255).toInt()
        canvas.drawCircle(width / 2f, height / 2f, maxRadius * fraction, paint)
    }

    private companion object {
        const val PULSE_DURATION = 1500L
    }
}
