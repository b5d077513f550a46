/*
 * Keeps the picked color in memory: getColor returns null until onColorPicked runs, and later
 * picks overwrite it.
 */
package com.quabenor.heart.ui.recording.viewmodels

import androidx.lifecycle.ViewModel

class RecordingColorViewModel : ViewModel() {
    private var _color: Int? = null

    fun getColor() = _color

    fun onColorPicked(color: Int) {
        this._color = color
    }
}
