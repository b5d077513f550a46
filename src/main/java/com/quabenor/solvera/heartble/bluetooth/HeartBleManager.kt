/*
 * Runs a Nordic BleManager connection to a heart device and turns its GATT traffic into app state
 * and events. After discovery, GattCallback resolves the custom and battery characteristics,
 * registers notification flows that feed ResponseHandler and battery updates, and then enables
 * notifications. The internal handlers onHeartState, onHeartEvent and onFirmwareVersion answer
 * device messages with token, AUID, paired and firmware-request writes, and they choose the
 * HeartBleState. All status lives in _data, which is mirrored into dataHolder, while device events
 * go out on events. Writes run as jobs in scope and are joined, so callers suspend until the
 * request ends; close cancels that scope.
 */
package com.quabenor.solvera.heartble.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
import android.content.Context
import android.util.Log
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper
import com.quabenor.solvera.heartble.bluetooth.utils.DeviceStatusHolder
import com.quabenor.solvera.heartble.bluetooth.utils.FirmwareVersion
import device.command.PairingCommands
import device.command.PatternCommands
import device.command.DeviceCommand
import device.command.TestMode
import device.command.TestModeCommands
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.util.UUID
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.PhyRequest
import no.nordicsemi.android.ble.common.callback.battery.BatteryLevelResponse
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.ktx.asFlow
import no.nordicsemi.android.ble.ktx.asValidResponseFlow
import no.nordicsemi.android.ble.ktx.bondingStateAsFlow
import no.nordicsemi.android.ble.ktx.state
import no.nordicsemi.android.ble.ktx.state.ConnectionState as BleConnectionState
import no.nordicsemi.android.ble.ktx.suspend
import no.nordicsemi.android.ble.ktx.suspendForValidResponse
import app.solvera.heart.ConnectionState
import app.solvera.heart.DeviceEvent
import app.solvera.heart.HeartResponse
import app.solvera.heart.PlaybackStats
import timber.log.Timber

/**
 * This is a high level BLE manager implementation for the heart device.
 *
 * It has an embedded Gatt callback implementation, and manages a few ble characteristics
 * to read and notify (heartRateCharacteristic, batteryLevelCharacteristic, settingsCharacteristic, etc.)
 *
 * Most existing functions are implemented as "suspend fun", which return once the
 * BLE command has completed or failed.
 *
 * Heart events received from the device are re-emitted through [events].
 */
