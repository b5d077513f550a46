/*
 * Drives the wake-up screen. On creation it starts a 30-second timer that sets Timeout, and it
 * collects the repository's connection status, turning Dfu, Connected and NeedsBattery into screen
 * states and cancelling the timer. onDfuResponse clears the DFU wait flag, goes back to Searching
 * and restarts the timer. Scan calls go straight to the repository.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels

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
import timber.log.Timber

class WakeUpViewModel(
    private val repo: HeartBleRepository
): ViewModel() {
    /**
     * Starts at Searching until a status arrives or the timer fires.
     */
    private val _connectedState = MutableStateFlow<WakeUpState>(WakeUpState.Searching)
    val connectedState: StateFlow<WakeUpState> = _connectedState
    val bleEnabledState = repo.bleEnabledState
    /**
     * Set in init before any use, and replaced in onDfuResponse, so the collector cancels
     * whichever timer is current.
     */
    private lateinit var timeout: Job

    /**
     * Java callers see isWaitingForDfu() rather than getWaitingForDfu().
     */
    @get:JvmName("isWaitingForDfu")
    var waitingForDfu = false
        private set

    val isOnOldFirmware:Boolean
        get() {
            return repo.isDfuNeeded()
        }

    init {
        // Unless cancelled first, this overwrites the current state with Timeout after 30 seconds.
        timeout = viewModelScope.launch {
            delay(30_000)
            Timber.d("Timeout called!")
            _connectedState.value = WakeUpState.Timeout
        }

        viewModelScope.launch {
            repo.status.collect(StatusCollector())
        }
    }

    fun onDfuResponse() {
        waitingForDfu = false
        // The old timer must be cancelled, or it could still set Timeout after the restart.
        timeout.cancel()
        _connectedState.value = WakeUpState.Searching
        timeout = viewModelScope.launch {
            delay(30_000)
            Timber.d("Timeout called!")
            _connectedState.value = WakeUpState.Timeout
        }
    }

    fun scanForPairedDevice(){
        repo.scanForPairedDevice()
    }

    fun stopScanForPairedDevice(){
        repo.stopScanForPairedDevice()
    }

    // Maps device connection updates to the wake-up screen state and stops the timeout once the device answers.
    private inner class StatusCollector: FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            when (value) {
                ConnectionState.Dfu -> {
                    timeout.cancel()
                    waitingForDfu = true
                    _connectedState.value = WakeUpState.Dfu
                }

                is ConnectionState.Connected -> {
                    timeout.cancel()
                    _connectedState.value = WakeUpState.Connected
                }

                ConnectionState.NeedsBattery -> {
                    timeout.cancel()
                    _connectedState.value = WakeUpState.BatteryNeeded
                }

                // Leaves the state and timer as they are, so the timer keeps running.
                ConnectionState.Disconnected -> {}
            }
        }
    }
}
