/*
 * Keeps one BLE link to a paired bracelet. It finds the device and connects to it. After service
 * discovery it reads an API version characteristic and builds a generation-specific
 * BondBleCommands manager, and commands go through that manager with the current BluetoothGatt.
 * Connection attempts come from setDevice, forceConnect, adapter and location broadcasts, the app
 * returning to the foreground and scan results, and all of them pass through connect. connect runs
 * only when the state is DISCONNECTED. GATT callbacks forward data events to the manager, while a
 * disconnect resets it and then reconnects, retries after a delay or closes, and status reaches
 * observers through stateFlow and eventFlow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.companion.CompanionDeviceManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.bond.Bond4GDevice
import com.quabenor.solvera.bondtouchble.bluetooth.v1.SolveRaV1Device
import com.quabenor.solvera.bondtouchble.bluetooth.v2.Bond2GDevice
import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigProperty
import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigValue
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BtmSolveRaDevice
import app.hardware.BluetoothScanUtils
import app.hardware.CompanionDeviceUtils
import app.hardware.VibrationValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Building this client registers broadcast receivers, starts a handler thread and observes the
 * process lifecycle. When the device is already paired and permissions are granted, it also starts
 * connecting at once. cleanup is the only method that undoes the receivers, observer and thread,
 * so it must be called when the client is discarded.
 */
