/*
 * Picks the four string resources for the cancel confirmation dialog: one set for leaving a
 * sharing flow and another for leaving a recording.
 */
package com.quabenor.heart.ui.recording

import com.quabenor.solvera.R

// Values are string resource ids
data class CancelDialogText(
    val title: Int,
    val message: Int,
    val positiveButton: Int,
    val negativeButton: Int
) {
    companion object {
        /**
         * True gives the sharing texts with a discard button; false gives the recording texts,
         * whose negative button keeps recording.
         */
        fun get(fromSharing: Boolean) = if(fromSharing) {
            CancelDialogText(
                R.string.dialog_close_heartbeat_sharing_title,
                R.string.dialog_close_heartbeat_sharing_description,
                R.string.discard_sharing,
                R.string.cancel_sharing_keep_editing
            )
        } else {
            CancelDialogText(
                R.string.dialog_close_recording_heartbeat_title,
                R.string.dialog_close_recording_heartbeat_description,
                R.string.yes_cancel,
                R.string.keep_recording
            )
        }
    }
}
