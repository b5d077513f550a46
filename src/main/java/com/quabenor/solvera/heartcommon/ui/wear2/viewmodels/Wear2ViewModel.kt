/*
 * Turns the repository's connection status into one screen state for the watch UI, and passes scan
 * and upload requests on to the repository. The state starts as Searching, and a timer job moves
 * it to Timeout after 30 seconds without a status. Any status other than Disconnected cancels that
 * timer. Disconnected restarts the timer and returns the state to Searching. An upload ends in
 * HeartbeatUploaded, which carries the count read before saving.
 */
package com.quabenor.solvera.heartcommon.ui.wear2.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class Wear2ViewModel(private val repo: HeartBleRepository) : ViewModel() {
    private val _state: MutableStateFlow<ViewState> =
        MutableStateFlow(ViewState.Searching)
    val state: StateFlow<ViewState> = _state
    val bleEnabledState: StateFlow<Boolean?> = repo.bleEnabledState

    /**
     * This initializer runs before the init block, so the first 30-second wait starts at
     * construction. The job is replaced rather than reused, since a cancelled Job cannot restart.
     */
    private var timeout: Job = launchNewTimeout()

    // Reports a timeout every 30 seconds until cancelled by a status change.
    private fun launchNewTimeout(): Job {
        return viewModelScope.launch {
            if (!isActive) return@launch
            delay(30_000)
            while (true) {
                Timber.d("Timeout called!")
                // StateFlow ignores assigning an equal value, so a repeated Timeout every 30
                // seconds does not notify collectors again.
                _state.value = ViewState.Timeout
                if (!isActive) return@launch
                delay(30_000)
            }
        }
    }

    init {
        viewModelScope.launch {
            repo.status.collect(StatusCollector())
        }
    }

    fun scanForPairedDevice() {
        repo.scanForPairedDevice()
    }

    fun stopScanForPairedDevice() {
        repo.stopScanForPairedDevice()
    }

    fun uploadPattern(pattern: List<Int>) {
        viewModelScope.launch {
            // This is read before saving, so the reported count is the one held before this
            // pattern. It may be null.
            val previousHeartbeatCount = repo.readHeartbeatCount()
            repo.savePattern(pattern)
            _state.value = ViewState.HeartbeatUploaded(previousHeartbeatCount)
        }
    }

    inner class StatusCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            when (value) {
                is ConnectionState.Connected -> {
                    timeout.cancel()
                    _state.value = ViewState.Ready
                }
                ConnectionState.NeedsBattery -> {
                    timeout.cancel()
                    _state.value = ViewState.BatteryNeeded
                }
                ConnectionState.Dfu -> {
                    timeout.cancel()
                    _state.value = ViewState.Dfu
                }
                ConnectionState.Disconnected -> {
                    timeout.cancel()
                    // Cancelling first means a repeated Disconnected restarts the 30-second wait
                    // instead of leaving two timers running.
                    timeout = launchNewTimeout()
                    _state.value = ViewState.Searching
                }
            }
        }
    }
}
