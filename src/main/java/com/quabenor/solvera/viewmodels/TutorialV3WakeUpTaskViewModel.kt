/*
 * Links a tutorial step to the BLE bond client by passing on only double-tap events and forwarding
 * mode-change requests unchanged.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleEvent
import com.quabenor.solvera.bondtouchble.bluetooth.OnDoubleTapEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

class TutorialV3WakeUpTaskViewModel(
    private val bleBondClient: BleBondClient
) : ViewModel() {
    /**
     * Items keep the BondBleEvent type, so collectors must cast them to OnDoubleTapEvent to reach
     * its members.
     */
    val doubleTapEventFlow: Flow<BondBleEvent> =
        bleBondClient.eventFlow.filter { it is OnDoubleTapEvent }

    fun sendChangeModeMessage(isNoActionMode: Boolean, vibrate: Boolean, singleBreathe: Boolean) {
        bleBondClient.sendChangeModeMessage(isNoActionMode, vibrate, singleBreathe)
    }
}
