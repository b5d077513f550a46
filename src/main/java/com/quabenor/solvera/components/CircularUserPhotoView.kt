/*
 * Shows a user's avatar cropped to a circle. setPhoto(User) picks the source: a pending upload
 * Uri, a deletion marker that resets to the person icon, or the stored profile image in Firebase
 * Storage. Glide loads each of these with full caching and the person icon as placeholder.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.models.User

class CircularUserPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val avatarDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_person)

    private fun setPhoto(photoUri: Uri) {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(avatarDrawable)
        Glide
            .with(context)
            .asDrawable()
            .circleCrop()
            .apply(options)
            .load(photoUri)
            .into(this)
    }

    fun reset() {
        setImageResource(R.drawable.ic_person)
    }

    /**
     * The version string is the cache signature, so versions 3 and 4 of the same reference are
     * separate cache entries, and a new version forces a fresh load.
     */
    private fun setPhoto(storageReference: StorageReference, version: Int) {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.circleCropTransform())
            .signature(ObjectKey(version.toString()))
            .placeholder(avatarDrawable)
            .error(avatarDrawable)

        Glide
            .with(context)
            .asDrawable()
            .load(storageReference)
            .apply(options)
            .circleCrop()
            .into(this)
    }

    fun setPhoto(user: User) {
        // A null pending Uri becomes Uri.EMPTY, so the when below treats it as no local change.
        val photoUri = user.photoUriToUpload ?: Uri.EMPTY
        when (photoUri) {
            FirebaseStorageHelper.DELETE_URI -> reset()
            Uri.EMPTY -> {
                // With no local change, the stored image is loaded only if the profile says one
                // exists; otherwise the person icon is shown.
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
