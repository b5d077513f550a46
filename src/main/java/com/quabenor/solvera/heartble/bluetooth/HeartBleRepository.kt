/*
 * Keeps the connection to one paired heart device over Bluetooth LE. It listens for Bluetooth
 * adapter and location provider broadcasts, finds the device either among bonded devices or by
 * scanning, and builds a new HeartBleManager for each connection. Each manager's raw status goes
 * into _bleManagerState, which init combines with the DFU state to produce the public status,
 * while the manager's events are forwarded to events. Firmware updates run through HeartDfuManager
 * and start from a scan hit on the DFU name, from a DfuNeeded state or from updateDfu. All work
 * runs on one IO supervisor scope, and release must be the last call because it cancels that scope
 * and unregisters the receivers.
 */
package com.quabenor.solvera.heartble.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.text.TextUtils
import com.quabenor.solvera.heartble.bluetooth.dfu.DfuHelper
import com.quabenor.solvera.heartble.bluetooth.dfu.DfuState
import com.quabenor.solvera.heartble.bluetooth.dfu.HeartDfuManager
import com.quabenor.solvera.heartble.bluetooth.dfu.ResDfuFile
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.heartble.bluetooth.utils.ConnectionState as BleManagerResult
import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper
import com.quabenor.solvera.heartble.bluetooth.utils.ConnectedResult
import com.quabenor.solvera.heartble.bluetooth.utils.ConnectingResult
import com.quabenor.solvera.heartble.bluetooth.utils.DisconnectedResult
import com.quabenor.solvera.heartble.bluetooth.utils.IdleResult
import com.quabenor.solvera.heartble.bluetooth.utils.LinkLossResult
import com.quabenor.solvera.heartble.bluetooth.utils.MissingServiceResult
import com.quabenor.solvera.heartble.bluetooth.utils.SuccessResult
import com.quabenor.solvera.heartble.bluetooth.utils.UnknownErrorResult
import com.quabenor.solvera.heartble.bluetooth.utils.typeDescription
import device.command.DeviceCommand
import device.command.TestMode
import app.solvera.heart.DeviceEvent
import java.util.UUID
import org.threeten.bp.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import timber.log.Timber

/**
 * Construction registers two broadcast receivers and starts an auto-connect attempt at once, so
 * every instance has to be paired with a later release call.
 */
