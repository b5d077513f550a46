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
import colors.ContextColors
import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageReference
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.LocalEncryptedFile
import drawables.DispatcherProvider

class ChatPhotoView : ConstraintLayout {

    private val photo: ImageView
    /**
     * Default outline colour; resetColor restores it.
     */
    private var color: Int = ContextColors.getColor(context, R.color.solvera_purple)
    private val circularProgressDrawable: O1.c_2

    constructor(appContext: Context, attrs: AttributeSet) : super(appContext, attrs) {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.chat_photo_icon, this)
        photo = inflatedView.findViewById(R.id.chat_photo_view)

        // This background is the drawable that dispatchDraw strokes, so it must be a
        // GradientDrawable.
        photo.background = DispatcherProvider.getDrawable(context, R.drawable.solvera_avatar)

        // One instance, started once here, is passed to every photo request of this view.
        circularProgressDrawable = O1.c_2(appContext)
        circularProgressDrawable.b()
        // color scheme of the loading spinner
        val ring = circularProgressDrawable.a
        ring.h = intArrayOf(ContextColors.getColor(context, R.color.solvera_purple))
        ring.a(0)
        ring.a(0)
        circularProgressDrawable.invalidateSelf()
        circularProgressDrawable.start()
    }

    /**
     * Scales by the system density and truncates, e.g. 3 at density 2.0 gives 6 px and at 1.5
     * gives 4 px.
     */
    private fun getPx(px: Int) : Int {
        return (px * Resources.getSystem().displayMetrics.density).toInt()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The stroke is set after the children draw, so a colour change shows only on the next
        // redraw.
        super.dispatchDraw(canvas)
        (photo.background as GradientDrawable).setStroke(getPx(3), color)
    }

    fun resetColor() {
        color = ContextColors.getColor(context, R.color.solvera_purple)
    }

    /**
     * Does not invalidate; the new colour appears when the view next draws.
     */
    fun setColor(color: Int) {
        this.color = color
    }

    /**
     * Local files are read through LocalEncryptedFile rather than by plain Uri.
     */
    fun setPhoto(context: Context, photoUri: Uri) {
        val options = W2.h_2()
            .e(G2.l_2.b)
            .f(R.drawable.no_image)
            .h()
            .w(
                E2.f_2(
                    N2.i_2(),
                    N2.A_2(getPx(8))
                ),
                true
            )

        Glide
            .b(context)
            .b(context)
            .a(Drawable::class.java)
            .J(LocalEncryptedFile(photoUri))
            .a(options)
            .f(R.drawable.no_image)
            .h()
            .o(circularProgressDrawable)
            .G(photo)
    }

    fun setPlaceHolder(context: Context){
        val requestBuilder = Glide
            .b(context)
            .b(context)
            .a(Drawable::class.java)
        requestBuilder.C(requestBuilder.J(R.drawable.no_image)).G(photo)
    }

    fun setPhoto(context: Context, storageReference: StorageReference) {
        val options = W2.h_2()
            .e(G2.l_2.b)
            .w(
                E2.f_2(
                    N2.i_2(),
                    N2.A_2(getPx(8))
                ),
                true
            )
            .f(R.drawable.no_image)
            .h()

        Glide
            .b(context)
            .b(context)
            .a(Drawable::class.java)
            .J(storageReference)
            .a(options)
            .o(circularProgressDrawable)
            .G(photo)
    }

    companion object {
        val TAG: String? = ChatPhotoView::class.simpleName
    }
}
