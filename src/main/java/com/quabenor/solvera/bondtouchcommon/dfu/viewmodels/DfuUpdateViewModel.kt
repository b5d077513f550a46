/*
 * Drives a firmware update of a bracelet over Bluetooth LE and publishes its progress as a
 * DfuState through dfuInformation. startDfuProcess either starts the DFU service at once, when the
 * device is already in DFU mode, or asks bleBondClient to switch the bracelet into DFU mode. In
 * that second case the OnDfuCommandSent reply starts a scan for the bracelet's DFU-mode address,
 * then a GATT connection with retries, service discovery and finally the DFU service start. Each
 * stage is guarded by a viewModelScope timer that the next stage cancels, and every failure goes
 * through onError, which unpairs the bracelet and publishes Error. Progress from the DFU service
 * reaches a listener registered in init and removed in onCleared.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hardware.BluetoothScanUtils
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondScanner
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat
import com.quabenor.solvera.bondtouchble.bluetooth.BleDevice
import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceChecks
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothStrings
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaConstants
import com.quabenor.solvera.bondtouchble.bluetooth.DfuInitiatorConfigurer
import com.quabenor.solvera.bondtouchble.bluetooth.OnDfuCommandSent
import com.quabenor.solvera.bondtouchcommon.dfu.DfuService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the scan listener for its own BleBondScanner, so scan results come straight back into
 * the DFU flow. No permission check is made here because the lint warning is suppressed.
 */