class HeartBleRepository(
    private val context: Context,
    private val options: HeartBleOptions = HeartBleOptions(false, true)
) {
    private val prefs = BleHeartPrefs(context)
    private val dfuManager = HeartDfuManager(context)
    /**
     * Holds the manager for the current connection attempt. connect replaces it and resetManager
     * sets it back to null, so it is null whenever no connection is in progress.
     */
    private var heartBleManager: HeartBleManager? = null
    /**
     * managerJob and eventsJob collect the current manager's flows and are cancelled by
     * resetManager. dfuJob holds the latest DFU collection so that cancelDfu can stop it.
     */
    private var managerJob: Job? = null
    private var eventsJob: Job? = null
    private var dfuJob: Job? = null

    private val _status = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)

    /**
     * Current connection status of the heart device
     */
    val status = _status.asStateFlow()

    /**
     * The argument is the replay count, so a new collector first receives up to the seven most
     * recent device events.
     */
    private val _events = MutableSharedFlow<DeviceEvent>(7)

    /**
     * Device events flow
     */
    val events = _events.asSharedFlow()

    private val _bleEnabledState = MutableStateFlow(false)

    /**
     * Current Bluetooth system state.
     * This combined with [status] indicates if the heart device is actually up and connected.
     */
    val bleEnabledState = _bleEnabledState.asStateFlow()


    /**
     * Starts from the value saved in prefs, so the last known battery level survives restarts.
     * updateBatteryInfo is its only writer.
     */
    private val _batteryInfo = MutableStateFlow(prefs.batteryInfo)

    /**
     * Current battery info
     */
    val batteryInfo = _batteryInfo.asStateFlow()

    private val _dfuState = MutableStateFlow<DfuState>(DfuState.Idle)

    /**
     * Current DFU state.
     */
    val dfuState = _dfuState.asStateFlow()


    private val _scanningState = MutableStateFlow(false)

    /**
     * Scanning state
     */
    val scanningState = _scanningState.asStateFlow()

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. After release cancels
     * this scope, nothing launched on it runs again.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Raw status of the current manager. resetManager sets it back to IdleResult, and it is read
     * only by the combine in init.
     */
    private val _bleManagerState =
        MutableStateFlow<BleManagerResult<HeartBleManagerStateHolder>>(IdleResult)


    private val scanner = BluetoothLeScannerCompat.getScanner()

    private val scanCallback = object : ScanCallback() {

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Timber.d("Scan failed with error: $errorCode")
        }

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            Timber.d("On scan result: $result")
            Timber.d("Paired device address: ${prefs.pairedDeviceAddress}")
            // Any device advertising this name starts a DFU with the default file. Because
            // dfuDevice is null in that call, internalUpdateDfu first sends DfuModeRequest through
            // the current manager, if there is one.
            if (result.device.name == "BOND_H_DFU") {
                stopScanForPairedDevice()

                dfuJob = scope.launchWithCatch {
                    internalUpdateDfu().collect()
                }
                return
            } else if (result.device.address != prefs.pairedDeviceAddress) {
                Timber.d("Ignoring scan result, device found is not paired device")
                return
            }


            // Scanning stops before the connect is launched, so further advertisements from the
            // same device cannot start duplicate connections.
            stopScanForPairedDevice()

            scope.launchWithCatch {
                connect(result.device)
            }

        }
    }

    private val bluetoothStateBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // The fallback of -1 matches neither state, so an intent without the extra
                    // changes nothing.
                    when (intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        -1
                    )) {
                        BluetoothAdapter.STATE_ON -> {
                            _bleEnabledState.value = true
                            Timber.d("Ble State On")
                            scope.launchWithCatch {
                                connectToPairedDeviceIfNeeded()
                            }
                        }

                        // resetManager also stops any scan and puts _bleManagerState back to
                        // IdleResult, which the combine turns into Disconnected.
                        BluetoothAdapter.STATE_OFF -> {
                            _bleEnabledState.value = false
                            Timber.d("Ble State Off")
                            // We no longer can expect to be connected
                            scope.launchWithCatch {
                                resetManager()
                            }
                        }
                    }
                }

                // Pairing requests are only logged and are not acted on.
                BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                    val device: BluetoothDevice? =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    Timber.d("ACTION_PAIRING_REQUEST device: %s", device)
                }
            }
        }
    }

    private val locationChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each change of location providers retries auto-connect.
            // connectToPairedDeviceIfNeeded's own checks decide whether anything actually happens.
            if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                Timber.d("NLP changed!.")
                scope.launchWithCatch {
                    connectToPairedDeviceIfNeeded()
                }
            }
        }
    }

    init {
        var filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)

        context.registerReceiver(
            bluetoothStateBroadcastReceiver, filter
        )

        context.registerReceiver(
            locationChangedReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )

        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Seeds the flag from the adapter's current state. From then on, only the STATE_ON and
        // STATE_OFF broadcasts change it.
        _bleEnabledState.value = bluetoothManager.adapter.isEnabled

        scope.launchWithCatch {
            connectToPairedDeviceIfNeeded()
        }

        // A running DFU overrides every manager state and yields Dfu. Otherwise only a
        // SuccessResult can produce a state other than Disconnected. For example, data with state
        // Connected and batteryLevel 80 yields Connected(80, factoryTestMode) and also saves 80 as
        // the battery info. DfuNeeded, Authentication and Oobe still count as Disconnected.
        combine(_bleManagerState, dfuState) { heartState, dfuState ->
            Timber.d("heartstate: $heartState dfuState: $dfuState")
            if (dfuState.isRunning()) {
                _status.value = ConnectionState.Dfu
                return@combine
            }

            _status.value = when (heartState) {
                is ConnectedResult, is ConnectingResult, is DisconnectedResult, IdleResult, is LinkLossResult, is MissingServiceResult -> ConnectionState.Disconnected
                is SuccessResult -> {
                    val data = heartState.data
                    updateBatteryInfo(data)
                    when (data.state) {
                        HeartBleState.Connected -> ConnectionState.Connected(
                            batteryLevel = data.batteryLevel,
                            factoryTestMode = data.factoryTestMode
                        )

                        HeartBleState.BatteryNeeded -> ConnectionState.NeedsBattery
                        HeartBleState.DfuNeeded, HeartBleState.Authentication, HeartBleState.Oobe -> ConnectionState.Disconnected
                    }
                }

                is UnknownErrorResult -> ConnectionState.Disconnected
            }
        }.catch {
            Timber.e(it)
        }.launchIn(scope)
    }

    /**
     * Forces Idle directly because onCompletion in internalUpdateDfu does not turn a
     * CancellationException into an error state.
     */
    private fun cancelDfu() {
        Timber.d("Cancel dfu called!")
        dfuJob?.cancel()
        _dfuState.value = DfuState.Idle
    }

    /**
     * Any existing manager is torn down first, so at most one manager has live collectors at a
     * time.
     */
    private suspend fun connect(device: android.bluetooth.BluetoothDevice) {
        if (heartBleManager != null) {
            Timber.d("manager initialized, resetting it...")
            resetManager()

        }
        Timber.d("initializing manager")
        val manager = HeartBleManager(context, scope, options)
        heartBleManager = manager

        managerJob =
            manager.dataHolder.status
                .onEach {
                    _bleManagerState.emit(it)


                    // A disconnect while nothing is paired, such as a failed first connection,
                    // discards the manager instead of keeping it around.
                    if (it.hasBeenDisconnected() && !prefs.isPaired) {
                        resetManager()
                    }

                }
                .filter {
                    // Only disconnects and successes pass, and a disconnect becomes (Oobe,
                    // address, null). distinctUntilChanged drops repeated triples. For example,
                    // two successes that are both Connected with the same address and version but
                    // different battery levels give equal triples, so the second one neither
                    // rewrites prefs nor triggers anything.
                    it.hasBeenDisconnected() || it is SuccessResult
                }.map {
                    when (it) {
                        is SuccessResult -> {
                            Triple(it.data.state, device.address, it.data.firmwareVersion)

                        }

                        else -> Triple(HeartBleState.Oobe, device.address, null)
                    }
                }.distinctUntilChanged()
                .onEach {
                    // Only a Connected state stores the address and the firmware version. A null
                    // version leaves the stored version unchanged.
                    if (it.first == HeartBleState.Connected) {
                        prefs.pairedDeviceAddress = it.second
                        it.third?.let { version ->
                            prefs.pairedDeviceFirmwareVersion = version
                        }
                    }
                    // Because of distinctUntilChanged, DfuNeeded launches a DFU once and can
                    // launch another only after the triple has changed to something else.
                    if (it.first == HeartBleState.DfuNeeded) {
                        Timber.d("Trigger dfu from repo.")
                        dfuJob = scope.launchWithCatch {
                            internalUpdateDfu().collect()
                        }
                    }
                }.catch {
                    Timber.e(it)
                }.launchIn(scope)

        eventsJob = manager.events
            .onEach { _events.emit(it) }
            .catch {
                Timber.e(it)
            }
            .launchIn(scope)

        manager.internalConnect(device)
    }

    @SuppressLint("MissingPermission")
    private suspend fun connectToPairedDeviceIfNeeded() {
        Timber.d("connectToPairedDeviceIfNeeded")
        if (!options.autoConnect) {
            Timber.d("connectToPairedDeviceIfNeeded: auto connect disabled, skipping...")
            return
        }

        if (!prefs.isPaired) {
            Timber.d("connectToPairedDeviceIfNeeded: Not paired, skipping...")
            return
        }

        if (heartBleManager?.isConnected == true) {
            Timber.d("connectToPairedDeviceIfNeeded: already connected, skipping...")
            return
        }
        if (!BluetoothHelper.hasBluetoothPermission(context)) {
            Timber.e("Cannot connect to paired device: No Bluetooth permissions")
            return
        }


        val device = getPairedDevice()
        // An unknown device type is handled like a missing device: it falls back to scanning, and
        // the scan callback connects once the address is seen.
        if (device == null || device.type == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
            Timber.w("Paired device not found: ${if (device == null) "is null" else "type is DEVICE_TYPE_UNKNOWN"}")
            if (BluetoothHelper.canScan(context)) {
                Timber.d("Starting scanning to find paired device.")
                scanForPairedDevice()
            } else {
                Timber.e("Cannot connect to paired device: Cannot start scan.")
            }
            return
        }
        connect(device)
    }

    /**
     * Returns null when no address is stored, when the address is empty or malformed, or when no
     * bonded device has that address. The association check on API 26 and above is only logged and
     * does not affect the result.
     */
    private fun getPairedDevice(): android.bluetooth.BluetoothDevice? {

        val deviceAddress = prefs.pairedDeviceAddress
        if (deviceAddress == null) {
            return null
        }
        if (TextUtils.isEmpty(deviceAddress) || !BluetoothAdapter.checkBluetoothAddress(
                deviceAddress
            )
        ) {
            Timber.w("Paired device found, but address is invalid, ignoring.")
            return null
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d(
                "device is associated: %s",
                BluetoothHelper.isDeviceAssociated(context, deviceAddress),
            )
        }
        val bondedDevice = BluetoothHelper.getBondedDevice(context, deviceAddress)
        if (bondedDevice != null) {
            Timber.d(
                "Paired Device found! Device type: %s",
                bondedDevice.typeDescription()
            )
            return bondedDevice
        }
        Timber.e("Paired Device not found!.")
        return null
    }

    /**
     * The manager reference is read before resetManager sets it to null, so the device is unbonded
     * while the manager still exists. Prefs are cleared first, so isPaired is false for the rest
     * of the teardown.
     */
    private suspend fun internalForgetDevice() {
        Timber.d("Forget device called.")
        prefs.clear()

        Timber.d("Prefs cleared.")
        val manager = heartBleManager
        manager?.unbond()
        Timber.d("Unbond done.")

        resetManager()
        cancelDfu()
        Timber.d("Forget device done.")
    }

    /**
     * The running check runs when the function is called, so a second request during a DFU throws
     * IllegalStateException. dfuDevice is null in every call made by this class, so the
     * DfuModeRequest is always sent first.
     */
    private suspend fun internalUpdateDfu(
        dfuFile: DfuHelper = ResDfuFile(DFU_FILE_RES_ID), dfuDevice: BluetoothDevice? = null
    ): Flow<DfuState> {

        if (this._dfuState.value.isRunning()) {
            throw IllegalStateException("Dfu is running!!!!")
        }

        Timber.d("Update dfu called!")
        if (dfuDevice == null) {
            heartBleManager?.setSetting(DeviceCommand.DfuModeRequest)
        }

        return dfuManager.start(dfuFile, dfuDevice).onEach {
            _dfuState.emit(it)

            // Once the DFU completes, a paired device gets its stored version overwritten:
            // DOWNGRADE_FW_VERSION for the downgrade resource, otherwise MIN_FW_VERSION. The
            // second value makes isDfuNeeded return false, because MIN_FW_VERSION > MIN_FW_VERSION
            // is false.
            if (_dfuState.value == DfuState.Completed) {
                if (prefs.isPaired) {
                    if (dfuFile is ResDfuFile && dfuFile.resId == DFU_DOWNGRADE_FILE_RES_ID) {
                        prefs.pairedDeviceFirmwareVersion = DOWNGRADE_FW_VERSION
                    } else {
                        prefs.pairedDeviceFirmwareVersion = MIN_FW_VERSION
                    }
                }
            }
        }.onCompletion {
            // Every failure other than cancellation ends as DfuState.Error carrying the exception
            // message. Cancellation is left to cancelDfu.
            if (it != null && it !is CancellationException) {
                _dfuState.emit(DfuState.Error(it.message))
            }
        }
    }

    /**
     * Also stops scanning, so any later reconnect has to be started again by scanForPairedDevice
     * or by connectToPairedDeviceIfNeeded.
     */
    private fun resetManager() {
        Timber.d("Resetting manager called")
        heartBleManager?.close()
        Timber.d("Resetting manager: Close done")
        eventsJob?.cancel()
        managerJob?.cancel()
        _bleManagerState.value = IdleResult
        heartBleManager = null
        stopScanForPairedDevice()
        Timber.d("Resetting manager done!")
    }

    private fun updateBatteryInfo(data: HeartBleManagerStateHolder) {

        // A level of 0 or below is ignored, so the previously saved reading stays in place.
        if (data.batteryLevel > 0) {
            val info = BatteryInfo(
                lastKnownBatteryLevel = data.batteryLevel, lastKnownBatteryLevelInstant = Instant.now()
            )
            this._batteryInfo.value = info
            prefs.batteryInfo = info
        }
    }

    /**
     * Replaces dfuJob and suspends until the DFU flow has finished.
     */
    suspend fun updateDfu(
        dfuFile: DfuHelper = ResDfuFile(DFU_FILE_RES_ID),
    ) {

        val job = scope.launch {
            Timber.d("Trigger dfu from external call.")
            internalUpdateDfu(dfuFile).collect()
        }
        dfuJob = job
        job.join()
    }

    /**
     * Like the other delegating calls below, this does nothing when no manager exists.
     */
    suspend fun cancelFactoryTestMode() {
        heartBleManager?.cancelFactoryTestMode()
    }

    /**
     * After the teardown it waits for a job that only yields on the scope, then starts scanning
     * again if autoConnect is on.
     */
    suspend fun disconnect() {
        resetManager()
        val job = scope.launchWithCatch {
            yield()
        }
        job.join()

        if (options.autoConnect) {
            scanForPairedDevice()
        }
    }

    fun disconnectAsync() {
        scope.launchWithCatch({
            disconnect()
        })
    }

    /**
     * Runs the teardown on the repository scope and waits for it. forgetDeviceAsync starts the
     * same work without waiting.
     */
    suspend fun forgetDevice() {
        Timber.d("forgetDevice() called")
        val job = scope.launchWithCatch {
            internalForgetDevice()
        }
        job.join()
    }

    fun forgetDeviceAsync() {
        Timber.d("forgetDeviceAsync() called")
        scope.launchWithCatch {
            internalForgetDevice()
        }
    }

    /**
     * Returns false when no firmware version is stored, for example after forgetDevice has cleared
     * prefs.
     */
    fun isAlwaysAdvertising(): Boolean {
        val versionToCompare = prefs.pairedDeviceFirmwareVersion ?: return false

        return versionToCompare >= ALWAYS_ADVERTISING_MIN_FW
    }

    /**
     * Returns false if no device is paired or if dfu is not needed.
     * Dfu state not taken into account.
     */
    fun isDfuNeeded(): Boolean {
        if (!prefs.isPaired) {
            return false
        }
        val versionToCompare = prefs.pairedDeviceFirmwareVersion ?: return false

        // For example, a stored version one below MIN_FW_VERSION gives true, and an equal or
        // higher version gives false.
        return MIN_FW_VERSION > versionToCompare
    }

    val isPaired
        get() = prefs.isPaired

    val isPairedFlow
        get() = prefs.isPairedFlow

    suspend fun previewPattern(pattern: List<Int>) {
        heartBleManager?.previewPattern(pattern)
    }

    /**
     * Returns null when there is no manager. If the read takes longer than 1000 ms it throws
     * TimeoutCancellationException.
     */
    suspend fun readHeartbeatCount() = withTimeout(1000) {
        scope.async {
            heartBleManager?.readHeartbeatCount()
        }.await()
    }


    /**
     * This will cancel the scope and stop all running jobs.
     */
    suspend fun release() {
        // The teardown runs inside the scope and ends by cancelling that same scope. The join lets
        // release return only after the cancellation.
        scope.launchWithCatch {
            resetManager()
            cancelDfu()
            scope.cancel()
        }.join()

        // unregisterReceiver throws for a receiver that is not registered, for example on a second
        // call to release. The try blocks keep that from propagating.
        try {
            context.unregisterReceiver(bluetoothStateBroadcastReceiver)
        } catch (e: Exception) {
            Timber.w("onDestroy: Error unregistering receiver")
        }
        try {
            context.unregisterReceiver(locationChangedReceiver)
        } catch (e: Exception) {
            Timber.w("onDestroy: Error unregistering receiver")
        }
    }

    suspend fun savePattern(pattern: List<Int>) {
        heartBleManager?.savePattern(pattern)
    }

    /**
     * Uses the same pairing and connection checks as auto-connect but skips the autoConnect
     * option, so a caller can force a scan while auto-connect is off.
     */
    fun scanForPairedDevice() {
        if (!prefs.isPaired) {
            Timber.d("cannot force scan: Not paired, skipping...")
            return
        }

        if (heartBleManager?.isConnected == true) {
            Timber.d("force scan ignored: already connected.")
            return
        }

        if (!BluetoothHelper.canScan(context)) {
            Timber.e("Cannot force scan!!")
            return
        }
        Timber.i("Starting force scan for paired device")
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
            .setLegacy(true)
            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).setReportDelay(0L)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).setUseHardwareBatchingIfSupported(false)
            .setUseHardwareCallbackTypesIfSupported(true)
            .setUseHardwareFilteringIfSupported(true)
            .build()

        // A result matching either name is reported. The callback then keeps only the paired
        // address or the DFU name.
        val filters = mutableListOf(
            ScanFilter.Builder().setDeviceName("BondHeart").build(),
            ScanFilter.Builder().setDeviceName("BOND_H_DFU").build()
        )

        _scanningState.value = true

        scanner.startScan(filters, settings, scanCallback)
    }

    suspend fun sendCommand(command: ByteArray, charUuid: UUID) {
        heartBleManager?.sendCommand(command, charUuid)
    }

    /**
     * Connects only while nothing is paired. Otherwise it logs and returns, so this can only set
     * up a first pairing.
     */
    suspend fun setDevice(device: BluetoothDevice) {
        val job = scope.launchWithCatch {
            if (isPaired) {
                Timber.e("Cannot set device, already paired")
                return@launchWithCatch
            }
            connect(device)
        }
        job.join()
    }

    suspend fun setFactoryTestMode(mode: TestMode) {
        heartBleManager?.setFactoryTestMode(mode)
    }

    suspend fun setSetting(settingsParam: DeviceCommand) {
        heartBleManager?.setSetting(settingsParam)
    }

    /**
     * Stops scanning for the paired device and marks the scanning state as stopped.
     */
    fun stopScanForPairedDevice() {
        Timber.i("Stopping scan for paired device")
        _scanningState.value = false;
        scanner.stopScan(scanCallback)
    }

    companion object {
        const val PATTERN_MAX_LENGTH_INDEX = 19
    }
}
