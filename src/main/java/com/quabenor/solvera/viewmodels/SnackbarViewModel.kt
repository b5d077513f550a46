/*
 * Merges Bluetooth on/off, network availability and BLE connection state into one immutable
 * snackbar state, exposed as a read-only StateFlow. Each watcher and each public setter replaces
 * the state with a copy that changes only its own fields. `MutableStateFlow.update` applies each
 * change atomically, so updates from different coroutines don't overwrite one another. The three
 * watchers start in init and run in viewModelScope, ending when the ViewModel is cleared.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.network.ConnectivityLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class SnackbarViewModel(
    private val bluetoothLiveData: BluetoothLiveData,
    private val networkLiveData: ConnectivityLiveData,
    private val bleBondClient: BleBondClient
) : ViewModel() {
    /**
     * hasNetwork and isBleEnabled start true. isPaired stays null until the first connection state
     * arrives, so "unknown" is kept distinct from "not paired".
     */
    data class DashboardSnackbarState(
        // connectivity states
        val hasNetwork: Boolean = true,
        val isBleEnabled: Boolean = true,

        val messageFailed: Boolean = false,
        val isPaired: Boolean? = null,
        val isAutoConnecting: Boolean = false,
        val needsLocationEnabled: Boolean = false,

        // permission states
        val needsLocationPermission: Boolean = false,
        val showLocationPermissionRational: Boolean = false,
        val needsBlePermissions: Boolean = false,

        // saved state
        val meaningSaved: Boolean = false

    )


    /**
     * Only this class writes the state. Observers get a read-only view of it.
     */
    private val _state = MutableStateFlow(DashboardSnackbarState())
    val snackbarState = _state.asStateFlow()


    init {
        // live data and BLE state watchers
        viewModelScope.launch {
            // Each launchIn starts a child of the enclosing coroutine, so the three sources are
            // collected at the same time rather than one after another.
            bluetoothLiveData.asFlow()
                .onEach(::onBleChanged)
                .launchIn(this)
            networkLiveData.asFlow()
                .onEach(::onNetworkChanged)
                .launchIn(this)

            // Only connectionState is read from the client's state. distinctUntilChanged drops
            // emissions where that value is unchanged, even if other parts of the client state
            // changed.
            bleBondClient
                .stateFlow
                .map { it.connectionState }
                .distinctUntilChanged()
                .onEach(::onConnectionStateChanged)
                .launchIn(this)
        }
    }


    /**
     * Pulled off LiveData
     */
    private fun onBleChanged(state: Int) {
        // isBleEnabled is true only when the value equals 12. Any other value gives false.
        _state.update { currentModel ->
            currentModel.copy(
                isBleEnabled = state == 12
            )
        }
    }
    /**
     * Pulled off the BLE client's state flow
     */
    private fun onConnectionStateChanged(state: ConnectionState) {
        val isPaired = state == ConnectionState.CONNECTED
        setIsPaired(isPaired)
        // A disconnect sets isAutoConnecting to true. Connecting leaves it unchanged.
        if (!isPaired) {
            setIsAutoConnecting(true)
        }
    }

    /**
     * Pulled off LiveData
     */
    private fun onNetworkChanged(hasNetwork: Boolean) {
        _state.update { currentModel ->
            currentModel.copy(hasNetwork = hasNetwork)
        }
    }
    private fun setIsAutoConnecting(isAutoConnecting: Boolean) {
        _state.update { currentModel ->
            currentModel.copy(isAutoConnecting = isAutoConnecting)
        }
    }

    private fun setIsPaired(isPaired: Boolean) {
        _state.update { currentModel ->
            currentModel.copy(isPaired = isPaired)
        }
    }

    fun setMeaningSaved(show: Boolean) {
        _state.update { currentModel ->
            currentModel.copy(meaningSaved = show)
        }
    }

    fun setMessageFailed(messageFailed: Boolean) {
        _state.update { currentModel ->
            currentModel.copy(messageFailed = messageFailed)
        }
    }

    fun setNeedsBlePermissions(needsBlePermissions: Boolean) {
        _state.update { currentModel ->
            currentModel.copy(needsBlePermissions = needsBlePermissions)
        }
    }

    fun setNeedsLocationEnabled(needsLocationEnabled: Boolean) {
        _state.update { currentModel ->
            currentModel.copy(needsLocationEnabled = needsLocationEnabled)
        }
    }

    /**
     * Both flags are written in one update, so observers never see one changed without the other.
     */
    fun setNeedsLocationPermission(needsLocationPermission: Boolean, needsPermissionRationale: Boolean) {
        _state.update { currentModel ->
            currentModel.copy(needsLocationPermission = needsLocationPermission, showLocationPermissionRational = needsPermissionRationale)
        }
    }
    /**
     * Clears the auto-connecting flag, then sets it back to true after 30 seconds. Each call
     * starts its own coroutine. If this is called at 0 s and again at 20 s, the flag returns to
     * true at 30 s, not 50 s. A disconnect during the wait also sets the flag back to true early.
     */
    fun setIsAutoConnecting() {
        viewModelScope.launch {
            setIsAutoConnecting(false)
            delay(30.seconds)
            setIsAutoConnecting(true)
        }
    }
}
