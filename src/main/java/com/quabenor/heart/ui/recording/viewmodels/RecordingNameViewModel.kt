/*
 * Keeps the picked name in memory: getName returns null until onNamePicked runs, and later picks
 * overwrite it.
 */
package com.quabenor.heart.ui.recording.viewmodels

import androidx.lifecycle.ViewModel

class RecordingNameViewModel : ViewModel() {
    private var _name: String? = null

    fun getName() = _name

    fun onNamePicked(name: String) {
        this._name = name
    }
}
