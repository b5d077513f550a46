/*
 * Builds the dialog and gives its window the zoom animation style; when the dialog has no window,
 * the style is not set.
 */
package com.quabenor.solvera.bondcommon.helpers

import androidx.appcompat.app.AlertDialog
import com.quabenor.solvera.bondcommon.R

fun AlertDialog.Builder.createWithZoomAnimation(): AlertDialog {
    val dialog = create()
    dialog.window.apply {
        this?.attributes?.apply {
            windowAnimations = R.style.Widget_Bond_AlertDialogAnimation
        }
    }
    return dialog
}
