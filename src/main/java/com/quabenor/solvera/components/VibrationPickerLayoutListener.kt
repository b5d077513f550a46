/*
 * Runs once after the first global layout: it unregisters itself from the root view's tree
 * observer, then positions the picker's floating label for the seek bar's current progress.
 */
package com.quabenor.solvera.components

import android.view.View
import android.view.ViewTreeObserver

class VibrationPickerLayoutListener(
    private val rootView: View,
    private val pickerView: VibrationPickerView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        pickerView.updatePickerLabel(
            pickerView.vibrationPickerSeekBar,
            pickerView.vibrationPickerSeekBar.progress
        )
    }
}
