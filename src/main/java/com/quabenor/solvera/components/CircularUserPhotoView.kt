package com.quabenor.solvera.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageReference
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.models.User
import drawables.DispatcherProvider

/**
 * attrs is non-null, so there is no one-argument constructor; the view needs an AttributeSet.
 */
class CircularUserPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val avatarDrawable: Drawable? =
        DispatcherProvider.getDrawable(context, R.drawable.ic_person)

    private fun setPhoto(photoUri: Uri) {
        val options = W2.h_2()
            .e(G2.l_2.a)
            .a(W2.h_2.A())
            .o(avatarDrawable)
        Glide
            .e(context)
            .b()
            .x(N2.l_2.b, N2.k())
            .a(options)
            .I(photoUri)
            .G(this)
    }

    fun reset() {
        setImageResource(R.drawable.ic_person)
    }

    private fun setPhoto(storageReference: StorageReference, version: Int) {
        val options = W2.h_2()
            .e(G2.l_2.a)
            .a(W2.h_2.A())
            .t(Y2.d_2(version.toString()))
            .o(avatarDrawable)
            .g(avatarDrawable)

        Glide
            .e(context)
            .b()
            .J(storageReference)
            .a(options)
            .x(N2.l_2.b, N2.k())
            .G(this)
    }

    fun setPhoto(user: User) {
        // A null upload Uri is folded into EMPTY so one when covers both cases.
        val photoUri = user.photoUriToUpload ?: Uri.EMPTY
        // A pending upload wins. DELETE_URI shows the placeholder. With no pending Uri, the stored
        // image loads only if the profile has one; otherwise the placeholder shows.
        when (photoUri) {
            FirebaseStorageHelper.DELETE_URI -> reset()
            Uri.EMPTY -> {
                if (user.userProfile.hasImage) {
                    val ref = FirebaseStorageHelper.imgStorageRefFromFirebaseId(user.firebaseId)
                    setPhoto(ref, user.userProfile.version)
                } else
                    reset()
            }
            else -> setPhoto(photoUri)
        }
    }
}
