package com.quabenor.solvera.heartcommon.ui.wear.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Wakes the paired heart before a pattern is worn: scans for it until it connects, asks for a
 * firmware update or a charge when the device says so, and gives up after 30 seconds.
 */
class WearWakeUpViewModel(
    private val repo: HeartBleRepository
) : ViewModel() {
    private val _connectedState = MutableStateFlow<WearWakeUpState>(WearWakeUpState.Connecting)
    val connectedState: StateFlow<WearWakeUpState> = _connectedState
    val bleEnabledState = repo.bleEnabledState

    private var waitingForDfu = false

    private var timeout: Job = startTimeout()

    init {
        viewModelScope.launch {
            repo.status.collect(StatusCollector())
        }
    }

    private fun startTimeout() = viewModelScope.launch {
        delay(30_000)
        _connectedState.value = WearWakeUpState.Timeout
    }

    fun isWaitingForDfu() = waitingForDfu

    /**
     * The screen left for the firmware update.
     */
    fun onWaitingForDfu() {
        waitingForDfu = true
    }

    /**
     * Back from the firmware update: the search starts again with a fresh timer.
     */
    fun onDfuResponse() {
        waitingForDfu = false
        timeout.cancel()
        _connectedState.value = WearWakeUpState.Connecting
        timeout = startTimeout()
    }

    fun scanForPairedDevice() {
        repo.scanForPairedDevice()
    }

    fun stopScanForPairedDevice() {
        repo.stopScanForPairedDevice()
    }

    private inner class StatusCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            when (value) {
                ConnectionState.Dfu -> {
                    timeout.cancel()
                    _connectedState.value = WearWakeUpState.Dfu
                }

                is ConnectionState.Connected -> {
                    timeout.cancel()
                    _connectedState.value = WearWakeUpState.Connected
                }

                ConnectionState.NeedsBattery -> {
                    timeout.cancel()
                    _connectedState.value = WearWakeUpState.DfuNeedsBattery
                }

                // A drop while searching leaves the timer running.
                ConnectionState.Disconnected -> {}
            }
        }
    }
}
