/*
 * Exposes the heart's connection as a boolean state flow, along with the repository's
 * Bluetooth-enabled state, and passes scan start and stop requests to the repository. A collector
 * launched at construction turns each status into true only for Connected.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TutorialConnectHeartStep2ViewModel(
    private val repo: HeartBleRepository
) : ViewModel() {

    /**
     * Starts false, so observers read not-connected until the first status arrives.
     */
    private val _awake = MutableStateFlow(false)
    val awakeState: StateFlow<Boolean> = _awake

    val bleEnabledState = repo.bleEnabledState

    init {
        viewModelScope.launch {
            repo.status.collect(AwakeStatusCollector())
        }
    }

    /**
     * This asks the repository to stop scanning even if stopScanForPairedDevice was never called.
     */
    override fun onCleared() {
        super.onCleared()
        repo.stopScanForPairedDevice()
    }

    fun scanForPairedDevice() {
        repo.scanForPairedDevice()
    }

    fun stopScanForPairedDevice() {
        repo.stopScanForPairedDevice()
    }

    private inner class AwakeStatusCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            _awake.value = value is ConnectionState.Connected
        }
    }
}
