package com.quabenor.solvera

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The remove-photo entry of the photo chooser: it answers at once with EXTRA_REMOVE_PHOTO, which
 * PickOrTakePictureImpl reports as a delete.
 */
class RemovePhotoActivityIntent : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_REMOVE_PHOTO, true))
        finish()
    }

    companion object {
        const val EXTRA_REMOVE_PHOTO = "com.quabenor.solvera.EXTRA_REMOVE_PHOTO"
    }
}
