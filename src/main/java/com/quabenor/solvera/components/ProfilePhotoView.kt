/*
 * Shows a profile photo in a constraint layout, draws a colored ring around it and, when flagged
 * online, a two-tone dot near its lower right corner. The constructor inflates the layout, builds
 * a Glide target that shows and hides a progress view, reads the size and default-photo
 * attributes, and registers a layout listener that computes the ring and dot geometry from the
 * photo's position. dispatchDraw paints those shapes over the children using the stored color and
 * online flag, which setColor, resetColor and setOnline change before invalidating. Both setPhoto
 * overloads load through Glide into one shared target, and some paths fall back to the default
 * drawable.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.signature.ObjectKey
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.getColorFromAttr
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.models.ProfileImageStorageInfo

class ProfilePhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0):
    ConstraintLayout(context, attrs, defStyleAttr)  {

    private lateinit var photo: ImageView
    private lateinit var progress: View
    /**
     * Stroke paint for the ring; its color is reassigned from color on every draw, so setColor
     * only needs to invalidate.
     */
    private var paintCircle = Paint()

    private val connectedOuterCirclePaint = Paint()
    private val connectedInnerCirclePaint = Paint()

    private var relativeTopToParent: Int = 0
    private var relativeLeftToParent: Int = 0
    /**
     * Dot and ring geometry is in this layout's coordinates and stays at 0 until the layout
     * listener first runs.
     */
    private var onlineCenterX = 0f
    private var onlineCenterY = 0f
    private var onlineRadius = 0f

    private var glowCenterX = 0f
    private var glowCenterY = 0f
    private var glowRadius = 0f
    /**
     * Ring stroke width in pixels; dispatchDraw shrinks the radius by half of it so the stroke
     * stays inside the photo's bounds.
     */
    private var glowStrokeSize: Int = 0

    /**
     * Every load goes into this single target, so Glide clears the previous request on it when a
     * new load starts.
     */
    private lateinit var bitmapImageViewTarget: BitmapImageViewTarget
    private var color: Int = 0
    private var defaultColor = 0
    private var isOnline = false

    /**
     * Drawn when there is no photo and used as the error image; it stays null if the attribute is
     * not set.
     */
    private var avatarDrawable: Drawable? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.profile_photo_view, this).apply {
                photo = findViewById(R.id.image)
                progress = findViewById(R.id.progress)

                defaultColor = ContextCompat.getColor(context, R.color.md_grey_800)
                setColor(defaultColor)

                // Clearing the image on start keeps the previous photo from showing while the new
                // one loads behind the progress view.
                bitmapImageViewTarget = object : BitmapImageViewTarget(photo) {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        progress.visibility = View.VISIBLE
                        photo.setImageDrawable(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        progress.visibility = View.GONE
                        super.onLoadFailed(errorDrawable)
                    }

                    // Called with the decoded bitmap on success; the progress view is hidden
                    // before the bitmap is displayed.
                    override fun setResource(resource: Bitmap?) {
                        progress.visibility = View.GONE
                        super.setResource(resource)
                    }
                }

                attrs.let {
                    val typedArray =
                        context.theme.obtainStyledAttributes(it, R.styleable.ProfilePhotoView, defStyleAttr, 0)
                        // The try/finally makes sure the typed array is recycled even if reading
                        // an attribute throws.
                        try {
                            glowStrokeSize = resources.getDimensionPixelSize(R.dimen.profile_photo_view_glow_size)
                            paintCircle.apply {
                                setAntiAlias(true)
                                setDither(true)
                                strokeWidth = glowStrokeSize.toFloat()
                                style = Paint.Style.STROKE
                                strokeJoin = Paint.Join.ROUND
                                strokeCap = Paint.Cap.ROUND
                            }

                            connectedOuterCirclePaint.color = context.getColorFromAttr(R.attr.colorSurface)
                            connectedInnerCirclePaint.color = context.resources.getColor(R.color.green8)
                            connectedOuterCirclePaint.isAntiAlias = true
                            connectedInnerCirclePaint.isAntiAlias = true

                            typedArray.apply {
                                // A size of 0, the default, keeps the layout's own size; a
                                // positive value sets width and height alike, so the photo stays
                                // square.
                                getDimensionPixelSize(R.styleable.ProfilePhotoView_photo_size, 0).apply {
                                    if (this > 0) {
                                        photo.layoutParams.width = this
                                        photo.layoutParams.height = this
                                    }
                                }
                                avatarDrawable = getDrawable(R.styleable.ProfilePhotoView_default_photo)
                                photo.setImageDrawable(avatarDrawable)
                                // inflate with this as root returns this view, so the listener
                                // watches the whole component, not just the photo.
                                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                    // one-shot listener: computes the circle positions after the first layout
                                    override fun onLayoutChange(
                                        v: View,
                                        left: Int,
                                        top: Int,
                                        right: Int,
                                        bottom: Int,
                                        oldLeft: Int,
                                        oldTop: Int,
                                        oldRight: Int,
                                        oldBottom: Int
                                    ) {
                                        // Removing the listener first means later size changes
                                        // keep the geometry from the first layout.
                                        v.removeOnLayoutChangeListener(this)

                                        val rect = Rect()
                                        // The drawing rect is moved into the parent's coordinates;
                                        // the cast requires the parent to be a ViewGroup.
                                        v.getDrawingRect(rect)
                                        (this@ProfilePhotoView.parent as ViewGroup)
                                            .offsetDescendantRectToMyCoords(this@ProfilePhotoView, rect)
                                        relativeTopToParent = rect.top
                                        relativeLeftToParent = rect.left

                                        // photo.x and photo.y are relative to this layout, which
                                        // matches the canvas dispatchDraw draws on.
                                        glowCenterX = photo.x + photo.width / 2.0f
                                        glowCenterY = photo.y + photo.height / 2.0f
                                        glowRadius = photo.height / 2f

                                        // For a 70 px photo at x = 0, the dot center is 70 - 10 =
                                        // 60 and its radius is 14.
                                        onlineCenterX = photo.x + photo.width  - photo.width / 7f
                                        onlineCenterY = photo.y + photo.height  - photo.height / 7f
                                        onlineRadius = photo.height / 5f
                                    }
                                })
                            }
                        } finally {
                            typedArray.recycle()
                        }
                }
            }
    }

    fun reset() {
        photo.setImageDrawable(avatarDrawable)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        paintCircle.color = color
        paintCircle.alpha = 255
        // With a 70 px photo and a 4 px stroke, the radius is 35 - 2 = 33, so the stroke covers 31
        // to 35 and ends at the photo's edge.
        canvas.drawCircle(glowCenterX, glowCenterY, glowRadius - glowStrokeSize / 2.0f, paintCircle)

        if(isOnline){
            canvas.drawCircle(onlineCenterX, onlineCenterY, onlineRadius, connectedOuterCirclePaint)
            // The inner circle takes 2/3 of the radius (9.33 for 14), so the surface-colored outer
            // circle shows as a border around the green dot.
            canvas.drawCircle(onlineCenterX, onlineCenterY, onlineRadius * 2f/3f, connectedInnerCirclePaint)

        }
    }

    fun setOnline(isOnline: Boolean) {
        this.isOnline = isOnline
        invalidate()
    }

    fun setColor(color: Int) {
        this.color = color
        invalidate()
    }

    fun getColor(): Int {
        return this.color
    }

    fun resetColor() {
        this.color = defaultColor
        invalidate()
    }

    fun setPhoto(info: ProfileImageStorageInfo) {
        // A null URI is mapped to Uri.EMPTY, so the storage branch below handles both cases.
        when (info.photoUri) {
            null -> Uri.EMPTY
            else -> info.photoUri
        }.let {
            // The delete marker puts back the default drawable instead of loading anything.
            if (it == FirebaseStorageHelper.DELETE_URI) {
                reset()
            } else if (it == Uri.EMPTY) {
                // Storage loading needs both the flag and a reference; otherwise the default
                // drawable is shown.
                if (info.hasImage && info.storageReference != null) {
                    val requestOptions =
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.centerCropTransform())
                            .signature(ObjectKey(info.version.toString()))

                    // The alternative reference is built as a separate request that falls back to
                    // the default drawable if it fails.
                    Glide.with(context)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(info.alternativeReference)
                        .error(avatarDrawable)
                        .let {
                            // The main storage request shows the alternative request as its
                            // thumbnail until its own bitmap arrives.
                            Glide.with(context)
                                .asBitmap()
                                .apply(requestOptions)
                                .load(info.storageReference)
                                .thumbnail(it)
                                .into(bitmapImageViewTarget)
                        }
                } else {
                    reset()
                }
            } else {
                // it cannot be null here because null was mapped to Uri.EMPTY above.
                setPhoto(it!!)
            }
        }
    }

    /**
     * No signature is set, so the cache key depends only on the URI, and no error drawable is
     * given.
     */
    fun setPhoto(photoUri: Uri) {
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.centerCropTransform())

        Glide.with(context)
            .asBitmap()
            .apply(requestOptions)
            .load(photoUri)
            .into(bitmapImageViewTarget)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Alpha applies to the whole view, so the ring and the dot also fade while the view is
        // pressed.
        alpha = if (pressed) 0.5f else 1.0f
    }
}
