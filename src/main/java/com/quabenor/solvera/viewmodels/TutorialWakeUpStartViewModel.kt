/*
 * Sends mode-change requests to the BLE client and the tutorial-menu flag to the bond repository,
 * and turns device double taps into the current user's profile color. The color is read from the
 * repository's non-null user flow and held as a StateFlow in viewModelScope. bleDoubleTapFlow
 * passes the client's event flow through DoubleTapFlow and then UserColorFlow.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleEvent
import com.quabenor.solvera.bondtouchble.bluetooth.OnDoubleTapEvent
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TutorialWakeUpStartViewModel(private val bleBondClient: BleBondClient, private val bleBondRepository: BleBondRepository, userRepository: UserRepository) : ViewModel() {
    /**
     * Stays null until the first non-null user arrives, because the launch in init assigns it only
     * after stateIn returns.
     */
    var userColor: StateFlow<Int>? = null

    init {
        viewModelScope.launch {
            // This suspending stateIn waits for the first color and keeps collecting for as long
            // as viewModelScope lives.
            userColor = UserColorCollector(userRepository.currentUserFlow().filterNotNull()).stateIn(this)
        }
    }

    fun sendChangeModeMessage(isNoActionMode: Boolean, vibrate: Boolean, singleBreathe: Boolean) {
        bleBondClient.sendChangeModeMessage(isNoActionMode, vibrate, singleBreathe)
    }

    fun setTutorialModeEnabled(enabled: Boolean) {
        bleBondRepository.setTutorialMenuEnabled(enabled)
    }

    /**
     * Inner so that it can read the outer userColor on each upstream event; the event itself is
     * ignored.
     */
    private inner class UserColorFlow(private val holder: Flow<BondBleEvent>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            holder.collect {
                // The color is read when the tap is emitted, so a tap before the first user loads
                // emits 0.
                collector.emit(userColor?.value ?: 0)
            }
        }

    }

    private class UserColorCollector(private val flow: Flow<User>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect {
                collector.emit(it.userProfile.color)
            }
        }
    }

    private class DoubleTapFlow(private val bleEventFlow: Flow<BondBleEvent>) : Flow<BondBleEvent> {
        override suspend fun collect(collector: FlowCollector<BondBleEvent>) {
            // Only OnDoubleTapEvent passes through; every other event is dropped.
            bleEventFlow.collect {
                when (it) {
                    is OnDoubleTapEvent -> collector.emit(it)
                    else -> {
                    }
                }
            }
        }
    }

    // Emits the user's current color on every double tap from the device
    val bleDoubleTapFlow: Flow<Int> = UserColorFlow(DoubleTapFlow(bleBondClient.eventFlow))

}
