/*
 * Exposes three Bluetooth control calls to the UI, passing each one's arguments unchanged to the
 * injected BleBondClient and returning whatever that client returns.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient

class BleControlViewModel(private val bleBondClient: BleBondClient) : ViewModel() {

    fun activateTutorialBottomIndicator(color: Int) =
        bleBondClient.activateTutorialBottomIndicator(color)

    fun disableColor() =
        bleBondClient.disableColor()

    fun sendChangeModeMessage(isNoActionMode: Boolean, vibrate: Boolean, singleBreathe: Boolean) =
        bleBondClient.sendChangeModeMessage(isNoActionMode, vibrate, singleBreathe)
}
