/*
 * Runs one connection attempt to a heart BLE device through HeartBleRepository. connectToDevice
 * starts a timeout job and then either a DFU update or a setDevice call. Meanwhile, the collector
 * started in init turns repository status changes into uiState. uiState starts as Connecting, and
 * the collector ignores every status once uiState has left Connecting. NeedsBattery, Connected and
 * Dfu each cancel the timeout. onCleared forgets the device unless uiState is Connected or
 * DfuInProgress.
 */
package com.quabenor.solvera.heartcommon.ui.connecting.viewmodels

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class BluetoothConnectViewModel(private val repo: HeartBleRepository)  : ViewModel() {
    private val _uiState = MutableStateFlow<ConnectingState>(ConnectingState.Connecting)
    val uiState: StateFlow<ConnectingState> = _uiState

    /**
     * Set to true when a Dfu status arrives while connecting, and exposed through isWaitingDfu.
     */
    private var waitingDfu = false
    init {
        viewModelScope.launch {
            repo.status.collect {
                Timber.d("State Changed to $it")
                // After uiState leaves Connecting, later statuses are dropped. For example, a
                // Disconnected that arrives after Connected does not change the UI.
                if(uiState.value != ConnectingState.Connecting)
                    return@collect
                when(it){
                    // Disconnected keeps uiState at Connecting, so only the timeout can end the
                    // attempt in that case.
                    ConnectionState.Disconnected -> {
                    }
                    is ConnectionState.NeedsBattery -> {
                        cancelTimers()
                        _uiState.value = ConnectingState.NeedsBattery
                    }
                    is ConnectionState.Connected -> {
                        cancelTimers()
                        _uiState.value = ConnectingState.Connected
                    }
                    is ConnectionState.Dfu -> {
                        waitingDfu = true
                        cancelTimers()
                        _uiState.value = ConnectingState.DfuInProgress
                    }
                }
            }
        }
    }

    /**
     * Holds the job launched in connectToDevice. It stays null until then, so cancelTimers does
     * nothing before a connection starts.
     */
    private var connectionTimeout : Job?= null
    private fun cancelTimers(){
        connectionTimeout?.cancel()
    }
    private var startedConnecting = false
    @SuppressLint("MissingPermission")
    fun connectToDevice(device: BluetoothDevice) {
        // Only the first call starts anything. Later calls are ignored for the life of this
        // ViewModel, even if they pass a different device.
        if(startedConnecting)
            return
        startedConnecting = true
        // If no cancelling status arrives within CONNECT_TIMEOUT (20 000 ms), uiState becomes
        // Timeout and the repository forgets the device.
        connectionTimeout = viewModelScope.launch {
            delay(CONNECT_TIMEOUT)
            Timber.d("Timeout called!")
            _uiState.update {
                ConnectingState.Timeout
            }
            repo.forgetDevice()
        }

        // A device named exactly "BOND_H_DFU" is sent to updateDfu instead of setDevice. A null
        // name fails this comparison and takes the setDevice path.
        if (device.name == "BOND_H_DFU") {
            viewModelScope.launch {
                repo.updateDfu()
            }
        } else {
            viewModelScope.launch {
                repo.setDevice(device)
            }
        }
    }

    fun isPaired() = repo.isPaired

    fun isWaitingDfu() = waitingDfu

    /**
     * Any pending timeout is cancelled first. Then every state other than Connected and
     * DfuInProgress, including Connecting and Timeout, leads to forgetDeviceAsync.
     */
    override fun onCleared() {
        Timber.d("on cleared called!")
        super.onCleared()
        cancelTimers()
        when(uiState.value){
            ConnectingState.Connected, ConnectingState.DfuInProgress -> {
                //Leave it
            }
            else ->
                repo.forgetDeviceAsync()
        }
    }

    companion object {
        /**
         * The value is in milliseconds, as delay expects.
         */
        const val CONNECT_TIMEOUT = 20_000L
    }
}
