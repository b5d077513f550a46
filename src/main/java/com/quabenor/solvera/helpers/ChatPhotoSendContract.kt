/*
 * Launches the photo-send screen for a gallery request and turns its result into the saved id, or
 * null.
 */
package com.quabenor.solvera.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.quabenor.solvera.ChatPhotoSendActivity
import com.quabenor.solvera.GalleryActivity

class ChatPhotoSendContract : ActivityResultContract<GalleryActivity.PhotoSendRequest, Long?>() {

    override fun createIntent(context: Context, input: GalleryActivity.PhotoSendRequest): Intent {
        return ChatPhotoSendActivity.getIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Long? {
        // A missing intent gives null here, and null is returned either way; a RESULT_OK result
        // without the extra gives -1, which also maps to null.
        val photoMe = intent?.getLongExtra("savedId", -1L)
        return if (resultCode != Activity.RESULT_OK || photoMe == -1L) {
            null
        } else {
            photoMe
        }
    }

}