class HeartBleManager(
    context: Context,
    parentScope: CoroutineScope,
    private val options: HeartBleOptions,
) : BleManager(context) {

    /**
     * Supplies the auid that sendAuid writes during authentication.
     */
    private val prefs = BleHeartPrefs(context)

    /**
     * The four characteristic fields are set only by isRequiredServiceSupported and reset to null
     * by onServicesInvalidated, so outside a discovered connection every write or read here
     * targets null.
     */
    private var batteryLevelCharacteristic: BluetoothGattCharacteristic? = null
    private var heartRateCharacteristic: BluetoothGattCharacteristic? = null
    private var settingsCharacteristic: BluetoothGattCharacteristic? = null
    private var heartbeatCountCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Single source of status; every change goes through update { copy(...) }, which applies
     * atomically even when notification and command coroutines change it at the same time.
     */
    internal val _data = MutableStateFlow(HeartBleManagerStateHolder())

    // BleManager connection state.
    internal val dataHolder = DeviceStatusHolder(_data.value)

    /**
     * Created with no replay and no buffer: emit suspends until each current subscriber takes the
     * event, and with no subscribers the event is dropped.
     */
    private val _events = MutableSharedFlow<DeviceEvent>()
    val events: SharedFlow<DeviceEvent> = _events.asSharedFlow()

    /**
     * Owned by this manager and cancelled in close; notification collectors and all command jobs
     * run here.
     */
    internal val scope: CoroutineScope

    init {
        val job = parentScope.coroutineContext[Job]
        // SupervisorJob(job) makes the scope a child of the parent's Job, so cancelling the parent
        // stops it, while one failed child does not cancel its siblings; if the parent has no Job,
        // job is null and the scope has no parent.
        scope = CoroutineScope(parentScope.coroutineContext + SupervisorJob(job))

        // connectionObserver is a Nordicsemi BleManager member.
        setConnectionObserver(dataHolder)
        // Copy our (private, in-managed updates) to dataHolder.
        _data
            .onEach { value ->
                // Update data holder value.
                dataHolder.setValue(value)
            }
            .catch { e -> Timber.e(e) }
            .launchIn(scope)

        // Sets the bonding observer if none is set yet.
        bondingStateAsFlow()
            .onEach { bondState -> Timber.d("Bond state: $bondState") }
            .catch { e -> Timber.e(e) }
            .launchIn(scope)
    }

    /**
     * The library is closed first, then the scope is cancelled, which ends the notification
     * collectors and any running command jobs; a later launch into the cancelled scope starts
     * already cancelled, so its join returns at once.
     */
    override fun close() {
        Timber.d("Close called!")
        super.close()
        scope.cancel()
    }

    /**
     * Routes the library's own log lines to Timber with their original priority.
     */
    override fun log(priority: Int, message: String) {
        Timber.log(priority, message)
    }

    /**
     * VERBOSE lets every library log level through to log().
     */
    override fun getMinLogPriority(): Int {
        return Log.VERBOSE
    }

    /**
     * The library asks for this callback; a fresh GattCallback is built on each call.
     */
    override fun getGattCallback(): BleManagerGattCallback = GattCallback()

    /**
     * First authentication write; the join makes the caller wait until the write request has
     * finished.
     */
    private suspend fun sendToken() = scope.launchWithCatch {
        writeCharacteristic(
            settingsCharacteristic,
            PairingCommands.token(),
            WRITE_TYPE_DEFAULT
        ).suspend()
    }.join()

    /**
     * Sends the stored auid; onHeartState calls it after sendToken or on its own for WAITING_AUID.
     */
    private suspend fun sendAuid() = scope.launchWithCatch {
        writeCharacteristic(
            settingsCharacteristic,
            PairingCommands.auidData(prefs.auid),
            WRITE_TYPE_DEFAULT
        ).suspend()
    }.join()

    /**
     * Called from onHeartEvent when the device reports PAIRED_SIG.
     */
    private suspend fun sendPairedSignal() = scope.launchWithCatch {
        writeCharacteristic(
            settingsCharacteristic,
            PairingCommands.paired(),
            WRITE_TYPE_DEFAULT
        ).suspend()
    }.join()

    /**
     * Despite its name this only writes a version request to the settings characteristic and
     * returns no version.
     */
    private suspend fun readFirmwareVersion() = scope.launchWithCatch {
        writeCharacteristic(
            settingsCharacteristic,
            DeviceCommand.FirmwareVersionRequest.toData(),
            WRITE_TYPE_DEFAULT
        ).suspend()
    }.join()

    suspend fun cancelFactoryTestMode() = scope.launchWithCatch {
        writeCharacteristic(
            settingsCharacteristic,
            TestModeCommands.cancelTestMode(),
            WRITE_TYPE_DEFAULT
        ).suspend()
        // Placed after suspend() inside the same job, so if the write throws, factoryTestMode
        // keeps its previous value.
        _data.update {
            it.copy(factoryTestMode = null)
        }
    }.join()

    suspend fun setFactoryTestMode(mode: TestMode) = scope.launchWithCatch {
        writeCharacteristic(
            settingsCharacteristic,
            TestModeCommands.testMode(mode),
            WRITE_TYPE_DEFAULT
        ).suspend()
        // Recorded only once the write has finished without an exception.
        _data.update {
            it.copy(factoryTestMode = mode)
        }
    }.join()

    /**
     * Writes any DeviceCommand's bytes to the settings characteristic.
     */
    suspend fun setSetting(setting: DeviceCommand) = scope.launchWithCatch {
        writeCharacteristic(
            settingsCharacteristic,
            setting.toData(),
            WRITE_TYPE_DEFAULT
        ).suspend()
    }.join()

    /**
     * Pattern commands go to the heart-rate characteristic, not to settings; savePattern below
     * differs only in the command bytes.
     */
    suspend fun previewPattern(pattern: List<Int>) = scope.launchWithCatch {
        writeCharacteristic(
            heartRateCharacteristic,
            PatternCommands.previewPattern(pattern),
            WRITE_TYPE_DEFAULT
        ).suspend()
    }.join()

    suspend fun savePattern(pattern: List<Int>) = scope.launchWithCatch {
        writeCharacteristic(
            heartRateCharacteristic,
            PatternCommands.savePattern(pattern),
            WRITE_TYPE_DEFAULT
        ).suspend()
    }.join()

    /**
     * Picks the target among the heart-rate, settings and count characteristics by UUID; passing
     * the battery level UUID, or any UUID while disconnected (all fields null), matches nothing
     * and returns without writing.
     */
    suspend fun sendCommand(command: ByteArray, characteristicUuid: UUID) {
        val ch = listOf(
            heartRateCharacteristic,
            settingsCharacteristic,
            heartbeatCountCharacteristic
        ).find { char ->
            char?.uuid == characteristicUuid
        } ?: return

        scope.launchWithCatch {
            writeCharacteristic(
                ch,
                command,
                WRITE_TYPE_DEFAULT
            ).suspend()
        }.join()
    }

    /**
     * Removes the bond with the device, unless a connection is being established.
     */
    suspend fun unbond() = scope.launch {
        // Runs as a plain launch in scope and is joined, so unbond returns only when the attempt
        // has finished.
        Timber.d("going to call removeBond()")
        try {
            // Skipped while a connection is being set up and when there is no bond; failures are
            // only logged.
            if (state != BleConnectionState.Connecting && isBonded) {
                removeBond().suspend()
            }
        } catch (e: Exception) {
            Timber.w("Failed to unbond: ${e.message}")
        }
    }.join()

    /**
     * Not wrapped in a try, so a failed read or an invalid BatteryLevelResponse throws to the
     * caller; on success the level is also stored in _data.
     */
    suspend fun readBattery(): Int {
        val response = readCharacteristic(batteryLevelCharacteristic)
            .suspendForValidResponse<BatteryLevelResponse>()
        Timber.d("BatteryLevelResponse: ${response.batteryLevel}")
        _data.update {
            it.copy(batteryLevel = response.batteryLevel)
        }
        return response.batteryLevel
    }

    /**
     * Returns playedCount only; beatsCount is logged, and any read or parse failure yields null
     * instead of throwing.
     */
    suspend fun readHeartbeatCount(): Int? {
        val response = try {
            readCharacteristic(heartbeatCountCharacteristic)
                .suspendForValidResponse<PlaybackStats>()
        } catch (e: Exception) {
            Timber.e(e, "Error reading count")
            return null
        }
        Timber.d("heartbeatCountResponse beats count: ${response.beatsCount}, played count: ${response.playedCount}")
        return response.playedCount
    }

    /**
     * A connected device is disconnected first, so one manager holds only one link; a failed
     * disconnect is logged and the new connect is still tried.
     */
    internal suspend fun internalConnect(device: BluetoothDevice) {
        Timber.d("Internal connect called!")
        if (isConnected) {
            Timber.d("Internal connect, disconnecting previous device!")
            try {
                disconnect().suspend()
            } catch (e: Exception) {
                Timber.e("Error disconnecting previous device!")
            }
        }
        Timber.d("Going to connect to device: ${device.address}")
        try {
            // Allows LE 1M, 2M and coded PHY; connect errors are logged and not rethrown, so the
            // function returns normally whether or not the link came up.
            connect(device)
                .useAutoConnect(options.autoConnect)
                // 5 retries, 200 ms apart.
                .retry(5, 200)
                .usePreferredPhy(
                    PhyRequest.PHY_LE_1M_MASK or PhyRequest.PHY_LE_2M_MASK or PhyRequest.PHY_LE_CODED_MASK
                )
                .suspend()
            Timber.d("Connected to device: ${device.address}")
        } catch (e: Exception) {
            Timber.e("Error connecting to device: $e")
        }
    }

    /**
     * The battery is read before any check, so a failed battery read throws here and leaves the
     * state unchanged.
     */
    internal suspend fun onFirmwareVersion(version: FirmwareVersion) {
        Timber.d("on firmware version: $version")
        val battery = readBattery()
        // With autoDfuUpdate off, the version is stored and the state becomes Connected whatever
        // the version or battery level.
        if (!options.autoDfuUpdate) {
            _data.update {
                it.copy(state = HeartBleState.Connected, firmwareVersion = version)
            }
            return
        }
        // Example: a version below MIN_FW_VERSION with battery under REQUIRED_BATTERY_DFU gives
        // BatteryNeeded; the same version with enough battery gives DfuNeeded; a version at or
        // above MIN_FW_VERSION gives Connected.
        if (version < MIN_FW_VERSION && battery < REQUIRED_BATTERY_DFU) {
            // An update is needed but the battery is too low for it.
            _data.update {
                it.copy(state = HeartBleState.BatteryNeeded, firmwareVersion = version)
            }
        } else if (version < MIN_FW_VERSION) {
            _data.update {
                it.copy(state = HeartBleState.DfuNeeded, firmwareVersion = version)
            }
        } else {
            _data.update {
                it.copy(state = HeartBleState.Connected, firmwareVersion = version)
            }
        }
    }

    /**
     * Only PAIRED_SIG triggers a write; every other event is passed on unchanged.
     */
    internal suspend fun onHeartEvent(heartEvent: DeviceEvent) {
        when (heartEvent) {
            DeviceEvent.PAIRED_SIG -> sendPairedSignal()
            DeviceEvent.TIMEOUT,
            DeviceEvent.WRONG_TOKEN,
            DeviceEvent.UNSUPPORTED_MSG_ID,
            DeviceEvent.NO_AUTH,
            DeviceEvent.FACTORY_BUTTON_PRESSED,
            DeviceEvent.FACTORY_BUTTON_RELEASED,
            DeviceEvent.FACTORY_SHAKE_DETECTED -> Unit
        }
        // Emitted after any paired-signal write has finished, and it suspends while subscribers
        // collect it.
        _events.emit(heartEvent)
    }

    internal suspend fun onHeartState(state: ConnectionState) {
        when (state) {
            // The token write is joined before the AUID write starts, so the device gets them in
            // that order.
            ConnectionState.WAITING_TOKEN -> {
                _data.update { it.copy(state = HeartBleState.Authentication) }
                sendToken()
                sendAuid()
            }
            ConnectionState.WAITING_AUID -> {
                _data.update { it.copy(state = HeartBleState.Authentication) }
                sendAuid()
            }
            ConnectionState.OOBE -> {
                _data.update { it.copy(state = HeartBleState.Oobe) }
            }
            ConnectionState.CONNECTED -> {
                // Without Bluetooth permission no firmware request is sent, so onFirmwareVersion
                // does not run and the state is left as it was.
                if (BluetoothHelper.hasBluetoothPermission(context)) {
                    readFirmwareVersion()
                }
            }
        }
    }

    /**
     * Library callback that binds the characteristic fields to the discovered GATT services and
     * sets up notifications for each connection.
     */
    private inner class GattCallback : BleManagerGattCallback() {

        @SuppressLint("MissingPermission", "LogNotTimber")
        override fun initialize() {
            // Runs after isRequiredServiceSupported has returned true, so the characteristic
            // fields are set at this point.
            Timber.d("initialize called.")

            // Start receiving interval data. Each collector starts undispatched and sets its
            // callback here (Unconfined), so it is in place before notifications are enabled; the
            // values are still handled on the scope's dispatcher.
            setNotificationCallback(heartRateCharacteristic)
                .asValidResponseFlow<HeartResponse>()
                .flowOn(Dispatchers.Unconfined)
                .map { it.response }
                .onEach { response -> ResponseHandler(this@HeartBleManager)(response) }
                .catch { e -> Timber.e(e) }
                .let { flow -> scope.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect() } }

            // Start receiving battery updates.
            setNotificationCallback(batteryLevelCharacteristic)
                .asFlow()
                .flowOn(Dispatchers.Unconfined)
                .onEach { data ->
                    val level = data.getIntValue(Data.FORMAT_UINT8, 0) ?: return@onEach
                    // Reads the first byte as an unsigned level; a notification too short for that
                    // is skipped.
                    _data.update { it.copy(batteryLevel = level) }
                }
                .let { flow -> scope.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect() } }

            // Notification callbacks are registered before notifications are enabled, so the first
            // packets are not lost. initialize() returns without waiting for the enable requests,
            // which are enqueued on the main thread once the manager has finished initializing
            // (enqueued from another thread while it does, a request can be lost).
            (scope + Dispatchers.Main).launchWithCatch {
                // Heart-rate notifications are enabled before battery ones, each waiting for the
                // previous request to finish.
                enableNotifications(heartRateCharacteristic).suspend()
                enableNotifications(batteryLevelCharacteristic).suspend()
            }
        }

        @SuppressLint("MissingPermission")
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            Timber.d("isRequiredServiceSupported called!")

            // Discover services:
            val ble2Service = gatt.getService(CUSTOM_BLE_SERVICE) ?: return false
            val batteryService = gatt.getService(BATTERY_SERVICE) ?: return false

            heartRateCharacteristic =
                ble2Service.getCharacteristic(HEART_RATE_INTERVALS_CHARACTERISTIC)
                    ?: return false

            settingsCharacteristic =
                ble2Service.getCharacteristic(SETTINGS_CHARACTERISTIC)
                    ?: return false

            heartbeatCountCharacteristic =
                ble2Service.getCharacteristic(HB_COUNT_CHARACTERISTIC)
                    ?: return false

            // Only logs whether the count characteristic reports an encrypted-read permission; the
            // result does not change.
            if (heartbeatCountCharacteristic!!.permissions and BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED != 0) {
                Timber.d("encrypted!!!")
            } else {
                Timber.d("not encrypted!!!")
            }


            batteryLevelCharacteristic =
                batteryService.getCharacteristic(BATTERY_LEVEL_CHARACTERISTIC)
                    ?: return false


            return true
        }

        /**
         * Removes both notification callbacks and clears all four characteristics, so later
         * commands find nothing to write to until services are discovered again.
         */
        override fun onServicesInvalidated() {
            removeNotificationCallback(heartRateCharacteristic)
            removeNotificationCallback(batteryLevelCharacteristic)
            heartRateCharacteristic = null
            settingsCharacteristic = null
            batteryLevelCharacteristic = null
            heartbeatCountCharacteristic = null
        }
    }

    companion object {
        const val DEBUG_MODE = true
    }
}