@SuppressLint("MissingPermission")
class BleBondClient(
    private val context: Context,
    private val bleConnectionCompat: BleConnectionCompat,
    internal val bleBondPrefs: BleBondPrefs,
    internal val coroutineScope: CoroutineScope,
) : DefaultLifecycleObserver {

    /**
     * Generation-specific command handler, created only after the API version read completes. It
     * is null before that and after every reset, so each command method either checks it or uses
     * safe calls and quietly does nothing while it is null.
     */
    internal var bleBondManager: BondBleCommands? = null

    /**
     * GATT client of the current connection attempt, set by connect and cleared by close.
     * Disconnect and bond handlers compare incoming devices with its device to tell the current
     * connection from stale ones.
     */
    internal var bondGatt: BluetoothGatt? = null

    /**
     * Counts delayed retries after GATT_ERROR disconnects and is compared with
     * MAX_CONNECTION_RETRIES; setDevice is the only place that resets it to zero. Example: after
     * five retries, 5 > 5 is false, so the next error disconnect closes instead of retrying.
     */
    private var connectionRetries = 0

    /**
     * Monitor held by connect, close, forceConnect, unpair and disconnect handling. JVM monitors
     * are reentrant, so close and connect can be called while the lock is already held, as
     * forceConnect and the disconnect handler do.
     */
    private val lock: Any = Any()
    /**
     * Main-thread handler that runs the posted manager creation and the 20-minute auto-connect
     * runnable; close clears every pending message on it.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    // Mutable Data
    internal var userBraceletData: UserBraceletData = UserBraceletData()
    /**
     * Last menu passed to the public updatePartnersBraceletMenu, kept so the internal no-argument
     * overload can resend it to a newly created manager.
     */
    private var partnersBraceletMenu: PartnersMenu = PartnersMenu()

    //region BleBond State

    // Event & State Flows
    internal val _eventFlow = MutableSharedFlow<BondBleEvent>()

    /**
     * Read-only view of the events. The backing MutableSharedFlow is created with no replay, so a
     * collector only sees events emitted after it subscribes.
     */
    val eventFlow: SharedFlow<BondBleEvent> = _eventFlow.asSharedFlow()

    /**
     * Holds connection, pairing, battery, firmware-update and tutorial flags. Every write goes
     * through update with copy, so concurrent writers keep each other's fields.
     */
    internal val _stateFlow = MutableStateFlow(BondBleState())
    /**
     * isPaired, isConnected and isDisconnected read this in-memory value, so every guard in this
     * class checks this state and not the system Bluetooth stack.
     */
    val stateFlow: StateFlow<BondBleState> = _stateFlow.asStateFlow()
    //endregion

    private val deviceManager: CompanionDeviceManager? by lazy(mode = LazyThreadSafetyMode.NONE) { getCompanionDeviceManager(this) }

    /**
     * Tries to reconnect whenever the location providers change, but only when paired and fully
     * disconnected; forceConnect repeats those checks under the lock.
     */
    private val locationChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                Timber.d("NLP changed!.")
                if (isPaired() && isDisconnected()) {
                    forceConnect()
                }
            }
        }
    }

    /**
     * Posted on uiHandler 20 minutes after an auto-connect attempt; the next close removes it
     * along with all other main-thread messages.
     */
    private val connectionRetryRunnable = BleBondRetryRunnable(this)

    /**
     * Turning the adapter on reconnects a paired device, and turning it off or starting to turn it
     * off tears the link down. A completed bond on the current GATT device lets the manager
     * continue its setup.
     */
    private val bluetoothStateBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intentReceived: Intent) {
            when (intentReceived.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // EXTRA_STATE defaults to STATE_OFF, so a broadcast without that extra is
                    // handled as if the adapter switched off.
                    val bluetoothAdapterState = intentReceived.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF,
                    )

                    val previousAdapterState = intentReceived.getIntExtra(
                        BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                        BluetoothAdapter.STATE_OFF,
                    )

                    Timber.d("ACTION_STATE_CHANGED - state changed to %s", BluetoothStrings.adapterStateToString(bluetoothAdapterState))

                    when (bluetoothAdapterState) {
                        BluetoothAdapter.STATE_ON -> {
                            Timber.d("STATE_ON: is device paired?:${isPaired()}")
                            if (isPaired()) {
                                forceConnect()
                            }
                        }

                        BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                            // close takes the same lock itself; holding it here keeps the teardown
                            // from interleaving with a connect or a disconnect handler.
                            synchronized(lock) {
                                close()
                            }
                        }
                    }
                }

                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    // A missing bond-state extra falls back to BluetoothDevice.ERROR, which
                    // reaches the error branch below.
                    val bondState = intentReceived.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                    val previousBondState = intentReceived.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)

                    val device: BluetoothDevice? = intentReceived.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)

                    Timber.d("ACTION_BOND_STATE_CHANGED - bondState=[%s], previousBondState=[%s]", bondState, previousBondState)
                    val gatt = bondGatt
                    // Bond broadcasts are system-wide, so only those for the device of the current
                    // GATT client are acted on. BluetoothDevice equality compares addresses.
                    if (gatt != null && gatt.device == device) {
                        when (bondState) {
                            BluetoothDevice.BOND_NONE -> Timber.d("Companion pairing: No bonding")
                            BluetoothDevice.BOND_BONDING -> Timber.d("Companion pairing: Bonding started")
                            BluetoothDevice.BOND_BONDED -> {
                                // Request manager to continue
                                if (bleBondManager != null) {
                                    // The manager decides how to resume once bonding completes;
                                    // with no manager yet, the event is only logged.
                                    bleBondManager?.onDeviceBonded(gatt)
                                }
                                Timber.d("Companion pairing: Bonding succeeded")
                            }
                            else -> Timber.e("ACTION_BOND_STATE_CHANGED - Received error state")
                        }
                    }
                }

                BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                    // Pairing requests are only logged; this receiver neither answers nor aborts
                    // them.
                    val device: BluetoothDevice? = intentReceived.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    Timber.d("ACTION_PAIRING_REQUEST device: %s", device)
                }
            }
        }
    }

    /**
     * Connects scan outcomes back to connect. The first scan result is connected directly, and a
     * scan failure falls back to an auto-connect on the stored paired device.
     */
    private val bleScanHelperCallback = object : BleBondScanner.ScanListener {
        override fun onScanResultsUpdated(deviceList: ArrayList<BleDevice>) {
            if (deviceList.isEmpty()) {
                Timber.e("onScanResultsUpdated: The list is empty!")
                return
            }

            // Only the first entry is used. forceConnect starts the scan with the paired address
            // and the known device names.
            val device = deviceList[0].device
            Timber.d("Invoking connect from scan result.")
            // autoConnect is false because the device was just found by the scan, so a direct
            // connection is attempted; connect stops the scan itself.
            connect(device!!, false)
        }

        override fun onScanSuccess() {
            Timber.wtf("onScanSuccess")
        }

        override fun onScanFailure() {
            Timber.wtf("onScanFailure!")
            // We cannot scan, as last resource, let's try to connect to the device...
            val device = getPairedDevice()
            if (device == null) {
                Timber.wtf("onScanFailure, device is null, there is nothing else to do...")
                return
            }
            // With autoConnect=true the stack waits for the device to appear, and connect also
            // arms the 20-minute connectionRetryRunnable.
            connect(device, true)
        }
    }

    /**
     * Shared by every client that connect opens. It drives service discovery and version
     * detection, forwards data events to the current manager, and decides between reconnect, retry
     * and close when the link drops.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic,
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            val hexValue = BluetoothStrings.getCharacteristicValueHex(characteristic)
            val characteristicUuid = BluetoothStrings.getShortUuidString(characteristic.uuid)
            Timber.d("onCharacteristicChanged(): characteristic = [$characteristicUuid], hex value = [$hexValue]")

            // Notifications that arrive before the manager exists, between discovery and the
            // posted initBondManager, are logged and dropped.
            if (bleBondManager != null && gatt != null) {
                bleBondManager?.onCharacteristicChanged(gatt, characteristic)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {
            super.onCharacteristicRead(gatt, characteristic, status)

            val characteristicUuid = BluetoothStrings.getShortUuidString(characteristic.uuid)
            val hexValue = BluetoothStrings.getCharacteristicValueHex(characteristic)
            Timber.d("onCharacteristicRead(): characteristic = [$characteristicUuid], status = [$status], hex value = [$hexValue]")
            // Both API version characteristics are matched before the manager null check, because
            // no manager exists yet when they are read; every other read goes to the manager.
            if (characteristic.uuid == BleDeviceChecks.apiVersionNonBtm) {
                onApiVersionRead(characteristic, status)
            } else if (characteristic.uuid == BleDeviceChecks.apiVersionBtm) {
                onApiVersionReadV3(characteristic, status)
            } else if (bleBondManager == null) {
                Timber.wtf("onCharacteristicRead, bleBondManager is null!")
            } else if (gatt != null) {
                bleBondManager?.onCharacteristicRead(gatt, characteristic, status)
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            val characteristicUuid = BluetoothStrings.getShortUuidString(characteristic.uuid)
            Timber.d("onCharacteristicWrite(): characteristic = [$characteristicUuid], status = [$status]")
            // Write results go to the manager through a safe call, so nothing happens while it is
            // null.
            if (gatt != null) {
                bleBondManager?.onCharacteristicWrite(gatt, characteristic, status)
            }
        }

        override fun onConnectionStateChange(
            gatt: BluetoothGatt?,
            status: Int,
            newState: Int,
        ) {
            super.onConnectionStateChange(gatt, status, newState)
            val device = gatt?.device

            Timber.d("Connection state change for device: ${device?.address}. Status: ${BluetoothStrings.connectionStatusToString(status)} New state:" + BluetoothStrings.profileStateToString(newState))

            // If device is connected
            if (status == BluetoothGatt.GATT_SUCCESS && BluetoothProfile.STATE_CONNECTED == newState) {
                // After a successful connect, the steps are service discovery, then readApiVersion
                // in onServicesDiscovered, then manager creation on the main thread. The retry
                // count is only logged here and is not reset.
                Timber.d("Connected to device with address: ${device?.address}  after ${this@BleBondClient.connectionRetries} retries.")
                        discoverServices(gatt)
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // If device is disconnected log the error code
                val isGattError = status == GATT_ERROR
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Timber.d("Disconnected with error: %s", BluetoothStrings.connectionStatusToString(status))
                }

                // Disconnect handling runs under the lock so it cannot interleave with connect or
                // close while they work on bondGatt.
                synchronized(lock) {
                    val gattDevice = getGattDevice()

                    if (gattDevice != null) {
                        // A disconnect for a device other than the current GATT client's comes
                        // from an old client, so that client is closed and the current connection
                        // is left alone.
                        if (device != gattDevice) {
                            gatt?.close()
                            return
                        }

                        // The manager is dropped and the state set to DISCONNECTED before any
                        // reconnect, because connect refuses to run in any other state.
                        resetBleBondManager()
                        onDeviceDisconnected()

                        Timber.d("Disconnected. Is gatt error: $isGattError")
                        // A paired device always reconnects with autoConnect=true and skips the
                        // retry limit. connect finds bondGatt still set and closes the old client
                        // first.
                        if (isPaired()) {
                            this@BleBondClient.connect(device!!, true)
                            return
                        }

                        // Reached only when not paired, such as the first connection from
                        // setDevice. Example: with connectionRetries 3, 5 > 3 holds, so a
                        // GATT_ERROR disconnect is retried.
                        val shouldRetry = MAX_CONNECTION_RETRIES > connectionRetries
                        if (!shouldRetry) Timber.e("Max connection retries reached.")

                        // close runs before retryConnecting because close clears every handler
                        // message; posting the retry first would cancel it.
                        if (isGattError && shouldRetry) {
                            close()
                            gatt?.close()
                            retryConnecting(device!!)
                        } else {
                            Timber.d("Device disconnected, closing.")
                            close()
                            // At this point we know that it is completely disconnected from the devices
                            // standpoint.
                            gatt?.close()
                        }
                    } else {
                        // With no current GATT client, the reporting client is closed, and close
                        // still resets the manager and the state.
                        Timber.wtf("Disconnected. gattDevice is null! Don't know what to do!")
                        gatt?.close()
                        close()
                    }
                }
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                // According to the docs status should be 0 if newState is connected. This is failsafe
                Timber.e("Error with status:$status (${BluetoothStrings.connectionStatusToString(status)})")
            }
        }

        override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor, status: Int) {
            val descriptorUuid = BluetoothStrings.getShortUuidString(descriptor.uuid)
            Timber.d("onDescriptorRead() called with: gatt = [$gatt], descriptor = [$descriptorUuid], status = [$status]")
            super.onDescriptorRead(gatt, descriptor, status)

            // Descriptor reads reach the manager only when both the manager and gatt are non-null.
            if (bleBondManager != null && gatt != null) {
                bleBondManager?.onDescriptorRead(gatt, descriptor, status)
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor,
            status: Int,
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
            val descriptorUuid = BluetoothStrings.getShortUuidString(descriptor.uuid)
            Timber.d("onDescriptorWrite(): descriptor = [$descriptorUuid], status = [$status]")
            if (bleBondManager != null && gatt != null) {
                bleBondManager?.onDescriptorWrite(gatt, descriptor, status)
            }
        }

        // MTU changes are only logged; this class never requests an MTU.
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            Timber.d("onMtuChanged(): Mtu=[$mtu] and status=[$status]")
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            // A failed discovery closes the whole link and starts over through forceConnect.
            // forceConnect acts only when paired, so a failing first connection is simply closed.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.w("onServicesDiscovered error. Status:$status")
                // Try again
                close()
                this@BleBondClient.forceConnect()
            } else if (gatt == null) {
                Timber.wtf("onServicesDiscovered but gatt is null!")
            } else {
                // When services are discovered, then get the device api version of the device
                readApiVersion(gatt)
            }
        }
    }

    /**
     * Assigned in init. Its adapter is read on each connect and in getPairedDevice, so an adapter
     * that is off or absent is noticed at that moment.
     */
    private val bluetoothManager: BluetoothManager

    /**
     * Created in init with bleScanHelperCallback, so scan results and scan failures lead back into
     * connect.
     */
    private val bleScanHelper: BleBondScanner

    /**
     * Handler on a dedicated HandlerThread that runs delayed retry connects. cleanup quits its
     * looper, and after that posted work no longer runs.
     */
    internal var handler: Handler? = null

    /**
     * Registers the receivers and the lifecycle observer, then copies the paired flag from prefs
     * into stateFlow. Only after that are isPaired checks meaningful, so forceConnect comes last.
     */
    init {
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        }

        // Both receivers stay registered until cleanup unregisters them.
        context.registerReceiver(bluetoothStateBroadcastReceiver, intentFilter)
        context.registerReceiver(locationChangedReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))

        bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bleScanHelper = BleBondScanner(context, bleScanHelperCallback)
        // The thread runs until cleanup calls quitSafely on its looper.
        val handlerThread = HandlerThread("BleBondServiceHandlerThread")
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        // This will start listening to app state changes (foreground/background)
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // This will trigger listening for the paired state
        updatePairedState(bleBondPrefs.isPaired())

        // Both collectors only log each value and live as long as coroutineScope; cleanup does not
        // cancel them.
        coroutineScope.launch {
            eventFlow.collectLatest { event -> Timber.d("Event: %s", event) }
        }

        coroutineScope.launch {
            stateFlow.collectLatest { state -> Timber.d("State: %s", state) }
        }

        // Without Bluetooth permissions no connection starts at construction; onStart or a
        // Bluetooth broadcast may try again later.
        if (isPaired()) {
            if (BluetoothScanUtils.hasBluetoothPermissions(context)) {
                Timber.d("Bond paired, let's connect to it!")
                forceConnect()
            }
        }
    }

    /**
     * Single listener object passed to every manager that initBondManager creates; it is built
     * with a reference to this client.
     */
    private val bleBondManagerListener = SolveRaCallbacks(this)

    //region Own methods

    private fun retryConnecting(device: BluetoothDevice) {
        // Waiting a little bit before retrying. 133 errors seems to happen if we connect/disconnect too fast.
        ++connectionRetries
        Timber.d("Retrying in %s", RECONNECT_DELAY_MS)
        // The retry goes through connect with autoConnect=false after RECONNECT_DELAY_MS (200 ms).
        // When the post runs, connect checks permissions, the adapter and the DISCONNECTED state
        // again.
        handler?.postDelayed(
            {
                Timber.d("Invoking connect from retry connection.")
                connect(device, false)
            },
            RECONNECT_DELAY_MS.toLong(),
        )
    }

    /**
     * Full teardown: drops the manager, cancels pending retries, version posts and the watchdog on
     * both handlers, disconnects and closes the GATT client, and sets DISCONNECTED. A second call
     * finds the client and manager already null and only clears the handlers and resets the state
     * again.
     */
    private fun close() {
        synchronized(lock) {
            resetBleBondManager()
            Timber.d("Closing Gatt.")
            // Passing null removes every callback and message on the handler, including pending
            // retry connects.
            handler?.removeCallbacksAndMessages(null)
            uiHandler.removeCallbacksAndMessages(null)
            // disconnect asks to drop the link, then close releases the client so it delivers no
            // further callbacks.
            bondGatt?.disconnect()
            bondGatt?.close()
            onDeviceDisconnected()
            // After this, getGattDevice returns null, so a later disconnect report falls into the
            // no-gattDevice branch of the callback.
            bondGatt = null
        }
    }

    private fun resetBleBondManager() {
        // Release resources from current bond manager
        bleBondManager?.reset()
        bleBondManager = null
    }

    /**
     * Only the exact DISCONNECTED value counts, so any other connection state blocks connect and
     * forceConnect.
     */
    private fun isDisconnected(): Boolean = stateFlow.value.connectionState == ConnectionState.DISCONNECTED

    internal fun getGattDevice(): BluetoothDevice? = bondGatt?.device

    /**
     * Single place that opens a GATT client. Callers may already hold the lock, which the
     * reentrant monitor allows. Checks run in this order: permissions, adapter, DISCONNECTED
     * state, paired address. The address check throws, and every other failing check returns
     * without side effects.
     */
    private fun connect(device: BluetoothDevice, autoConnect: Boolean) {
        synchronized(lock) {
            // Ignore if no ble permissions
            if (!BluetoothScanUtils.hasBluetoothPermissions(context)) {
                Timber.e("No Ble permissions, ignoring connect.")
                return
            }

            // Ignore if bluetooth is not enabled
            val bluetoothAdapter = bluetoothManager.adapter
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                Timber.w("Bluetooth adapter is disabled, ignoring connect.")
                return
            }

            // Ignore if not disconnected?
            if (!isDisconnected()) {
                Timber.w("Ignoring connect, not disconnected!")
                return
            }

            // Ignore if there is a paired device and it is not the one being connected
            if (isPaired() && device.address != bleBondPrefs.pairedDeviceAddress) {
                Timber.e("Need to disconnect before attempting to connect.")
                throw IllegalStateException("Need to disconnect before attempting to connect.")
            }

            // Reached on reconnect paths where bondGatt still holds the old client. close releases
            // that client but also clears the handler and main-thread messages.
            if (bondGatt != null) {
                Timber.d("Force connect, closing current gatt.")
                close()
            }

            // Stopping the scan here ends a forceConnect scan as soon as any path attempts a
            // connection.
            bleScanHelper.stopScan()

            if (device.type == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                // this should not happen
                Timber.w("Trying to connect to device with type UNKNOWN.")
            }

            // autoConnect=true lets the stack connect whenever the device shows up. It also arms
            // connectionRetryRunnable on the main thread 20 minutes later, and the next close
            // removes it.
            if (autoConnect) {
                Timber.d("connect: connectGattCompat with autoConnect=true")
                bondGatt = bleConnectionCompat.connectGatt(device, true, gattCallback)
                uiHandler.postDelayed(connectionRetryRunnable, TimeUnit.MINUTES.toMillis(20))
            } else {
                Timber.d("Connecting with device.connectGatt(autoConnect = false)")
                bondGatt = bleConnectionCompat.connectGatt(device, false, gattCallback)
                // Direct connects also call the hidden refresh method on the new client at once,
                // before the connection completes.
                refreshDeviceCache(bondGatt)
            }
        }
    }

    /**
     * Resets all per-connection fields to their defaults in one atomic update and keeps isPaired
     * and every other field.
     */
    private fun onDeviceDisconnected() = _stateFlow.update {
        it.copy(
            firmwareUpdate = FirmwareUpdateState.UNKNOWN,
            connectionState = ConnectionState.DISCONNECTED,
            batteryInfo = BondBatteryInfo(),
            isDummyUserMenu = false,
            waitingTouch = false,
            isBusy = false,
        )
    }

    private fun discoverServices(gatt: BluetoothGatt?) {
        // Discover services and do version model check
        Timber.i("Starting service discovery...")
        if (gatt == null) {
            Timber.wtf("discoverServices failed, gatt is null!")
            return
        }

        // discoverServices only starts the operation, and its result arrives in
        // onServicesDiscovered. A SecurityException from a missing permission is treated as a
        // failed start.
        var success = true
        try {
            success = gatt.discoverServices()
        } catch (e: SecurityException) {
            Timber.e("gatt?.discoverServices() permission missing $e")
            success = false
        }

        if (!success) {
            Timber.wtf("discoverServices failed!")
        }
    }

    /**
     * Guard for most commands; unlike isDisconnected, it requires the exact CONNECTED value.
     */
    private fun isConnected(): Boolean = stateFlow.value.connectionState == ConnectionState.CONNECTED

    private fun readApiVersion(gatt: BluetoothGatt?) {
        if (gatt == null) {
            Timber.e("Error reading api version, gatt is null!")
            return
        }

        val btmBracelet = UUID.fromString("d3c00003-add3-1d4b-0000-0000b5006bb1")
        val btmCharacteristics = UUID.fromString("d3c00001-add3-1d4b-0000-0000b5006bb1")
        // If the device exposes the first service, apiVersionBtm is read from it. Otherwise the
        // second service must exist, or the method returns without a read. onCharacteristicRead
        // routes the result by UUID to onApiVersionRead or onApiVersionReadV3.
        val characteristic = if (gatt.services.map { it.uuid }.contains(btmBracelet)) {
            gatt.getService(btmBracelet).getCharacteristic(BleDeviceChecks.apiVersionBtm)
        } else {
            gatt.getService(btmCharacteristics)?.getCharacteristic(BleDeviceChecks.apiVersionNonBtm) ?: run {
                Timber.e("Error reading api version, service not found")
                return
            }
        }

        // readCharacteristic returns false when the read cannot be started, and then no version
        // result arrives for this connection.
        val success = try {
            gatt.readCharacteristic(characteristic)
        } catch (e: SecurityException) {
            Timber.e(e, "read api version error: missing permission")
            false
        }

        if (!success) {
            Timber.e("Error reading api version characteristic")
        }
    }

    private fun onApiVersionRead(characteristic: BluetoothGattCharacteristic, status: Int) {
        // Status 0 is GATT_SUCCESS; any other status stops here and no manager is created.
        if (status != 0) {
            Timber.e("Error reading api version, status: %s", status)
            return
        }
        val value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        Timber.d("Api Version: 0x%x", value)

        // Manager creation is posted to the main thread. close clears uiHandler, so a teardown
        // first drops the post, and bondGatt?.let skips creation if the client is already gone.
        uiHandler.post {
            // Only the first byte is read, as an unsigned 8-bit value. The two constants map to
            // BT2 and BT4, and every other value falls back to BT1.
            val deviceType: SolveRaGeneration = when (value) {
                SolveRaConstants.BOND_2G_API_VERSION -> SolveRaGeneration.BT2
                SolveRaConstants.BOND_4G_API_VERSION -> SolveRaGeneration.BT4
                else -> SolveRaGeneration.BT1
            }

            bondGatt?.let { initBondManager(deviceType, it) }
        }
    }

    private fun onApiVersionReadV3(characteristic: BluetoothGattCharacteristic, status: Int) {
        if (status != 0) {
            Timber.e("Error reading v3 api version, status: %s", status)
            return
        }
        // The value is only logged; the presence of the BTM characteristic alone selects the BTM
        // generation.
        val value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        Timber.d("V3 Api Version: 0x%x", value)

        uiHandler.post {
            Timber.d("Creating 3G ble bond manager")
            bondGatt?.let { initBondManager(SolveRaGeneration.BTM, it) }
        }
    }

    private fun initBondManager(deviceType: SolveRaGeneration, bluetoothGatt: BluetoothGatt) {
        Timber.d("Creating $deviceType ble bond manager")

        // Each generation gets its own command class built with the same listener, stored auid,
        // context and current gatt. The when must cover every SolveRaGeneration value, so a new
        // generation needs a branch here.
        bleBondManager = when (deviceType) {
            SolveRaGeneration.BT1 -> SolveRaV1Device(
                bondManagerListener = bleBondManagerListener,
                auid = bleBondPrefs.auid,
                context = context,
                gatt = bluetoothGatt,
            )

            SolveRaGeneration.BT4 -> Bond4GDevice(
                bondManagerListener = bleBondManagerListener,
                auid = bleBondPrefs.auid,
                context = context,
                gatt = bluetoothGatt,
            )

            SolveRaGeneration.BTM -> BtmSolveRaDevice(
                bondManagerListener = bleBondManagerListener,
                auid = bleBondPrefs.auid,
                context = context,
                gatt = bluetoothGatt,
            )

            SolveRaGeneration.BT2 -> Bond2GDevice(
                bondManagerListener = bleBondManagerListener,
                auid = bleBondPrefs.auid,
                context = context,
                gatt = bluetoothGatt,
            )
        }
    }

    //endregion

    //region OwnMethods

    internal fun setDevicePaired(address: String, deviceType: SolveRaGeneration) {
        // Stores the address and generation first, then sets isPaired in stateFlow. From then on,
        // forceConnect and disconnect handling treat this device as the paired one.
        bleBondPrefs.setPairedDevice(address, deviceType)

        updatePairedState(true)
    }

    /**
     * Set the color of this bracelet
     *
     * @param colorHex the color hex (without the alpha part)
     */
    fun setColorHex(colorHex: Int) {
        if (!isConnected()) {
            Timber.w("Skipping update touch color, not paired!")
            return
        }

        if (bleBondManager == null) {
            Timber.w("Skipping update touch color, BleBondManager is null!")
            return
        }

        // Masks off the alpha byte and round-trips the value through a six-digit hex string, which
        // keeps the low 24 bits. Example: 0xFF112233 masks to 0x112233, formats as 112233 and
        // parses back to 0x112233.
        val tmp = String.format("%06X", colorHex and 0xFFFFFF)
        val color: Int = tmp.toLong(16).toInt()

        bondGatt?.let { gatt ->
            bleBondManager?.sendSetColorHex(gatt, color)
        }
    }

    /**
     * Set the color of this bracelet
     *
     * @param color the color (without the alpha part)
     */
    fun setColor(color: Int) {
        if (!isConnected()) {
            Timber.w("Skipping set color, not paired!")
            return
        }

        if (bleBondManager == null) {
            Timber.w("Skipping set color, BleBondManager is null!")
            return
        }

        bondGatt?.let { gatt ->
            bleBondManager?.setColor(gatt, color)
        }
    }

    /**
     * Disables the color of the user touch this bracelet
     */
    fun disableColor() {
        if (!isConnected()) {
            Timber.w("Skipping disable touch color, not paired!")
            return
        }

        if (bleBondManager == null) {
            Timber.w("Skipping disable touch color, BleBondManager is null!")
            return
        }

        bondGatt?.let { gatt ->
            bleBondManager?.disableColor(gatt)
        }
    }

    /**
     * Read the configuration value of the bracelet.
     */
    fun readConfig() {
        // Unlike most commands, this has no connection check; it only needs bondGatt and
        // bleBondManager to be set.
        bondGatt?.let { bleBondManager?.readConfigurationValue(it) }
    }

    /**
     * Write a new configuration value
     *
     * @param configurationValue the new value
     */
    fun sendWriteConfigMessage(configurationValue: ConfigValue) {
        bondGatt?.let { bleBondManager?.sendWriteConfigCommand(it, configurationValue) }
    }

    fun sendReadConfigMessage(configProp: ConfigProperty) {
        bondGatt?.let { bleBondManager?.sendReadConfigCommand(it, configProp) }
    }

    /**
     * Reboot the hardware module
     */
    fun rebootModule() {
        if (!isConnected()) {
            Timber.w("Trying to reboot but not connected!")
            return
        }

        if (bleBondManager == null) {
            Timber.w("Trying to reboot but BleBondManager is null!")
            return
        }

        bondGatt?.let { bleBondManager?.rebootModule(it) }
    }

    /**
     * Start DFU Mode
     */
    @SuppressLint("MissingPermission")
    fun startDfuMode(): Boolean {
        Timber.d("Trying to start dfu mode...")
        // Only the exact DISCONNECTED state blocks this, so any other state passes, including
        // states other than CONNECTED.
        if (isDisconnected()) {
            Timber.w("Trying to start dfu but disconnected!")
            return false
        }
        if (bleBondManager == null) {
            Timber.w("Trying to start dfu but BleBondManager is null!")
            return false
        }
        val gatt = bondGatt ?: return false
        Timber.w("requestConnectionPriority")
        // Connection priority is raised before the manager starts DFU, and the method reports true
        // once DFU has been handed to the manager.
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
        bleBondManager?.startDfuMode(gatt)
        return true
    }

    fun sendByteValueMessage(value: ByteArray) {
        // Passes the raw bytes unchanged to the manager's factory test write, with no connection
        // check.
        bondGatt?.let { bleBondManager?.sendFactoryTestValue(it, value) }
    }

    fun setAncsEnabled(enabled: Boolean) {
        if (!isConnected()) {
            Timber.w("Trying to enable ANCS but not connected!")
        }

        if (bleBondManager == null) {
            Timber.w("Trying to enable ANCS but BleBondManager is null!")
            return
        }

        bondGatt?.let { bleBondManager?.setAncsEnabled(it, enabled) }
    }

    /**
     * Send ACTION message
     *
     * @param message the message to send to the partner
     */
    fun sendMessageToBracelet(
        message: BleMessage,
        startColor: Int,
        endColor: Int,
        menuIndex: ThresholdLevel,
        replyEnabled: Boolean,
    ): Boolean {
        // Gatt and manager are copied into locals, so the checks and the send use the same objects
        // even if another thread changes the fields.
        val gatt = bondGatt
        val manager = bleBondManager

        if (gatt == null || manager == null) {
            Timber.e("Gatt or manager is null!")
            return false
        }

        if (!isConnected()) {
            Timber.w("Trying to send message but bracelet is not connected")
            return false
        }

        // An invalid stored vibration is replaced with a fallback of 80 instead of stopping, so
        // the message is still sent.
        var vibration = userBraceletData.vibration
        if (!VibrationValidator.isValidVibration(vibration)) {
            Timber.e("User vibration is not defined!")
            vibration = 80
        }

        // menuIndex is passed as its numeric value; the manager builds and writes the message.
        manager.sendMessage(
            gatt,
            message,
            startColor,
            endColor,
            vibration,
            menuIndex.value,
            replyEnabled,
        )

        return true
    }

    fun activateTutorialBottomIndicator(color: Int) {
        bondGatt?.let {
            bleBondManager?.activateTutorialBottomIndicator(it, color)
        }
    }

    /**
     * Undoes what init set up. Each unregister sits in its own try because unregisterReceiver
     * throws for a receiver that is not registered, so a second cleanup only logs.
     */
    fun cleanup() {
        // Unregister broadcast receivers and close gatt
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

        bleScanHelper.stopScan()
        // close runs before the looper quits, so pending retries are cleared first; after
        // quitSafely the handler thread ends.
        close()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        handler?.looper?.quitSafely()
    }
    //endregion

    //region Other Methods
    fun updatePartnersBraceletMenu(newValue: PartnersMenu) {
        // The menu is saved even when nothing can be sent, so the internal overload can resend it
        // later.
        partnersBraceletMenu = newValue

        bondGatt?.let { bleBondManager?.updatePartnersBraceletMenu(it, newValue) }

        // if we remember a new menu, update the color
        updateTouchColor()
    }

    fun updateSelectedPartner(index: ThresholdLevel) {
        bondGatt?.let {
            bleBondManager?.updateSelectedPartner(it, index)
        }
    }

    fun updateUserBraceletData(userBraceletData: UserBraceletData) {
        // The data is stored first, and both updates below read the stored value. They skip
        // sending while not connected or when the values are invalid.
        this.userBraceletData = userBraceletData

        // update the ring color
        updateTouchColor()

        // update the vibration as well
        updateTouchVibration()
    }

    internal fun updateSelectedPartner() {
        if (!isConnected()) {
            Timber.w("Skipping update touch color, not paired!")
            return
        }

        if (bleBondManager == null) {
            Timber.w("Skipping update touch color, BleBondManager is null!")
            return
        }

        val partnerNumber = bleBondPrefs.savedUserIndex
        // Only a saved index of 1, 2 or 3 is converted. Any other value, such as 0 or 4, falls
        // back to ThresholdLevel.FIRST.
        val index = if (partnerNumber == 1 || partnerNumber == 2 || partnerNumber == 3) {
            ThresholdLevel.from(
                partnerNumber,
            )
        } else {
            ThresholdLevel.FIRST
        }

        bondGatt?.let {
            bleBondManager?.updateSelectedPartner(it, index)
        }
    }

    /**
     * Resends the menu remembered by the public overload, or a default PartnersMenu() if none was
     * ever set.
     */
    internal fun updatePartnersBraceletMenu() {
        if (!isConnected()) {
            Timber.w("Skipping update touch color, not paired!")
            return
        }

        if (bleBondManager == null) {
            Timber.w("Skipping update touch color, BleBondManager is null!")
            return
        }

        bondGatt?.let {
            bleBondManager?.updatePartnersBraceletMenu(it, partnersBraceletMenu)
        }
    }

    internal fun updateTouchColor() {
        if (!isConnected()) {
            Timber.w("Skipping update touch color, not paired!")
            return
        }

        if (bleBondManager == null) {
            Timber.w("Skipping update touch color, BleBondManager is null!")
            return
        }

        val color = userBraceletData.color
        // Zero is treated as unset, so a stored color of exactly 0x000000 is never sent.
        if (color == 0) {
            Timber.e("User color not defined!")
            return
        }

        bondGatt?.let {
            bleBondManager?.updateTouchColor(it, color)
        }
    }

    internal fun updateTouchVibration() {
        if (!isConnected()) {
            Timber.w("Skipping update touch vibration, not paired!")
            return
        }

        if (bleBondManager == null) {
            Timber.w("Skipping update touch vibration, BleBondManager is null!")
            return
        }

        val vibration = userBraceletData.vibration
        val vibrationBalance = userBraceletData.vibrationBalanceLevel

        // Both the vibration strength and the balance level must pass VibrationValidator, or
        // nothing is sent.
        if (!VibrationValidator.isValidVibration(vibration)) {
            Timber.e("User vibration not defined: $vibration")
            return
        }

        if (!VibrationValidator.isValidVibrationBalanceLevel(vibrationBalance)) {
            Timber.e("User vibration level not defined: $vibrationBalance")
            return
        }

        bondGatt?.let {
            bleBondManager?.updateTouchVibration(it, vibration, vibrationBalance)
        }
    }

    fun sendFactoryTestTouchMessage() {
        bondGatt?.let { bleBondManager?.sendFactoryTestTouchMessage(it) }
    }

    fun sendEncounterBoostMessage(color: Int) {
        bondGatt?.let { bleBondManager?.sendEncounterBoostMessage(it, color) }
    }

    fun readBatteryLevel() {
        if (!isConnected()) {
            Timber.w("readBatteryLevel: not connected to bracelet")
            return
        }

        if (bleBondManager == null) {
            Timber.w("readBatteryLevel: BleBondManager is null!")
            return
        }

        bondGatt?.let {
            bleBondManager?.readBatteryLevel(it)
        }
    }

    fun resetUserDatabase() {
        if (!isConnected()) {
            Timber.w("Trying to reset OUID but not connected!")
        }

        if (bleBondManager == null) {
            Timber.w("Trying to reset OUID but BleBondManager is null!")
            return
        }

        bondGatt?.let { bleBondManager?.resetUserDatabase(it) }
    }

