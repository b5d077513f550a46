/*
 * Passes the tutorial bottom-indicator colour, and the call that turns it off, straight to the BLE
 * bond client, and keeps no state of its own.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient

class TutorialIndicatorViewModel(
    private val bleBondClient: BleBondClient
): ViewModel() {

    fun activateTutorialBottomIndicator(color: Int) {
        bleBondClient.activateTutorialBottomIndicator(color)
    }

    fun disableColor() {
        bleBondClient.disableColor()
    }
}
