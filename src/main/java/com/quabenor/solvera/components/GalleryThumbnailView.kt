package com.quabenor.solvera.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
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
    private val circularProgressDrawable: O1.c_2

    constructor(appContext: Context, attrs: AttributeSet) : super(appContext, attrs) {
        val v = LayoutInflater.from(context).inflate(R.layout.gallery_thumbnail, this)
        photo = v.findViewById(R.id.photo)
        userColorView = v.findViewById(R.id.user_color)
        unselectedPhotoDim = v.findViewById(R.id.unselected_photo_dim)

        circularProgressDrawable = O1.c_2(appContext)
        circularProgressDrawable.b()
        // single colour scheme, colour index reset to the first entry
        val ring = circularProgressDrawable.a
        ring.h = intArrayOf(R.color.holo_orange_dark)
        ring.a(0)
        ring.a(0)
        circularProgressDrawable.invalidateSelf()

        circularProgressDrawable.start()
    }

    fun setColor(color: Int) {
        userColorView.setBackgroundColor(color)
    }

    fun setPhoto(fragment: Fragment, photoUri: Uri) {
        val requestOptions = W2.h_2()
            .e(G2.l_2.b)

        Glide.with(fragment).`as`(Drawable::class.java)
            .J(LocalEncryptedFile(photoUri))
            .apply(requestOptions)
            .x(N2.l_2.c, N2.i_2())
            .o(circularProgressDrawable)
            .into(photo)
    }

    fun toggleDim(dim: Boolean) {
        unselectedPhotoDim.visibility = if (dim) View.VISIBLE else View.GONE
    }
}