//region Tutorial Stuff
    fun activateTutorialDefaultUsers() {
        // The dummy-menu flag is set in the state even when no command can be sent;
        // onDeviceDisconnected clears it again.
        _stateFlow.update { it.copy(isDummyUserMenu = true) }
        bondGatt?.let { bleBondManager?.activateTutorialDefaultUsers(it) }
    }

    fun disableTutorialDefaultUsers() {
        _stateFlow.update { it.copy(isDummyUserMenu = false) }
        bondGatt?.let { bleBondManager?.disableTutorialDefaultUsers(it) }
    }
//endregion

//region DefaultUsers
    fun sendSingleVibration(vibrationLevel: Int, balanceLevel: Int) {
        if (!isConnected()) {
            Timber.w("Skipping vibration message, not paired!")
            return
        }

        if (bleBondManager == null) {
            Timber.w("Skipping vibration message, BleBondManager is null!")
            return
        }

        bondGatt?.let { bleBondManager?.sendSingleVibration(it, vibrationLevel, balanceLevel) }
    }

    fun sendSingleColorVibration(vibrationLevel: Int, color: Int) {
        if (!isConnected()) {
            Timber.w("Skipping vibration message, not paired!")
            return
        }

        // Manager and gatt are each read once. The log line after this block covers a null gatt as
        // well as a null manager.
        val manager = bleBondManager
        if (manager != null) {
            val gatt = bondGatt
            if (gatt != null) {
                manager.sendSingleColorVibration(gatt, vibrationLevel, color)
                return
            }
        }

        Timber.w("Skipping vibration message, BleBondManager is null!")
    }
