package com.quabenor.heart.ui.recording

// Values are string resource ids
data class CancelDialogText(
    val title: Int,
    val message: Int,
    val positiveButton: Int,
    val negativeButton: Int
) {
    /**
     * Both sets hold four string resource ids in the order title, message, positive button,
     * negative button.
     */
    companion object {
        fun get(fromSharing: Boolean) = if(fromSharing) {
            CancelDialogText(
                2131952010,
                2131952009,
                2131952062,
                2131951799
            )
        } else {
            CancelDialogText(
                2131952012,
                2131952011,
                2131952997,
                2131952465
            )
        }
    }
}
