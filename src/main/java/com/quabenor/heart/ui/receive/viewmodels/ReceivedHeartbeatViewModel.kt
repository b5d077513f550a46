/*
 * Holds the state for one received heartbeat. setSelected stores a server id, heartbeatFlow looks
 * that id up again in the repository each time it changes, and accept, reject and wear act on the
 * most recently set id. A separate awaiting state switches between None and Connected. Pairing and
 * advertising checks are read directly from the Bluetooth repository.
 */
package com.quabenor.heart.ui.receive.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.repository.HeartbeatItemRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class ReceivedHeartbeatViewModel(
    private val heartbeatRepository: HeartbeatItemRepository,
    private val heartBleRepository: HeartBleRepository
) : ViewModel() {

    sealed class AwaitingState {
        data object None : AwaitingState()
        data object Connected : AwaitingState()
    }

    private val _awaitingState = MutableStateFlow<AwaitingState>(AwaitingState.None)
    val awaitingState: StateFlow<AwaitingState> = _awaitingState

    private val heartbeatIdFlow: MutableStateFlow<String> = MutableStateFlow("")

    @ExperimentalCoroutinesApi
    val heartbeatFlow: Flow<HeartbeatItem?> = heartbeatIdFlow.flatMapLatest {
        heartbeatRepository.getByServerIdFlow(it)
    }

    fun setSelected(serverId: String) {
        heartbeatIdFlow.value = serverId
    }

    fun accept() {
        // The repository call is launched in viewModelScope, so it is cancelled if the ViewModel
        // is cleared before it completes.
        viewModelScope.launch {
            heartbeatRepository.accept(heartbeatIdFlow.value!!)
        }
    }

    fun reject() {
        viewModelScope.launch {
            heartbeatRepository.reject(heartbeatIdFlow.value!!)
        }
    }

    fun wear(latestHeartPlayCount: Int?) {
        viewModelScope.launch {
            // The count is passed on as given, including null.
            heartbeatRepository.replaceHeartbeatInUse(heartbeatIdFlow.value!!, latestHeartPlayCount)
        }
    }

    fun awaitingConnect() {
        _awaitingState.value = AwaitingState.Connected
    }

    fun resetAwaiting() {
        _awaitingState.value = AwaitingState.None
    }

    fun isPaired() = heartBleRepository.isPaired
    fun isAlwaysAdvertising() = heartBleRepository.isAlwaysAdvertising()
}
