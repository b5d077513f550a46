/*
 * Keeps one observable UI state in step with the repository. On creation it collects the
 * repository's status flow in the view model scope, so connected is true only while the status is
 * Connected. uploadPattern saves a pattern through the repository and then marks the state as
 * uploaded.
 */
package com.quabenor.solvera.heartcommon.ui.wear.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WearReadyViewModel(private val repo: HeartBleRepository) : ViewModel() {
    private val _wearState = MutableStateFlow(WearState())
    val wearState: StateFlow<WearState> = _wearState

    init {
        viewModelScope.launch {
            repo.status.collect(StatusCollector())
        }
    }

    fun uploadPattern(pattern: List<Int>) {
        viewModelScope.launch {
            // The uploaded flag is set only after savePattern returns; if that call throws, the
            // state stays unchanged.
            repo.savePattern(pattern)
            _wearState.update {
                it.copy(uploaded = true)
            }
        }
    }

    private inner class StatusCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            _wearState.update {
                it.copy(connected = value is ConnectionState.Connected)
            }
        }

    }
}
