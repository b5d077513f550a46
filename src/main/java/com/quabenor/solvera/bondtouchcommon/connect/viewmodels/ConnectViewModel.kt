/*
 * Runs the bracelet connect-and-pair screen as a state machine whose single ConnectState lives in
 * a StateFlow. The UI reports events through the on... methods, and each one replaces the current
 * Step or sets a flag with an atomic update. The progress and errorInfo flows are derived from
 * that state for display. Bluetooth radio changes are collected in init and switch between
 * searching and a no-Bluetooth error until pairing is saved. The enableBle and relaunchScanner
 * flags are one-shot requests, so the UI must clear them with onEnableBleSeen and
 * onRelaunchedScanner after acting on them.
 */
package com.quabenor.solvera.bondtouchcommon.connect.viewmodels

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.hardware.BluetoothScanUtils
import com.quabenor.solvera.R.drawable as DrawableResources
import com.quabenor.solvera.R.string as StringResources
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchcommon.connect.ConnectActivity.ScannerType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("TooManyFunctions")
class ConnectViewModel(
    private val bleBondClient: BleBondClient,
    private val bluetoothLiveData: BluetoothLiveData,
    val bleBondPrefs: BleBondPrefs,
    private val application: Application,
) : ViewModel() {

    /**
     * Set by onDeviceSelected and read by connect; if connect runs while this is still null, the
     * flow goes to the PairFail error.
     */
    var bluetoothDevice: BluetoothDevice? = null
    private val _state = MutableStateFlow(ConnectState())
    val state: StateFlow<ConnectState> = _state.asStateFlow()
    /**
     * Every restarted search and every allowBleScanner decision uses this value, which stays at
     * the default until setScannerType is called.
     */
    private var scannerType: ScannerType = ScannerType.getDefault()

    val connectionStateFlow = bleBondClient.stateFlow.map { it.connectionState }
    val firmwareUpdateFlow = bleBondClient.stateFlow.map { it.firmwareUpdate }

    init {
        // The paired check comes first, so an already paired user goes straight to done even when
        // Bluetooth is off.
        if (bleBondPrefs.isPaired()) {
            _state.update { it.copy(done = true) }
        } else if (BluetoothScanUtils.isBluetoothEnabled(application).not()) {
            _state.update { it.copy(step = Step.Error(ErrorType.NoBluetooth)) }
        }

        // track current ble status
        viewModelScope.launch {
            bluetoothLiveData.asFlow().collect {
                Timber.d("On Ble changed: $it")
                // Once pairing is saved, radio changes no longer touch the step, so a finished
                // flow is not pulled back into searching or error.
                if (bleBondPrefs.isPaired()) return@collect
                // Intermediate adapter states such as turning on or turning off match neither
                // branch and are ignored.
                if (it == BluetoothAdapter.STATE_OFF) onBleChanged(false)
                if (it == BluetoothAdapter.STATE_ON) onBleChanged(true)
            }
        }
    }

    /**
     * Maps the step to a 1-based progress position. An error always shows position 1, so for
     * example a timeout during Setup drops the indicator from 2 back to 1.
     */
    val progress = state.map {
        when (it.step) {
            is Step.Searching -> 1
            Step.Setup -> 2
            Step.Paired -> 3
            is Step.Error -> 1
        }
    }

    val errorInfo = state.map { connectState ->
        val step = connectState.step
        // For non-error steps this returns the defaults, which hold the no-Bluetooth resources, so
        // the UI must only show this when the step is an error.
        if (step !is Step.Error) return@map ErrorInfo()

        // Only TimeOut and NoBraceletFound pass allowBleScanner through; the other error types
        // always hide the legacy-scanner option.
        when (val errorType = step.errorType) {
            ErrorType.NoBluetooth -> ErrorInfo(
                imageDrawable = DrawableResources.ic_no_ble,
                title = StringResources.connect_error_no_ble_main,
                subtitle = StringResources.connect_error_no_ble_sub,
                buttonText = StringResources.connect_error_no_ble_button,
                allowBleScanner = false,
            )
            ErrorType.PairFail -> ErrorInfo(
                imageDrawable = DrawableResources.ic_pair_failed,
                title = StringResources.connect_error_pair_failed_main,
                subtitle = StringResources.connect_error_pair_failed_sub,
                buttonText = StringResources.connect_setup_connecting_search_again,
                allowBleScanner = false
            )
            ErrorType.TooManyBracelets -> ErrorInfo(
                imageDrawable = DrawableResources.ic_too_many_bracelets,
                title = StringResources.connect_error_too_many_main,
                subtitle = StringResources.connect_error_too_many_sub,
                buttonText = StringResources.connect_setup_connecting_search_again,
                allowBleScanner = false
            )
            is ErrorType.TimeOut -> ErrorInfo(
                imageDrawable = DrawableResources.ic_connect_timeout,
                title = StringResources.connect_error_timeout_main,
                subtitle = StringResources.connect_error_timeout_sub,
                buttonText = StringResources.connect_setup_connecting_search_again,
                allowBleScanner = errorType.allowBleScanner,
            )
            is ErrorType.NoBraceletFound -> ErrorInfo(
                imageDrawable = DrawableResources.ic_no_bracelet_found,
                title = StringResources.connect_error_no_bracelet_found_main,
                subtitle = StringResources.connect_error_no_bracelet_found_sub,
                buttonText = StringResources.connect_setup_connecting_search_again,
                allowBleScanner = errorType.allowBleScanner
            )
        }
    }

    /**
     * Expression body: both branches just replace the step, with enabled restarting the search
     * using the current scannerType.
     */
    internal fun onBleChanged(enabled: Boolean) = if (enabled) {
        _state.update { it.copy(step = Step.Searching(scannerType)) }
    } else {
        _state.update { it.copy(step = Step.Error(ErrorType.NoBluetooth)) }
    }

    /**
     * Sets a request that stays in state until onRelaunchedScanner clears it to null.
     */
    private fun relaunchScanner(scannerType: ScannerType) {
        _state.update { it.copy(relaunchScanner = scannerType) }
    }

    /**
     * This only raises the relaunch request; the scannerType field changes only if setScannerType
     * is called afterwards.
     */
    fun onTryLegacyScannerButton() {
        relaunchScanner(ScannerType.BleScanner)
    }

    fun onSearchAgainButton() {
        _state.update { it.copy(step = Step.Searching(scannerType)) }
    }

    /**
     * The main error button asks the UI to enable Bluetooth for NoBluetooth, and restarts the
     * search for every other error.
     */
    fun onErrorMainButton() {
        val step = state.value.step
        if (step !is Step.Error) {
            Timber.wtf("Button pressed, but state is invalid: $step")
            return
        }

        if (step.errorType == ErrorType.NoBluetooth) {
            // enableBle stays true until onEnableBleSeen resets it, so the enable prompt is
            // requested only once.
            _state.update { it.copy(enableBle = true) }
        } else {
            _state.update { it.copy(step = Step.Searching(scannerType)) }
        }
    }

    fun onEnableBleSeen() {
        _state.update { it.copy(enableBle = false) }
    }

    /**
     * Offers the legacy-scanner fallback only when the current search used CompanionDeviceScanner.
     * For example, a failed BleScanner search shows no fallback.
     */
    fun onNoDevicesFound() {
        _state.update {
            it.copy(step = Step.Error(
                errorType = ErrorType.NoBraceletFound(
                    allowBleScanner = scannerType == ScannerType.CompanionDeviceScanner
                ))
            )
        }
    }

    fun onMultipleDevicesFound() {
        _state.update { it.copy(step = Step.Error(ErrorType.TooManyBracelets)) }
    }

    fun onConnectionTimeout() {
        _state.update { it.copy(step = Step.Error(
            ErrorType.TimeOut(allowBleScanner = scannerType == ScannerType.CompanionDeviceScanner)
        )) }
    }

    fun onPairFailed() {
        _state.update { it.copy(step = Step.Error(ErrorType.PairFail)) }
    }

    /**
     * Stores the device that connect will later hand to the client, and moves the step to Setup.
     */
    fun onDeviceSelected(device: BluetoothDevice) {
        Timber.i("onDeviceSelected $device")
        bluetoothDevice = device
        _state.update { it.copy(step = Step.Setup) }
    }

    fun onDevicePaired() {
        _state.update { it.copy(step = Step.Paired) }
    }

    fun onPairedDoneButton() {
        _state.update { it.copy(done = true) }
    }

    fun onRelaunchedScanner() {
        _state.update { it.copy(relaunchScanner = null) }
    }

    fun onBackPressed() {
        // Intentionally does nothing.
    }

    /**
     * Stores the new scanner type, then restarts the search only when nothing is paired and
     * Bluetooth is on, so existing error or done states are otherwise kept.
     */
    fun setScannerType(newScannerType: ScannerType) {
        scannerType = newScannerType
        if (bleBondPrefs.isPaired().not() && BluetoothScanUtils.isBluetoothEnabled(application)) {
            _state.update { it.copy(step = Step.Searching(scannerType)) }
        }
    }

    /**
     * Order matters: an already paired client short-circuits to Paired, a client that is not
     * disconnected is unpaired first, and only then is the selected device passed to setDevice.
     */
    fun connect() {
        val currentState = bleBondClient.stateFlow.value
        if (currentState.isPaired) {
            Timber.w("Device is already paired...")
            onDevicePaired()
            return
        }

        if (currentState.connectionState != ConnectionState.DISCONNECTED) {
            Timber.w("BleClient was not disconnected.... Current state: ${currentState.connectionState}")
            bleBondClient.unpair()
        }

        val device = bluetoothDevice
        if (device == null) {
            Timber.wtf("Device to connect is null!!!!")
            onPairFailed()
            return
        }

        bleBondClient.setDevice(device)
    }

    /**
     * Unpairs only when the client is not paired, so a completed pairing is kept.
     */
    fun disconnectIfNotPaired() {
        if (bleBondClient.stateFlow.value.isPaired.not()) {
            Timber.d("Calling unpair.")
            bleBondClient.unpair()
        }
    }

    fun disableColor() = bleBondClient.disableColor()

    /**
     * The default state is searching with the default scanner type and no pending requests.
     */
    data class ConnectState(
        val step: Step = Step.Searching(ScannerType.getDefault()),
        val enableBle: Boolean = false,
        val done: Boolean = false,
        val relaunchScanner: ScannerType? = null,
    )

    /**
     * Holds resource IDs for the error screen. The defaults equal the NoBluetooth entry.
     */
    data class ErrorInfo(
        val imageDrawable: Int = DrawableResources.ic_no_ble,
        val title: Int = StringResources.connect_error_no_ble_main,
        val subtitle: Int = StringResources.connect_error_no_ble_sub,
        val buttonText: Int = StringResources.connect_error_no_ble_button,
        val allowBleScanner: Boolean = false,
    )

    /**
     * Searching and Error carry data, while Setup and Paired are single objects, so they are
     * compared by identity in the when branches.
     */
    sealed class Step {
        data class Searching(val scannerType: ScannerType) : Step()
        data object Setup : Step()
        data object Paired : Step()
        data class Error(val errorType: ErrorType) : Step()
    }

    /**
     * NoBraceletFound and TimeOut record whether the legacy-scanner fallback may be offered.
     */
    sealed class ErrorType {
        data object NoBluetooth : ErrorType()
        data class NoBraceletFound(val allowBleScanner: Boolean) : ErrorType()
        data object TooManyBracelets : ErrorType()
        data object PairFail : ErrorType()
        data class TimeOut(val allowBleScanner: Boolean) : ErrorType()
    }
}
