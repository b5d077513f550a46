/*
 * Draws a heart-shaped photo with a blurred glow around it that beats to a list of millisecond
 * intervals. On every layout, updateRadius sizes the glow, and updatePaths fits the heart outline
 * to the heart image and centres it. dispatchDraw then clears everything outside the outline and
 * paints the outline with an outer blur. startPlaying builds one AnimatorSet per pattern. It
 * animates the blur radius and the dot's alpha in two parallel sequences, and restarts itself on
 * end. If the radius is still 0, startPlaying stores the pattern, and onLayout plays it once a
 * radius exists.
 */
package com.quabenor.solvera.heartcommon.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageReference
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.graphics.PathParser
import kotlin.math.max
import kotlin.math.min
import com.bumptech.glide.request.RequestOptions
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.ids.ViewIds
import com.bumptech.glide.signature.ObjectKey

class HeartPulseAnimationView(context: Context, val attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Each lub or dub half lasts one ninth of the beat interval, capped at 200 ms. For
         * example, 900 ms gives 100 ms, and 2700 ms gives 200 ms.
         */
        private const val LUB_DUB_DURATION_THRESHOLD = 200.0f
        private const val LUB_DUB_DURATION_DIVIDER = 9.0f

        private const val ALPHA_START_VALUE = 1f
        private const val ALPHA_LUB_END_VALUE = 1f
        private const val ALPHA_DUB_END_VALUE = 1f

        /**
         * The pause between lub and dub. START_DELAY_DURATION_MS is the first delay only when the
         * pattern is empty.
         */
        private const val MID_PAUSE_DURATION_MS = 50L
        private const val START_DELAY_DURATION_MS = 1000L
        private const val END_PAUSE_DURATION_MULTIPLIER = 3

        /**
         * The peak blur radius of each half, as a multiple of radiusWhenAnimated. The larger one,
         * times 1.25, is also the headroom that updateRadius reserves.
         */
        private const val RADIUS_LUB_MULTIPLIER = 2.0f
        private const val RADIUS_DUB_MULTIPLIER = 1.5f

        private val ALPHA_START = PropertyValuesHolder.ofFloat(View.ALPHA, ALPHA_START_VALUE)
        private val LUB_ALPHA_END = PropertyValuesHolder.ofFloat(View.ALPHA, ALPHA_LUB_END_VALUE)
        private val DUB_ALPHA_END = PropertyValuesHolder.ofFloat(View.ALPHA, ALPHA_DUB_END_VALUE)

        private val LUB_DUB_INTERPOLATOR = LubDubInterpolator()

        /**
         * Turns the animated value into an outer blur mask on the glow paint and redraws. The
         * value is floored at 1 because BlurMaskFilter rejects a radius of 0 or less.
         */
        private fun onRadiusUpdate(view: HeartPulseAnimationView, animation: ValueAnimator) {
            val blur: Float = animation.animatedValue as Float
            view.paint.maskFilter = BlurMaskFilter(max(1f, blur), BlurMaskFilter.Blur.OUTER)
            view.invalidate()
        }
    }

    private val heartImage: ImageView
    private val heartDot: ImageView
    /**
     * Set and cleared only by animatorListener and stopPlaying. startPlaying reads it to stop a
     * running set before building a new one.
     */
    private var isStarted = false
    private var isPendingAnimation = false

    private var alphaAnimatorSet: AnimatorSet? = null
    private var scaleAnimatorSet: AnimatorSet? = null
    private var mainAnimatorSet: AnimatorSet? = null

    // The blob size with scale = 1 and blur = current blur
    private var radius = 0f

    // The blob size with scale = 1 and blur = blur applied in animation
    private var radiusWhenAnimated = 0f

    /**
     * A pattern requested before the view had a usable radius. It stays non-null until onLayout
     * replays it, or until startPlaying or stopPlaying clears it.
     */
    private var pendingPattern: List<Int>? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Heart outline in its own coordinate space, scaled to the heart image on layout
    private val originalPathData = PathParser.createPathFromPathData(
        "M102.54,9.94C112.98,3.73 124.88,0.46 137.01,0.48C174.38,0.48 204.67,30.91 204.67,68.43C204.67,125.08 158.95,171 102.54,171C46.14,171 0.42,125.08 0.42,68.43C0.42,30.91 30.71,0.48 68.08,0.48C80.2,0.46 92.11,3.73 102.54,9.94Z"
    )

    private var pathData: Path = Path()

    // The path used to clear the background outside the heart shape.
    private val invertedPath: Path = Path()

    // The paint used to clear the background.
    private val clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Loops the heartbeat by restarting mainAnimatorSet whenever it ends. Cancelling an
     * AnimatorSet fires onAnimationCancel before onAnimationEnd, so the cancelled flag keeps a
     * cancel from restarting the loop. onAnimationStart clears the flag for the next run.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        private var cancelled = false

        override fun onAnimationStart(animation: Animator) {
            cancelled = false
            isStarted = true
        }

        override fun onAnimationEnd(animation: Animator) {
            isStarted = false
            // Replay the animation
            if (!cancelled) mainAnimatorSet?.start()
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            isStarted = false
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    init {
        // Draws into an offscreen layer, so the CLEAR drawing in dispatchDraw erases only this
        // view's pixels, not what lies behind it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        val view = LayoutInflater.from(context).inflate(LayoutResources.layout_heart_pulse_animation_view, this)
        heartImage = view.requireViewById(ViewIds.heart)
        heartDot = view.requireViewById(ViewIds.heart_dot)
        // The dot starts hidden and is shown only through setDotVisibility.
        heartDot.visibility = GONE
    }

    /**
     * Moves the already scaled outline so that the midpoint of its exact bounds sits at the centre
     * of this view, not at the centre of the image's box.
     */
    private fun centerPath() {
        val bound = RectF()
        pathData.computeBounds(bound, true)

        val centerX = width / 2f
        val centerY = height / 2f
        val pathMidX = (bound.left + bound.right) / 2
        val pathMidY = (bound.top + bound.bottom) / 2

        pathData.offset(centerX - pathMidX, centerY - pathMidY)
    }

    /**
     * Fades heartDot between the two alpha holders, then back again. REVERSE with repeatCount 1
     * makes each animator last twice its duration, plus its start delay.
     */
    private fun getAlphaAnimator(
        duration: Long,
        delayDuration: Long,
        alphaStart: PropertyValuesHolder,
        alphaEnd: PropertyValuesHolder
    ): ObjectAnimator {
        return ObjectAnimator.ofPropertyValuesHolder(heartDot, alphaStart, alphaEnd).apply {
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            startDelay = delayDuration
            interpolator = LUB_DUB_INTERPOLATOR
            this.duration = duration
        }
    }

    /**
     * Animates the blur from radiusWhenAnimated up to radiusMultiplier times that value and back.
     * The start value is read when the animator is built, so a later layout does not change a set
     * already built.
     */
    private fun getRadiusAnimator(
        duration: Long,
        delayDuration: Long,
        radiusMultiplier: Float
    ): ValueAnimator {
        return ValueAnimator.ofFloat(
            radiusWhenAnimated,
            radiusWhenAnimated * radiusMultiplier
        ).apply {
            this.duration = duration
            startDelay = delayDuration
            interpolator = LUB_DUB_INTERPOLATOR
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { onRadiusUpdate(this@HeartPulseAnimationView, it) }
        }
    }

    /**
     * Builds two sequences, one for the glow and one for the dot, with two animators per interval.
     * Both sequences use the same durations and delays, so they stay in step. Any earlier sets are
     * replaced here, not cancelled; startPlaying stops them first.
     */
    private fun playHeartbeatAnimation(pattern: List<Int>) {
        val scaleAnimators = mutableListOf<Animator>()
        val alphaAnimators = mutableListOf<Animator>()

        mainAnimatorSet = AnimatorSet()
        alphaAnimatorSet = AnimatorSet()
        scaleAnimatorSet = AnimatorSet()

        // The first interval doubles as the delay before the first beat
        var delay = if (pattern.isNotEmpty()) pattern[0].toLong() else START_DELAY_DURATION_MS
        for (interval in pattern) {
            // Example: an interval of 900 gives 100 ms. The lub then starts after a delay of 900
            // and lasts 200 ms out and back. The dub follows after 50 ms and lasts another 200 ms.
            var lubDubDuration = interval / LUB_DUB_DURATION_DIVIDER
            lubDubDuration = min(lubDubDuration, LUB_DUB_DURATION_THRESHOLD)
            scaleAnimators.add(
                getRadiusAnimator(
                    lubDubDuration.toLong(),
                    delay,
                    RADIUS_LUB_MULTIPLIER
                )
            )
            scaleAnimators.add(
                getRadiusAnimator(
                    lubDubDuration.toLong(),
                    MID_PAUSE_DURATION_MS,
                    RADIUS_DUB_MULTIPLIER
                )
            )
            alphaAnimators.add(
                getAlphaAnimator(
                    lubDubDuration.toLong(),
                    delay,
                    ALPHA_START,
                    LUB_ALPHA_END
                )
            )
            alphaAnimators.add(
                getAlphaAnimator(
                    lubDubDuration.toLong(),
                    MID_PAUSE_DURATION_MS,
                    ALPHA_START,
                    DUB_ALPHA_END
                )
            )
            // The delay before the next lub. With an interval of 900 and a half of 100, it is 900
            // - 50 - 300 = 550 ms.
            delay = (interval - MID_PAUSE_DURATION_MS - lubDubDuration * END_PAUSE_DURATION_MULTIPLIER).toLong()
        }
        alphaAnimatorSet?.playSequentially(alphaAnimators)
        scaleAnimatorSet?.playSequentially(scaleAnimators)
        mainAnimatorSet?.addListener(animatorListener)
        // The listener is on the outer set only, so the restart in onAnimationEnd waits for both
        // sequences to finish.
        mainAnimatorSet?.playTogether(alphaAnimatorSet, scaleAnimatorSet)
        mainAnimatorSet?.start()
    }

    // Update the invert path when the original path has changed.
    private fun updateInvertedPath() {
        invertedPath.apply {
            reset()
            addRect(
                0f,
                0f,
                this@HeartPulseAnimationView.width.toFloat(),
                this@HeartPulseAnimationView.height.toFloat(),
                Path.Direction.CW
            )
            // Leaves the region of the view outside the heart, which dispatchDraw clears.
            op(pathData, Path.Op.DIFFERENCE)
        }
    }

    /**
     * Fits the path into a width × height box, keeping its aspect ratio, and centres it there.
     * Example: bounds of 200 × 100 in 300 × 300 give a scale of min(1.5, 3) = 1.5 and a scaled
     * size of 300 × 150. That makes dx = 0 and dy = 75.
     */
    private fun updatePathScale(width: Int, height: Int) {
        val bound = RectF()
        pathData.computeBounds(bound, false)

        // Calculate scale factors for both axes
        val scaleX = width / bound.width()
        val scaleY = height / bound.height()

        // Use the smaller scale factor to ensure the path fits without stretching
        val scale = min(scaleX, scaleY)

        // Create a matrix for scaling and translating
        val matrix = Matrix()
        matrix.setScale(scale, scale)

        // Calculate the scaled width and height
        val scaledWidth = bound.width() * scale
        val scaledHeight = bound.height() * scale

        // Calculate the translation to center the path
        val dx = (width - scaledWidth) / 2 - bound.left * scale
        val dy = (height - scaledHeight) / 2 - bound.top * scale
        matrix.postTranslate(dx, dy)

        // Apply the transformation matrix
        pathData.transform(matrix)
    }

    /**
     * Starts again from the untouched outline on each layout, so the scale and offset are not
     * applied on top of the previous layout's.
     */
    private fun updatePaths() {
        pathData.reset()
        pathData.addPath(originalPathData)
        updatePathScale(heartImage.width, heartImage.height)
        centerPath()
        updateInvertedPath()
    }

    /**
     * Example: a 200 × 200 image in a 300 × 300 view gives a radius of 40, since 80 + 200 fits in
     * 300. With a headroom of 2.5, radiusWhenAnimated becomes (300 - 200) / 2 / 2.5 = 20, because
     * 40 × 2 × 2.5 + 200 would exceed 300.
     */
    private fun updateRadius() {
        // Calculate the current blob size with scale = 1 and blur = current blur
        var radius = 0.2f * max(heartImage.width, heartImage.height).toFloat()
        if (radius * 2 + heartImage.height > height) radius = (height - heartImage.height) / 2f
        if (radius * 2 + heartImage.width > width) radius = (width - heartImage.width) / 2f
        // With no room for a glow, the earlier radius is kept. If none was ever set, it stays 0,
        // and startPlaying keeps deferring.
        if (radius <= 0) return

        this.radius = radius

        // Calculate the current blob size with scale = 1 and blur = blur applied in animation
        val maxMultiplier = max(RADIUS_LUB_MULTIPLIER, RADIUS_DUB_MULTIPLIER) * 1.25f
        radiusWhenAnimated = radius

        if (radiusWhenAnimated * 2 * maxMultiplier + heartImage.height > height) {
            radiusWhenAnimated = (height - heartImage.height) / 2f / maxMultiplier
        }
        if (radiusWhenAnimated * 2 * maxMultiplier + heartImage.width > width)
            radiusWhenAnimated = (width - heartImage.width) / 2f / maxMultiplier

        // The resting glow. onRadiusUpdate replaces this filter while the animation runs.
        paint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER)
    }

    /**
     * Children are drawn first. The area outside the heart is then cleared, and the outline is
     * painted last, so its outer blur shows on the cleared area in paint's colour.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.drawPath(invertedPath, clearPaint)
        paint.xfermode = null
        canvas.drawPath(pathData, paint)
    }

    /**
     * Cancelling goes through animatorListener, so the loop does not restart after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainAnimatorSet?.cancel()
        mainAnimatorSet = null
        scaleAnimatorSet = null
        alphaAnimatorSet = null
    }

    /**
     * Replays a deferred pattern once layout produces a radius. The pattern also restarts when the
     * radius changes while a pattern is still deferred.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val oldRadius = radius
        updateRadius()
        updatePaths()
        if (isPendingAnimation || oldRadius != radius) {
            pendingPattern?.let { startPlaying(it) }
        }
    }

    fun reset() {
        heartImage.setImageResource(DrawableIds.ic_heart_silhouette_big)
        invalidate()
    }

    fun setDotVisibility(enabled: Boolean) {
        heartDot.visibility = if (enabled) VISIBLE else GONE
    }

    /**
     * The version string is part of Glide's cache key, so a new version loads a new image instead
     * of the cached one. The silhouette is shown while loading and on error.
     */
    fun setPhoto(storageReference: StorageReference, version: String) {
        val options = RequestOptions()
            .signature(ObjectKey(version))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        val croppedOptions = options.placeholder(DrawableIds.ic_heart_silhouette_big)
            .error(DrawableIds.ic_heart_silhouette_big)
            .centerCrop()

        Glide.with(context)
            .asBitmap()
            .apply(croppedOptions)
            .load(storageReference)
            .into(heartImage)
    }

    /**
     * Unlike the storage variant, this has no placeholder, no error image and no centre crop, and
     * the cache key comes from the Uri alone.
     */
    fun setPhoto(photoUri: Uri) {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        Glide.with(context)
            .asBitmap()
            .apply(options)
            .load(photoUri)
            .into(heartImage)
    }

    /**
     * Needs a non-zero radius, which exists only after a layout. Before that, the pattern is
     * stored for onLayout to start.
     */
    fun startPlaying(pattern: List<Int>) {
        if (isStarted) stopPlaying()
        if (radius == 0f) {
            isPendingAnimation = true
            pendingPattern = pattern
            return
        } else {
            isPendingAnimation = false
            pendingPattern = null
        }
        playHeartbeatAnimation(pattern)
    }

    /**
     * Removing the outer set's listeners after the cancel ensures the cancelled set cannot start
     * itself again. It also drops any deferred pattern.
     */
    fun stopPlaying() {
        mainAnimatorSet?.cancel()
        alphaAnimatorSet?.cancel()
        scaleAnimatorSet?.cancel()
        mainAnimatorSet?.removeAllListeners()
        isStarted = false
        isPendingAnimation = false
        pendingPattern = null
    }

    /**
     * Tints the dot and sets the colour of the blurred glow.
     */
    fun updateColor(color: Int) {
        heartDot.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        paint.color = color
        invalidate()
    }

    fun updateImage(uri: Uri) {
        setPhoto(uri)
    }
}
