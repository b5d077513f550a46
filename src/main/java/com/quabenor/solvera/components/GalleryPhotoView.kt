/*
 * Shows one photo in an ImageView inflated from R.layout.image_view, with a spinning
 * CircularProgressDrawable while it loads. resetPhoto shows the spinner, and setPhoto asks Glide
 * to load the Uri, wrapped in LocalEncryptedFile, into the same ImageView, using the spinner as
 * the placeholder.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.LocalEncryptedFile

class GalleryPhotoView(
    appContext: Context,
    attrs: AttributeSet,
) : ConstraintLayout(appContext, attrs) {

    companion object {
        const val OVERRIDE_WIDTH = 768
        const val OVERRIDE_HEIGHT = 1024
        val TAG = GalleryPhotoView::class.simpleName
    }

    private val photo: ImageView
    private val circularProgressDrawable = CircularProgressDrawable(appContext)

    // region UI
    init {
        // Passing this as the root attaches the inflated layout to this ConstraintLayout, so the
        // photo view is found inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.image_view, this)
        photo = view.findViewById(R.id.photo)
        // region Loader
        circularProgressDrawable.setStyle(CircularProgressDrawable.LARGE)
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.background_dark))
        // The drawable is started once here and then reused for resetPhoto and as Glide's
        // placeholder, so it is already spinning whenever it is shown.
        circularProgressDrawable.start()
        // endregion
    }
    // endregion

    fun resetPhoto() {
        photo.setImageDrawable(circularProgressDrawable)
    }

    fun setPhoto(context: Context, photoUri: Uri) {
        // The signature keys Glide's cache on the Uri string. DiskCacheStrategy.NONE keeps loaded
        // images off Glide's disk cache, and override decodes at 768 by 1024 instead of the view's
        // own size.
        val requestOptions = RequestOptions()
            .signature(ObjectKey(photoUri.toString()))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(OVERRIDE_WIDTH, OVERRIDE_HEIGHT)
            .fallback(R.drawable.placeholder_shape)
        Glide
            .with(context)
            .load(LocalEncryptedFile(photoUri))
            .apply(requestOptions)
            .placeholder(circularProgressDrawable)
            .into(photo)
    }
}