//endregion

    fun sendChangeModeMessage(isNoActionMode: Boolean, vibrate: Boolean, singleBreathe: Boolean) {
        // With no manager, nothing is sent at all. Unless singleBreathe is set, no-action mode
        // starts infinite breathing and leaving it stops breathing, before the mode command itself
        // is sent.
        if (bleBondManager != null) {
            if (!singleBreathe) {
                if (isNoActionMode) {
                    startInfiniteBreathe(vibrate)
                } else {
                    stopInfiniteBreathe(vibrate)
                }
            }

            bondGatt?.let {
                bleBondManager?.sendChangeModeCommand(it, isNoActionMode)
            }
        }
    }

    fun sendRainbowMessage(color: Int) {
        if (!isConnected()) {
            Timber.d("Skipping sendRainbowMessage, not paired!")
            return
        }

        bondGatt?.let { bleBondManager?.sendRainbowMessage(it, color) }
    }

    fun sendBackgroundVibration(color: Int) {
        if (!isConnected()) {
            Timber.d("Skipping sendBackgroundVibration, not paired!")
            return
        }

        bondGatt?.let { bleBondManager?.sendBackgroundVibration(it, color) }
    }

    fun stopInfiniteBreathe(vibrate: Boolean) {
        bondGatt?.let { bleBondManager?.stopInfiniteBreathe(it, vibrate) }
    }

    fun startInfiniteBreathe(vibrate: Boolean) {
        // Breathing uses the color from userBraceletData, even when it is 0.
        bondGatt?.let { bleBondManager?.startInfiniteBreathe(it, userBraceletData.color, vibrate) }
    }

    fun startSingleBreathe() {
        bondGatt?.let { bleBondManager?.startSingleBreathe(it, userBraceletData.color) }
    }

    fun sendBytes(serviceUUID: UUID, characteristicUUID: UUID, byteArrays: MutableList<ByteArray>) {
        bondGatt?.let {
            // Forwards raw byte chunks for the given service and characteristic through the
            // manager, with no connection check.
            bleBondManager?.sendBytes(it, serviceUUID, characteristicUUID, byteArrays)
        }
    }

    /**
     * Entry point for a new device: clears the retry count and connects directly. If a different
     * device is already paired, connect throws.
     */
    fun setDevice(device: BluetoothDevice) {
        connectionRetries = 0
        connect(device, false)
    }

    /**
     * Unpairs the device, removes its companion association and closes the connection.
     */
    @SuppressLint("MissingPermission")
    fun unpair() {
        Timber.d("unpair() called")

        // Runs under the lock because paired devices reconnect on disconnect. Clearing the paired
        // state and closing together keeps the disconnect handler from reconnecting in between.
        synchronized(lock) {

            // The address is read before setDeviceUnpaired changes the prefs, so it is still
            // available for the companion calls below.
            val associatedAddress = bleBondPrefs.pairedDeviceAddress
            setDeviceUnpaired()

            // DeviceManager is not available on < OREO
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !associatedAddress.isNullOrBlank()) {
                // CompanionDeviceManager exists only from Android O, and
                // stopObservingDevicePresence only from Android S, hence the separate version
                // check.
                val associated = deviceManager != null && CompanionDeviceUtils.isDeviceAssociated(deviceManager!!, associatedAddress)

                if (associated) {
                    // Disassociate device
                    deviceManager?.disassociate(associatedAddress)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        deviceManager?.stopObservingDevicePresence(associatedAddress)
                    }
                }
            }

            bleScanHelper.stopScan()

            // close runs after isPaired is already false, so nothing here leads to a reconnect.
            close()
        }
    }

    private fun setDeviceUnpaired() {
        bleBondPrefs.setUnpairedDevice()
        updatePairedState(false)
    }

    /**
     * Get the paired Device object. That device can be then send to another connect method
     *
     * @return the gatt.getDevice() if the gatt exists. Otherwise if the associatedDeviceAddress is valid, returns
     * the associated device from there
     */
    fun getPairedDevice(): BluetoothDevice? {
        // Lookup order: the current GATT client's device, then the platform's paired devices, then
        // a device built from the address by the adapter. A missing or malformed stored address
        // returns null before any lookup.
        val associatedDeviceAddress = bleBondPrefs.pairedDeviceAddress

        if (associatedDeviceAddress == null) {
            Timber.w("pairedDevice: Device address is null!")
            return null
        }

        if (!BluetoothAdapter.checkBluetoothAddress(associatedDeviceAddress)) {
            Timber.w("pairedDevice: address is invalid, ignoring.")
            return null
        }

        // On O and above, log whether this device is associated
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Association is only logged; it does not change which device is returned.
            val associated = BluetoothScanUtils.isDeviceAssociated(context, associatedDeviceAddress)
            Timber.d("device is associated: %s", associated)
        }

        var device = getGattDevice()

        // First try to get gatt device...
        if (device != null) {
            Timber.d("Gatt device found! Device type: %s", CompanionDeviceUtils.typeDescription(device))
            return device
        }

        // ...then, try from internal associations
        device = BluetoothScanUtils.getPairedDevice(context, associatedDeviceAddress)

        if (device != null) {
            Timber.d("Paired Device found! Device type: %s", CompanionDeviceUtils.typeDescription(device))
            return device
        }

        // ...finally from BluetoothAdapter?
        device = bluetoothManager.adapter?.getRemoteDevice(associatedDeviceAddress)

        if (device != null) {
            Timber.d("Remote Device found! Device type: %s", CompanionDeviceUtils.typeDescription(device))
            return device
        }

        return null
    }

    /**
     * Checking against the local cache for the paired state.
     * @return true if the local value states that the app is paired
     */
    internal fun isPaired(): Boolean {
        // Reads stateFlow rather than the prefs. init seeds it from bleBondPrefs, and
        // setDevicePaired and setDeviceUnpaired update both together.
        return stateFlow.value.isPaired
    }

    /**
     * Update the paired state.
     *
     * @param paired True if app is paired, false otherwise.
     */
    private fun updatePairedState(paired: Boolean) {
        // as the new state depends on the previous one, we need to do it atomically
        _stateFlow.update { it.copy(isPaired = paired) }
    }

    /**
     * Force a connection with the bracelet. Requirement: connected device address is saved
     * in prefs and device/manager is disconnected
     */
    @SuppressLint("MissingPermission")
    fun forceConnect() {
        // Returns unless permitted, paired and fully DISCONNECTED. A device with a known type is
        // connected directly. Otherwise the method scans for the paired address, or as a last step
        // connects with autoConnect.
        synchronized(lock) {
            if (!BluetoothScanUtils.hasBluetoothPermissions(context)) {
                Timber.w("Force connect, but no Ble permissions, ignoring.")
                return
            }

            if (!isPaired()) {
                Timber.d("Force connect, but not paired, ignoring.")
                return
            }

            if (!isDisconnected()) {
                Timber.d("Force connect, but already connected, ignoring.")
                return
            }

            val device = getPairedDevice()
            // A device whose type the stack reports as unknown is not connected directly; a scan
            // is tried first.
            if (device != null && device.type != BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                connect(device, false)
                return
            }

            val pairedDeviceAddress = bleBondPrefs.pairedDeviceAddress
            val canScan = pairedDeviceAddress != null && BluetoothScanUtils.canServiceStartScan(context, pairedDeviceAddress)

            // close resets the state to DISCONNECTED before scanning, because the scan result
            // callback calls connect, which requires that state.
            if (canScan) {
                // lets scan
                close()

                // Scan will connect for us
                bleScanHelper.stopScan()
                Timber.d("force connect: starting the scan.")

                // Scans for the paired address with the known device names; a result reaches
                // connect through bleScanHelperCallback.
                bleScanHelper.startScanInfinitely(pairedDeviceAddress!!, SolveRaConstants.solveRaDeviceNames())
            } else {
                Timber.d("Cannot start scan. Let's try to connect to device with auto connect anyway...")
                if (device != null) {
                    connect(device, true)
                } else {
                    Timber.wtf("Cannot scan and device is null!.")
                }
            }
        }
    }

    fun getFirmwareVersion(): String {
        // Falls back to UNKNOWN_FIRMWARE_VERSION when no manager exists, then formats the value
        // through FirmwareVersionUtils.
        val firmwareVersion = bleBondManager?.firmwareVersion ?: FirmwareVersion.UNKNOWN_FIRMWARE_VERSION
        return FirmwareVersionUtils.getFirmwareVersion(context, firmwareVersion)
    }

    //endregion

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App in foreground")
        // ProcessLifecycleOwner calls this whenever the whole app comes to the foreground, which
        // gives each return to the app a chance to reconnect.
        if (isPaired() && isDisconnected()) {
            forceConnect()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App in background")
    }

    companion object {
        /**
         * Retries allowed after GATT_ERROR disconnects while no device is paired.
         */
        private const val MAX_CONNECTION_RETRIES = 5
        /**
         * Disconnect status that qualifies a connection that is not paired for a delayed retry.
         */
        private const val GATT_ERROR = 0x85

        /**
         * Returns a fixed version string for the stored generation, or null when no generation is
         * stored; builds a new BleBondPrefs on each call.
         */
        fun getFirmwareVersionString(context: Context): String? {
            return when (BleBondPrefs(context).solveRaDeviceType) {
                SolveRaGeneration.BT1 -> "1.2.96"
                SolveRaGeneration.BT2 -> "2.7.9"
                SolveRaGeneration.BTM -> "3.1.1"
                SolveRaGeneration.BT4 -> "2.0.2"
                null -> null
            }
        }

        /**
         * Delay in milliseconds before each retry connect.
         */
        private const val RECONNECT_DELAY_MS = 200

        /**
         * Invokes the hidden BluetoothGatt.refresh() method through reflection and logs its result.
         */
        @JvmStatic
        fun refreshDeviceCache(gatt: BluetoothGatt?) {
            // Looks up a public method named refresh on the runtime class of the gatt and calls
            // it. A missing method or a failing call is only logged, and with a null gatt nothing
            // is called and the log shows null.
            try {
                val bluetoothGattRefreshMethod = gatt?.javaClass?.getMethod("refresh")

                var isSuccess: Boolean? = null
                if (bluetoothGattRefreshMethod != null) {
                    val result = bluetoothGattRefreshMethod.invoke(gatt)
                    isSuccess = result as Boolean
                }
                Timber.d("Refreshing result: %s", isSuccess)
            } catch (e: Exception) {
                Timber.e(e, "An exception occurred while refreshing device")
            }
        }

        /**
         * Returns null below Android O, where CompanionDeviceManager does not exist; unpair uses
         * the same version check before using it.
         */
        private fun getCompanionDeviceManager(client: BleBondClient): CompanionDeviceManager? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            client.context.getSystemService(CompanionDeviceManager::class.java)
        } else {
            null
        }
    }
}
