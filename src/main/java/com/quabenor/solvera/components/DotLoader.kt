/*
 * Draws three dots in a row, centred in the view, whose radii pulse between zero and a size taken
 * from the view width, each dot a third of a cycle behind the one before. onSizeChanged works out
 * the geometry and calls start, which builds one ObjectAnimator per DotHolder and runs them
 * together in an AnimatorSet. Each animation frame writes a holder's radius and posts a redraw,
 * and onDraw paints the holders. Attaching to a window restarts the animation and detaching
 * cancels it.
 */
package com.quabenor.solvera.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.quabenor.solvera.R
import timber.log.Timber

class DotLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Length in milliseconds of one grow or shrink pass; the dots are started a third of this
         * apart.
         */
        private const val DURATION: Long = 500

        private val INTERPOLATOR: LinearInterpolator = LinearInterpolator()
    }

    /**
     * A new value is copied into paint, so the dots use it on their next draw; an equal value is
     * ignored.
     */
    var color = ContextCompat.getColor(context, R.color.gray)
        set(value) {
            if (field == value) return
            field = value
            paint.color = value
        }

    private var animatorSet: AnimatorSet? = null
    private var centerX = 0f
    private var centerY = 0f
    /**
     * start fills this with three holders, left to right, and reset empties it, so after detaching
     * onDraw draws nothing.
     */
    private var dotHolders = mutableListOf<DotHolder>()
    private var isStarted = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = color
        it.style = Paint.Style.FILL
    }
    private var radius = 0f
    private var spaceBetweenDots = 0f

    // region UI
    init {
        setWillNotDraw(false)
    }
    // endregion

    private fun reset() {
        // The old set is cancelled before the holders are cleared, so its animators stop writing
        // radii and posting redraws before start builds new ones.
        animatorSet?.cancel()
        dotHolders.clear()
        animatorSet = null
    }

    private fun start() {
        // Before the first layout radius is still 0, so the call from onAttachedToWindow does
        // nothing and the call from onSizeChanged starts the animation.
        if (radius == 0f) return
        reset()
        // Each outer dot sits one diameter plus one gap from the middle dot: with radius 8.67 and
        // gap 24 that is 41.33 px to either side.
        val firstDotHolder = DotHolder(centerX - radius - spaceBetweenDots - radius, 0f)
        dotHolders.add(firstDotHolder)
        val secondDotHolder = DotHolder(centerX, 0f)
        dotHolders.add(secondDotHolder)
        val thirdDotHolder = DotHolder(centerX + radius + spaceBetweenDots + radius, 0f)
        dotHolders.add(thirdDotHolder)
        val animators: MutableList<Animator> = mutableListOf()
        repeat(dotHolders.size) {
            val dotHolder = dotHolders[it]
            // Long division gives delays of 0, 166 and 333 ms, so the dots reach full size one
            // after another.
            val startDelay = (it * DURATION / 3)
            // ObjectAnimator finds DotHolder's radius setter by reflection, and @Keep stops the
            // shrinker from removing or renaming it.
            val animator: ValueAnimator = ObjectAnimator.ofFloat(dotHolder, "radius", 0f, radius)
            // Repeating forever with REVERSE makes each dot grow to full size, then shrink back to
            // 0.
            animator.repeatCount = -1
            animator.repeatMode = ValueAnimator.REVERSE
            animator.startDelay = startDelay
            animators.add(animator)
            animator.addUpdateListener { animation: ValueAnimator ->
                postInvalidate()
            }
        }
        animatorSet = AnimatorSet()
        animatorSet?.playTogether(animators)
        animatorSet?.interpolator = INTERPOLATOR
        animatorSet?.duration = DURATION
        animatorSet?.addListener(animatorListener)
        animatorSet?.start()
    }

    //region ovveride
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("onAttachedToWindow")
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.d("onDetachedFromWindow")
        reset()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        dotHolders.forEach {
            canvas.drawCircle(it.startX, centerY, it.radius, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val paddingWidth = (paddingRight + paddingLeft).toFloat()
        val paddingHeight = (paddingBottom + paddingTop).toFloat()
        val drawableWidth = w - paddingWidth
        val drawableHeight = h - paddingHeight
        centerX = drawableWidth * 0.5f
        // centerX / 2 * 2 equals centerX, so the dots take half the drawable width. For 200 px the
        // width is 100 and the gap is 24, which leaves 52 px of diameter for three dots and a
        // radius of 8.67.
        val dotsWidth = drawableWidth - centerX / 2 * 2
        spaceBetweenDots = dotsWidth * 0.48f / 2
        val diameter = dotsWidth - spaceBetweenDots * 2
        radius = diameter / 3 / 2
        // The geometry is worked out without padding, and the left and top padding are added only
        // at the end.
        centerX += paddingLeft
        centerY = paddingTop + drawableHeight * 0.5f
        Timber.d("onSizeChanged")
        start()
    }
    //endregion

    //region AnimatorListener
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            isStarted = false
        }

        override fun onAnimationEnd(animation: Animator) {
            isStarted = false
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
            isStarted = true
        }
    }
    //endregion

    //region Model
    @Keep
    data class DotHolder(var startX: Float, var radius: Float)
    //endregion
}
