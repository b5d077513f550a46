/*
 * Shows a chat profile photo in a frame with a colored outline, with a purple spinner while it
 * loads. The constructor inflates chat_photo_icon, gives the photo an avatar background and starts
 * the spinner. setColor and resetColor only store an outline color, which dispatchDraw then
 * applies as a 3dp stroke on that background. Photos load through Glide from a local Uri or a
 * Firebase Storage reference, center-cropped with 8dp rounded corners and replaced by no_image on
 * failure.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.storage.StorageReference
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.LocalEncryptedFile

class ChatPhotoView : ConstraintLayout {

    private val photo: ImageView
    /**
     * Outline color read by dispatchDraw; it starts as solvera_purple, and resetColor sets it back
     * to that.
     */
    private var color: Int = ContextCompat.getColor(context, R.color.solvera_purple)
    private val circularProgressDrawable: CircularProgressDrawable

    constructor(appContext: Context, attrs: AttributeSet) : super(appContext, attrs) {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.chat_photo_icon, this)
        photo = inflatedView.findViewById(R.id.chat_photo_view)

        photo.background = ContextCompat.getDrawable(context, R.drawable.solvera_avatar)

        // One spinner is created and started here, then reused as the placeholder by both setPhoto
        // overloads.
        circularProgressDrawable = CircularProgressDrawable(appContext)
        circularProgressDrawable.setStyle(CircularProgressDrawable.LARGE)
        // color scheme of the loading spinner
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.solvera_purple))
        circularProgressDrawable.start()
    }

    /**
     * Converts dp to pixels with the system display density, not the view's context; at density
     * 2.75, getPx(3) truncates 8.25 to 8 and getPx(8) gives 22.
     */
    private fun getPx(px: Int) : Int {
        return (px * Resources.getSystem().displayMetrics.density).toInt()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // After the children are drawn, the stored color is applied as the outline stroke; the
        // cast expects the background set in the constructor to be a GradientDrawable and throws
        // otherwise.
        super.dispatchDraw(canvas)
        (photo.background as GradientDrawable).setStroke(getPx(3), color)
    }

    fun resetColor() {
        color = ContextCompat.getColor(context, R.color.solvera_purple)
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setPhoto(context: Context, photoUri: Uri) {
        // Disk caching is off, so Glide does not write this image to its disk cache.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.no_image)
            .dontAnimate()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(getPx(8))
                )
            )

        // The Uri is wrapped in LocalEncryptedFile, and Glide loads from that wrapper.
        Glide
            .with(context)
            .`as`(Drawable::class.java)
            .load(LocalEncryptedFile(photoUri))
            .apply(options)
            .error(R.drawable.no_image)
            .dontAnimate()
            .placeholder(circularProgressDrawable)
            .into(photo)
    }

    fun setPlaceHolder(context: Context){
        val requestBuilder = Glide
            .with(context)
            .`as`(Drawable::class.java)
        // Shows no_image directly, without the crop and rounded-corner options that the photo
        // loads use.
        requestBuilder.load(R.drawable.no_image).into(photo)
    }

    fun setPhoto(context: Context, storageReference: StorageReference) {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(getPx(8))
                )
            )
            .error(R.drawable.no_image)
            .dontAnimate()

        Glide
            .with(context)
            .`as`(Drawable::class.java)
            .load(storageReference)
            .apply(options)
            .placeholder(circularProgressDrawable)
            .into(photo)
    }

    companion object {
        val TAG: String? = ChatPhotoView::class.simpleName
    }
}
