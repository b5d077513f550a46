/*
 * Shows one gallery thumbnail: the inflated layout holds the photo, a colour strip and a dimming
 * overlay, and callers set each of them separately. setPhoto loads a local encrypted file through
 * Glide into the photo view. The spinning progress drawable is built and started once in the
 * constructor and is reused as the placeholder for every load.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.LocalEncryptedFile

/**
 * This class is for the thumbnails in the gallery
 */
class GalleryThumbnailView : ConstraintLayout {

    companion object {
        val TAG = GalleryThumbnailView::class.simpleName
    }

    private val photo: ImageView
    private val userColorView: View
    private val unselectedPhotoDim: View
    private val circularProgressDrawable: CircularProgressDrawable

    /**
     * Only this two-argument constructor exists, so the view can only be created through layout
     * inflation with a non-null attribute set.
     */
    constructor(appContext: Context, attrs: AttributeSet) : super(appContext, attrs) {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // lookups below search this view.
        val v = LayoutInflater.from(context).inflate(R.layout.gallery_thumbnail, this)
        photo = v.findViewById(R.id.photo)
        userColorView = v.findViewById(R.id.user_color)
        unselectedPhotoDim = v.findViewById(R.id.unselected_photo_dim)

        circularProgressDrawable = CircularProgressDrawable(appContext)
        circularProgressDrawable.setStyle(CircularProgressDrawable.LARGE)
        // single colour scheme, colour index reset to the first entry
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(appContext, R.color.holo_orange_dark))

        // Started once here and never stopped, so it is already animating whenever a later load
        // shows it as the placeholder.
        circularProgressDrawable.start()
    }

    fun setColor(color: Int) {
        userColorView.setBackgroundColor(color)
    }

    fun setPhoto(fragment: Fragment, photoUri: Uri) {
        // Disk caching is switched off, so each load reads the file again through
        // LocalEncryptedFile instead of reusing a stored copy on disk.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        // Binding the request to the fragment ties its lifetime to that fragment; the spinner
        // stays visible until the drawable is ready.
        Glide.with(fragment).`as`(Drawable::class.java)
            .load(LocalEncryptedFile(photoUri))
            .apply(requestOptions)
            .centerCrop()
            .placeholder(circularProgressDrawable)
            .into(photo)
    }

    fun toggleDim(dim: Boolean) {
        // GONE rather than INVISIBLE, so the overlay takes no layout space when the photo is not
        // dimmed.
        unselectedPhotoDim.visibility = if (dim) View.VISIBLE else View.GONE
    }
}
