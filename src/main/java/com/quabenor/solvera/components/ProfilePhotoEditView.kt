/*
 * Shows a circle-cropped avatar loaded through Glide, with a ring in the accent colour around it.
 * Each draw paints the ring, clips out the bottom band, then paints the photo and the ring again,
 * so inside the band only the first ring shows. Glide delivers the drawable into bitmap through a
 * view target that invalidates the view, which triggers the redraw.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomViewTarget
import com.quabenor.solvera.R

/**
 * Custom photo editing view for the avatar edit view
 */
class ProfilePhotoEditView : View {

    /**
     * Kotlin runs property initializers after the View super constructor, so resources is already
     * available here.
     */
    private val strokeSize: Int = resources.getDimensionPixelSize(R.dimen.profile_ring_stoke_size)
    private val paintCircle = Paint()

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    /**
     * Setting this directly does not redraw; only the Glide callbacks below call invalidate.
     */
    var bitmap: Drawable? = null

    /**
     * Delegates with defStyleAttr 0, so the paint setup in the three-argument constructor always
     * runs.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paintCircle.isAntiAlias = true
        paintCircle.isDither = true
        paintCircle.strokeWidth = strokeSize.toFloat()
        paintCircle.style = Paint.Style.STROKE
        paintCircle.strokeJoin = Paint.Join.ROUND
        paintCircle.strokeCap = Paint.Cap.ROUND
        paintCircle.color = ContextCompat.getColor(context, R.color.colorAccent)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn before the clip, so the ring is also visible in the bottom band.
        canvas.drawCircle(centerX, centerY, radius - strokeSize / 2, paintCircle)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Clips out everything from 72.5 % of the height downward; for a 400 px tall view rows
            // 290 to 400 are excluded.
            canvas.clipOutRect(0f, (height - height * 0.275f),width.toFloat(), height.toFloat())
        } else {
            canvas.clipRect(0f, (height - height * 0.275f),width.toFloat(), height.toFloat(),
                Region.Op.DIFFERENCE)
        }

        val d = bitmap
        if (d != null) {
            // The drawable is stretched to the full canvas size.
            d.setBounds(0, 0, canvas.width, canvas.height)
            d.draw(canvas)
        }

        // Drawn after the photo so the ring lies on top of it above the clipped band.
        canvas.drawCircle(centerX, centerY, radius - strokeSize / 2, paintCircle)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = w / 2f
        centerY = h / 2f

        // The radius comes from the height alone, as in the first ring.
        radius = centerY
    }

    fun setPhoto(imageResource: Uri) {
        // Caches on disk and applies a circular crop to the loaded image.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.circleCropTransform())

        val requestBuilder = Glide.with(context).`as`(Drawable::class.java)
            .load(imageResource)
            .apply(options)

        // A failed load is ignored, so bitmap keeps whatever it held before.
        requestBuilder.into(object : CustomViewTarget<View, Drawable>(this) {
                override fun onLoadFailed(errorDrawable: Drawable?) {}

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    bitmap = resource
                    invalidate()
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    // These options set no placeholder, so clearing the request normally leaves
                    // bitmap null and the photo disappears.
                    bitmap = placeholder
                    invalidate()
                }

            })
    }
}