@SuppressLint("MissingPermission")
class DfuUpdateViewModel(
    private val application: Application,
    private val bleBondClient: BleBondClient,
    private val bleConnectionCompat: BleConnectionCompat,
    private val dfuZipFileProvider: DfuInitiatorConfigurer,
) : ViewModel(), BleBondScanner.ScanListener {

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The scanner reports to this ViewModel through the ScanListener methods below.
     */
    private val bleScanner: BleBondScanner = BleBondScanner(application, this)

    /**
     * Starts at None and is written from the DFU progress listener, the scan and GATT callbacks,
     * and onError. Assigning a MutableStateFlow value is thread-safe, so these threads may all
     * write it.
     */
    private val _dfuInformation = MutableStateFlow<DfuState>(DfuState.None)
    val dfuInformation = _dfuInformation.asStateFlow()

    /**
     * Of all the DFU service events, only process start, progress, completion, abort and error
     * change dfuInformation; the others are just logged.
     */
    private val dfuProgressCallback = object : DfuProgressListenerAdapter() {

        override fun onDeviceConnected(deviceAddress: String) {
            Timber.d("onDeviceConnected() called with: deviceAddress = [${deviceAddress}]")
        }

        override fun onDeviceConnecting(deviceAddress: String) {
            Timber.d("onDeviceConnecting() called with: deviceAddress = [${deviceAddress}]")
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            Timber.d("onDeviceDisconnected() called with: deviceAddress = [${deviceAddress}]")
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            Timber.d("onDeviceDisconnecting() called with: deviceAddress = [${deviceAddress}]")
        }

        override fun onDfuAborted(deviceAddress: String) {
            Timber.e("onDfuAborted() called with: deviceAddress = [${deviceAddress}]")
            onError()
        }

        override fun onDfuCompleted(deviceAddress: String) {
            Timber.d("onDfuCompleted() called with: deviceAddress = [${deviceAddress}]")
            _dfuInformation.value = DfuState.Done
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            Timber.d("onDfuProcessStarted() called with: deviceAddress = [${deviceAddress}]")
            // Publishes 0% so observers see the update begin before the first progress event.
            _dfuInformation.value = DfuState.Started(0)
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            Timber.d("onDfuProcessStarting() called with deviceAddress = [${deviceAddress}]")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            Timber.d("onEnablingDfuMode() called with: deviceAddress = [${deviceAddress}]")
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            Timber.e("onError() called with: deviceAddress = [${deviceAddress}], error = [${error}], errorType = [${errorType}], message = [${message}]")
            onError()
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            Timber.d("onFirmwareValidating() called with: deviceAddress = [${deviceAddress}]")
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int,
        ) {
            Timber.d("onProgressChanged() called with: deviceAddress = [${deviceAddress}], percent = [${percent}], speed = [${speed}], avgSpeed = [${avgSpeed}], currentPart = [${currentPart}], partsTotal = [${partsTotal}]")
            // Each progress report replaces the state, so observers only ever see the latest
            // percentage.
            _dfuInformation.value = DfuState.Started(percent)
        }
    }

    init {
        // Must be registered before any DFU run starts, or early progress events would be missed;
        // onCleared removes it.
        DfuServiceListenerHelper.registerProgressListener(application, dfuProgressCallback)

        // The collector runs until viewModelScope is cancelled, so it handles every
        // OnDfuCommandSent emitted while this ViewModel lives, including replies that arrive after
        // the timeout fired.
        viewModelScope.launch {
            launch {
                bleBondClient.eventFlow
                    .filterIsInstance<OnDfuCommandSent>()
                    .collect(DfuCommandSentCollector(this@DfuUpdateViewModel))
            }
        }
    }

    /**
     * A nested class, so it can reach the ViewModel's private timeout job and its private onError
     * and scan methods.
     */
    private class DfuCommandSentCollector(private val viewModel: DfuUpdateViewModel) :
        FlowCollector<OnDfuCommandSent> {

        override suspend fun emit(value: OnDfuCommandSent) {
            Timber.d("OnDfuCommandSent: $value")
            // Cancelling first stops the command timeout from also reporting an error once a
            // reply, good or bad, has arrived.
            viewModel.dfuCommandSentTimeout?.cancel()

            if (value.hasError) {
                Timber.e("Dfu command could not be sent to bracelet!")
                viewModel.onError()
            } else {
                viewModel.startDfuDeviceScanning()
            }
        }
    }

    /**
     * Set by startDfuProcess. If no OnDfuCommandSent arrives within DFU_CMD_SENT_TIMEOUT, the job
     * calls onError.
     */
    private var dfuCommandSentTimeout: Job? = null

    /**
     * Set only by startDfuProcess. The scan callbacks read it, so it must be assigned before any
     * scan starts.
     */
    private lateinit var device: BluetoothDevice

    /**
     * Reset when each scan starts and set on the first address match. onScanSuccess reads it to
     * decide whether the scan found nothing.
     */
    private var deviceScanned = false

    // Name the DFU-mode device advertised; the platform may have no cached name for it.
    private var dfuDeviceName: String? = null

    /**
     * A scan that cannot start ends the whole update as an error.
     */
    override fun onScanFailure() {
        Timber.e("Scan failure")
        onError()
    }

    override fun onScanResultsUpdated(deviceList: ArrayList<BleDevice>) {
        Timber.d("onScanResultsUpdated ")
        // An empty list is treated as a failed scan, and the location-permission state is logged
        // to help explain it.
        if (deviceList.isEmpty()) {
            Timber.e("onScanResultsUpdated: No DFU device found. Has location permissions?: %s", BluetoothScanUtils.hasLocationPermissions(application))
            onError()
            return
        }

        // Recomputes the same DFU-mode address that startDfuDeviceScanning filtered on. The
        // address length was checked there before the scan began.
        val bracelet = device
        val startAddress = bracelet.address
        val dfuMacAddress = getDfuMacAddress(startAddress)
        Timber.d("Mac address=$dfuMacAddress ,Dfu mac address=$dfuMacAddress")

        // Addresses are compared ignoring case, because the prefix keeps the bracelet's original
        // case while the changed octets are upper case.
        val matchingDevice = deviceList.firstOrNull {
            it.device.address.equals(dfuMacAddress, ignoreCase = true)
        }
        // Returning without an error leaves the scan running, so a later update can still bring
        // the match.
        if (matchingDevice == null) {
            Timber.d("onScanResultsUpdated: no device with address %s yet", dfuMacAddress)
            return
        }

        // The scan stops before connecting, so no further results start a second connection.
        val scannedDevice = matchingDevice.also {
            this@DfuUpdateViewModel.deviceScanned = true
            dfuDeviceName = it.name

            bleScanner.stopScan()
            Timber.d("Scanned device: %s", it.device.address)
        }
        // Hands the matched device to the GATT stage, which starts its own connect timeout.
        startServiceDiscovery(scannedDevice.device)
    }

    /**
     * Reached only when the scanner reports success; an error follows if no result matched the
     * DFU-mode address.
     */
    override fun onScanSuccess() {
        Timber.d("onScanSuccess() called")
        if (!deviceScanned) {
            Timber.e("onScanSuccess: No DFU device found. Has location?: %s", BluetoothScanUtils.hasLocationPermissions(application))
            onError()
        }
    }

    // The DFU-mode address differs from the normal one in the last two octets, each XORed with 0xAA
    private fun getDfuMacAddress(macAddress: String): String {
        // Expects the 17-character form "XX:XX:XX:XX:XX:XX". Characters 12–13 and 15–16 are the
        // last two octets, and the first 12 characters (four octets with their colons) are kept.
        // For an address ending in 10:FF, the result ends in BA:55.
        val address7F = macAddress.substring(15, 17)
        val address7E = macAddress.substring(12, 14)
        return macAddress.substring(0, 12) + xorOctet(address7E) + ":" + xorOctet(address7F)
    }

    private fun xorOctet(octet: String): String {
        // Parses the two characters as hex, so a non-hex octet throws NumberFormatException.
        // Example: "AB" gives 0xAB xor 0xAA = 0x01.
        val value = octet.toInt(16) xor 0xAA
        // %02x pads to two digits, so 0x01 becomes "01" and not "1"; the result is then
        // upper-cased.
        return String.format("%02x", value).uppercase(Locale.getDefault()) // Hex
    }

    /**
     * Shared end point for every failure path. It can run more than once in one update, for
     * example from a timeout and then a callback.
     */
    private fun onError() {
        Timber.d("onError called!")
        bleBondClient.unpair()
        _dfuInformation.value = DfuState.Error
    }

    public override fun onCleared() {
        super.onCleared()
        // Unregisters the listener that init registered, so the DFU service no longer calls back
        // into a cleared ViewModel.
        DfuServiceListenerHelper.unregisterProgressListener(application, dfuProgressCallback)

        bleScanner.stopScan()
        // Disconnecting and then closing ends the link and also frees the GATT client. Setting the
        // field to null stops later callbacks from using it.
        dfuGatt?.let {
            it.disconnect()
            it.close()
        }
        dfuGatt = null

        // Cancels the three stage timers so none of them can call onError after clearing.
        dfuCommandSentTimeout?.cancel()
        dfuDeviceConnectTimeout?.cancel()
        dfuServiceDiscoveryTimeout?.cancel()

        coroutineScope.cancel()
    }

    private fun startDfuDeviceScanning() {
        // Reset before the scan so a match from an earlier run does not hide a scan that found
        // nothing.
        deviceScanned = false

        val bracelet = device
        val startAddress = bracelet.address
        // The length check guards the fixed substring offsets in getDfuMacAddress, which need at
        // least 17 characters.
        if (startAddress == null || startAddress.length < 17) {
            Timber.e("Device mac address is null/invalid. Can't start DFU scan.")
            onError()
            return
        }

        val dfuMacAddress = getDfuMacAddress(startAddress)

        // The scan is filtered on the DFU-mode address of the bracelet
        bleScanner.startScanDfu(dfuMacAddress)
    }

    /**
     * Configures the DFU initiator for the given address and name, then starts DfuService.
     * Progress then comes back through dfuProgressCallback.
     */
    private fun startDfuInternal(address: String, name: String) {
        Timber.d("startDfu: address = [$address], name = [$name]")

        // The initiator asks the DFU library to retry three times and to restart a transfer
        // instead of resuming it. It also sets the device name.
        val starter = DfuServiceInitiator(address)
            .setForceDfu(true)
            .setForeground(true)
            .setNumberOfRetries(3)
            .disableResume()
            .setDeviceName(name).let {
                // The firmware resource is chosen by device name. When one is found,
                // dfuZipFileProvider sets it on the initiator; otherwise the initiator is started
                // without a file from this step.
                val hex = SolveRaConstants.solveRaFirmwareRawFileResId(name)
                hex?.let { hexResId ->
                    dfuZipFileProvider.setZipFile(it, hexResId)
                } ?: it
            }
        starter.start(application, DfuService::class.java)
    }

    /**
     * Public entry point. It must be called first because it sets device, which the scan stage
     * reads.
     */
    fun startDfuProcess(device: BluetoothDevice) {
        Timber.d("Starting dfu process for device: ${device.name} address: ${device.address}")
        this.device = device

        // A device already in DFU mode skips the mode command, the scan and the GATT stage.
        if (BleDeviceChecks.isDfuDevice(device)) {
            startDfuInternal(device.address, device.name)
            return
        }

        // A false return means the command was not queued, so no reply event will come and the
        // flow fails at once.
        val willSend = bleBondClient.startDfuMode()
        if (willSend.not()) {
            Timber.e("startDfuMode not started!")
            onError()
            return
        }

        // Races the OnDfuCommandSent reply: if no reply arrives within 5 s, onError runs. A reply
        // cancels this job in the collector.
        dfuCommandSentTimeout = viewModelScope.launch {
            delay(DFU_CMD_SENT_TIMEOUT)
            Timber.e("Timeout called!")
            onError()
        }
    }


    /**
     * Started by startServiceDiscovery and cancelled on the first successful connection or on DFU
     * start.
     */
    private var dfuDeviceConnectTimeout: Job? = null
    /**
     * Started on each successful connection and cancelled on disconnect or DFU start.
     */
    private var dfuServiceDiscoveryTimeout: Job? = null
    /**
     * The current connection to the DFU-mode device. Every retry replaces it with a new
     * connectGatt result.
     */
    private var dfuGatt: BluetoothGatt? = null
    /**
     * Counts failed or dropped connections. It is incremented before the comparison with
     * MAX_RETRIES.
     */
    private var retries: Int = 0

    /**
     * Starts as true so GATT events are ignored until startServiceDiscovery enables them. It is
     * set back to true on DFU start, connect timeout or too many retries.
     */
    private val callbackDisabled = AtomicBoolean(true)
    /**
     * The same callback object is used for the first connection and for every reconnect.
     */
    private val callback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            Timber.d("Connection state change, status: ${BluetoothStrings.connectionStatusToString(status)} new state:${BluetoothStrings.profileStateToString(newState)}")
            // Stops stale events from a closed or handed-over connection from starting a retry or
            // a second DFU.
            if (callbackDisabled.get()) {
                Timber.d("Ignoring callback!")
                return
            }


            // Only a successful change to the connected state continues to discovery. Any other
            // status or state, disconnected included, takes the retry path below.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (BluetoothProfile.STATE_CONNECTED == newState) {
                    dfuDeviceConnectTimeout?.cancel()
                    Timber.d("Connected to DFU device!!!")
                    dfuGatt?.discoverServices()

                    // Disconnect if service discovery does not finish in time; the retry path reconnects
                    dfuServiceDiscoveryTimeout = viewModelScope.launch {
                        delay(DISCOVER_SERVICES_TIMEOUT)
                        dfuGatt?.disconnect()
                    }
                    return
                }
            }

            // The old discovery timer is cancelled so it cannot disconnect the connection that is
            // about to replace it.
            Timber.d("STATE_DISCONNECTED ELSE!!!!!!")
            dfuServiceDiscoveryTimeout?.cancel()
            dfuGatt?.disconnect()

            // With MAX_RETRIES = 4, the fifth failure makes retries 5, which ends the flow. The
            // first attempt is therefore followed by at most four reconnects.
            retries++

            if (retries > MAX_RETRIES) {
                Timber.e("Max retries reached!")
                onError()
                dfuGatt?.close()
                callbackDisabled.set(true)
                return
            }

            dfuGatt?.close()
            // Reconnects to the same device with this callback, while the callback flag stays
            // enabled.
            dfuGatt = bleConnectionCompat.connectGatt(gatt.device, false, this)
        }

        override fun onServicesDiscovered(bleGatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(bleGatt, status)
            Timber.d("onServicesDiscovered received: %s", status)
            if (callbackDisabled.get()) {
                Timber.d("Ignoring callback!")
                return
            }

            // Reads dfuGatt into a local value so the field cannot change between the null check
            // and its use.
            val gatt = dfuGatt
            if (gatt == null) {
                Timber.wtf("Something wrong happen! dfuGatt is null!")
                return
            }

            // More than two services is taken as a full service table. The connection is then
            // handed to the DFU service.
            if (gatt.services.size > 2) {
                val dfuDevice = dfuGatt?.device
                if (dfuDevice != null) {
                    dfuServiceDiscoveryTimeout?.cancel()
                    dfuDeviceConnectTimeout?.cancel()

                    // Set before starting DFU, so later events on this connection, such as a
                    // disconnect, no longer drive the retry path.
                    callbackDisabled.set(true)

                    // The platform may report no name for the DFU-mode device. It then falls back
                    // to the name from the scan, and then to an empty string.
                    startDfuInternal(dfuDevice.address, dfuDevice.name ?: dfuDeviceName.orEmpty())
                }
            } else {
                // Only the device cache is refreshed here. The discovery timer started on connect
                // then disconnects, which leads to a reconnect through the retry path.
                BleBondClient.refreshDeviceCache(gatt)
            }
        }
    }

    private fun startServiceDiscovery(dfuDevice: BluetoothDevice) {
        // Covers the first connection and any reconnects until a connection succeeds. When it
        // fires, it disables the callback first so the forced disconnect does not trigger a retry.
        dfuDeviceConnectTimeout = viewModelScope.launch {
            delay(DFU_DEVICE_CONNECT_TIMEOUT)
            Timber.d("Timeout called!")
            callbackDisabled.set(true)
            dfuGatt?.let {
                it.disconnect()
                it.close()
            }
            dfuGatt = null
            onError()
        }

        // Enabled just before connecting, so only events from this run reach the callback.
        callbackDisabled.set(false)
        dfuGatt = bleConnectionCompat.connectGatt(dfuDevice, false, callback)
    }

    companion object {
        private const val MAX_RETRIES = 4
        private const val IGNORE_MAC_FILTER = true
        /**
         * Timeouts are in milliseconds: 25 s for connecting, 5 s for the mode command reply and
         * 5.2 s for service discovery.
         */
        private const val DFU_DEVICE_CONNECT_TIMEOUT = 25_000L
        private const val DFU_CMD_SENT_TIMEOUT = 5_000L
        private const val DISCOVER_SERVICES_TIMEOUT = 5_200L
    }
}
