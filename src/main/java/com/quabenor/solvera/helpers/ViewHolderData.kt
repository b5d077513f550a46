/*
 * Holds one row's view and action button and computes at construction how far the row may
 * translate to reveal that button.
 */
package com.quabenor.solvera.helpers

import android.view.View
import android.view.ViewGroup
import android.widget.Button

data class ViewHolderData(
    val position: Int,
    val itemView: View,
    val addMeaningButton: Button,
    val isSwipeableLeft: Boolean = false,
    val isSwipeableRight: Boolean = false,
    val cancelAnimationMethod: (() -> Unit)? = null
) {
    var minTx = 0f
    var maxTx = 0f

    /**
     * A left swipe takes precedence. Width 120 with marginEnd 16 gives minTx -136. The width is
     * read once, here, and is 0 if the button has not been laid out yet.
     */
    init {
        if (isSwipeableLeft) {
            minTx = -(addMeaningButton.width + ((addMeaningButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd
                ?: 0)).toFloat()
        } else if (isSwipeableRight) {
            maxTx = (addMeaningButton.width + ((addMeaningButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                ?: 0)).toFloat()
        }
    }
}
