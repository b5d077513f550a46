/*
 * Drives one connected bond device over GATT. It checks the required services, queues every read,
 * notification setup and write through a CommandHandler, and turns notifications and read results
 * back into BondManagerListener calls. Construction runs the start-up sequence at once. The device
 * then reports states on 0xFFA4 that drive the flow: WAITING_AUID and WAITING_TOKEN trigger the
 * identity writes, CONNECTED resumes the queue and reads the firmware, and firmware needing no
 * update leads to the subclass's startBonding. Multi-step patterns write indexed messages to
 * 0xFFA6 and end with an execute-queue message whose write pauses the queue, while a
 * CommandTracker ties queued commands to their BleMessage so per-command outcomes become
 * onSendMessage or onSendMessageFailed.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Handler
import android.os.Looper
import bluetooth.command.BondCommand
import bluetooth.command.NotifyCommand
import bluetooth.command.ReadCommand
import app.hardware.BondColorMapper
import app.hardware.RainbowLedPatterns
import app.hardware.VibrationDurationPatterns
import timber.log.Timber
import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleCommands
import com.quabenor.solvera.bondtouchble.bluetooth.BondManagerListener
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaConstants
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.CommandHandler
import com.quabenor.solvera.bondtouchble.bluetooth.CommandTracker
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateChecker
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareVersion
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildChangeModeMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildDetailedLedAndMotorTestMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildDetailedMotorMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildDfuModeMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildDisplayColorMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildExecuteQueueMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildInfiniteBreatheMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildLedAndMotorMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildMeaningMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildPairedMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildReadConfigMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildRebootMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildSingleBreatheMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildSingleColorVibrationMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildSingleVibrationMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildStopInfiniteBreatheMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildTokenMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildUndisplayColorMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildWriteConfigMessage
import java.util.UUID
import kotlin.math.cos

/**
 * Construction has side effects: the init block starts the whole GATT start-up sequence, so the
 * gatt passed in must already have discovered its services, or the support check fails and only
 * onConnectionError is reported.
 */
abstract class BaseBondV2Device(
    val bondManagerListener: BondManagerListener,
    private val auid: Int,
    val context: Context,
    gatt: BluetoothGatt,
) : BondBleCommands {
    /**
     * Links queued commands to the BleMessage they carry. sendMessage and sendMessageWithMeaning
     * fill it, while BleCommandListener callbacks and reset drain it.
     */
    private val commandMessageMapHelper = CommandTracker()
    /**
     * Serial queue for every read, write and notification setup. The GATT callbacks below call
     * onCallbackCalled to report that an operation finished, and pause/resume gate it around
     * device-side queue execution.
     */
    val commandHandler: CommandHandler
    /**
     * Main-looper handler shared by the delayed state re-read in onStateChanged and the delayed
     * queue resume in onCharacteristicWrite. Each removeCallbacksAndMessages(null) on it cancels
     * both kinds of pending work at once.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Last state accepted by onStateEvent, so each state's actions fire once per transition and
     * repeats are ignored. It starts as NO_STATE, so a first report of NO_STATE does nothing.
     */
    private var currentBondState: DeviceState = DeviceState.NO_STATE
    /**
     * Set by onFirmwareRead; it stops later CONNECTED transitions from queuing another firmware
     * read.
     */
    private var hasReadFirmware: Boolean = false
    /**
     * Edge detector for the touch byte of the state payload, so onTouching and onReleasing fire
     * only when it changes; reset clears it to false.
     */
    private var isTouching = false

    // Current firmware version
    override var firmwareVersion = FirmwareVersion.UNKNOWN_FIRMWARE_VERSION

    /**
     * Must stay declared above the init block: property initializers and init run in source order,
     * and init hands this listener to setListener.
     */
    private val bleCommandHandlerListener = BleCommandListener()

    /**
     * Runs inside the constructor. The members that initialize calls
     * (isRequiredServiceAndCharacteristicsSupported, requestConnectionPriority, initAuthFlow)
     * therefore execute in the subclass before that subclass's own property initializers have run.
     */
    init {
        commandHandler = CommandHandler()
        commandHandler.setListener(bleCommandHandlerListener)
        commandHandler.init()
        // Every command queued from here on goes through commandHandler, which the two calls above
        // have already wired and started.
        initialize(gatt)
    }

    abstract override val solveRaDeviceType: SolveRaGeneration

    abstract override val supportedFirmwareVersion: FirmwareVersion

    /**
     * Queues notification setup for three characteristics: battery level, 0xFFA5 (routed to
     * onBondEvent) and 0xFFA4 (routed to onStateChanged). This is how later events reach
     * onCharacteristicChanged. It runs only after the support check has confirmed both services,
     * so userService is non-null here without a safe call.
     */
    private fun enableNotifications(gatt: BluetoothGatt) {
        val deviceInfo = gatt.getService(BondUuids.SERVICE_DEVICE_INFO)
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)

        commandHandler.sendCommand(
            NotifyCommand(
                gatt,
                deviceInfo?.getCharacteristic(BondUuids.CHARACTERISTIC_BATTERY_LEVEL),
                SolveRaConstants.CONFIG_DESCRIPTOR
            )
        )

        commandHandler.sendCommand(
            NotifyCommand(
                gatt,
                userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA5),
                SolveRaConstants.CONFIG_DESCRIPTOR
            )
        )

        commandHandler.sendCommand(
            NotifyCommand(
                gatt,
                userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA4),
                SolveRaConstants.CONFIG_DESCRIPTOR
            )
        )
    }

    /**
     * True for a 0xFFA6 value whose first byte is the CONFIG code. getIntValue yields an unsigned
     * 0..255 while the codes are Bytes, so toByte folds it back: a byte read as 240 becomes -16
     * and matches a code stored as 0xF0.toByte(). The !! throws if the value holds no bytes.
     */
    private fun isConfigCommand(characteristic: BluetoothGattCharacteristic): Boolean {
        return (characteristic.uuid == BondUuids.CHARACTERISTIC_0xFFA6 &&
                CommandCode.CONFIG.value == characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8,
                    0
                )!!.toByte())
    }

    /**
     * Same first-byte test for the DFU code; onCharacteristicWrite uses it to report whether that
     * write succeeded.
     */
    private fun isDfuCommand(characteristic: BluetoothGattCharacteristic): Boolean {
        return (characteristic.uuid == BondUuids.CHARACTERISTIC_0xFFA6 &&
                CommandCode.DFU.value == characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8,
                    0
                )!!.toByte()
                )
    }

    /**
     * Same first-byte test for the execute-queue code; a write matching it makes
     * onCharacteristicWrite pause the command queue.
     */
    private fun isExecuteQueueCommand(characteristic: BluetoothGattCharacteristic): Boolean {
        return (characteristic.uuid == BondUuids.CHARACTERISTIC_0xFFA6 &&
                CommandCode.EXECUTE_QUEUE.value == characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8,
                    0
                )!!.toByte())
    }

    /**
     * Needs both byte 0 equal to CONFIG and byte 2 naming RESET_CONFIG. Other characteristics and
     * other command codes return false before byte 2's !! is reached, but a CONFIG payload shorter
     * than three bytes would throw there.
     */
    private fun isResetUserDatabaseCommand(characteristic: BluetoothGattCharacteristic): Boolean {
        if (characteristic.uuid == BondUuids.CHARACTERISTIC_0xFFA6) {
            val commandCode = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            val propertyCode = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
            return if (CommandCode.CONFIG.value == commandCode!!.toByte()) {
                ConfigProperty.RESET_CONFIG == ConfigProperty.valueOf(propertyCode!!.toByte())
            } else {
                false
            }
        }
        return false
    }

    /**
     * The payload must have at least two bytes: byte 0 is only logged as reserved, and byte 1 is
     * the level handed to the listener, range 0..255. Direct reads and notifications both use this
     * method, and a one-byte value makes the !! throw.
     */
    private fun onBatteryReadOrChanged(characteristic: BluetoothGattCharacteristic) {
        val reserved = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        val batteryLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)

        Timber.d(
            "onBatteryReadOrChanged: reserved=0x%x, batteryLevel=0x%x",
            reserved,
            batteryLevel
        )
        bondManagerListener.onBatteryValueChanged(batteryLevel!!)
    }

    /**
     * Maps the charging byte to a Boolean: CHARGING and FULL_CHARGE both count as charging, while
     * NOT_CHARGING and ERROR count as not charging. An unknown code only logs a warning. It runs
     * on every state read or notification, so the listener can receive the same value repeatedly.
     */
    private fun onChargingState(chargingStateId: Int) {
        val currentChargingState = ChargingStatus.valueOf(chargingStateId.toByte())

        when (currentChargingState) {
            ChargingStatus.NOT_CHARGING -> {
                bondManagerListener.onChargingChanged(false)
            }
            ChargingStatus.CHARGING -> {
                bondManagerListener.onChargingChanged(true)
            }
            ChargingStatus.FULL_CHARGE -> {
                bondManagerListener.onChargingChanged(true)
            }
            ChargingStatus.ERROR -> {
                bondManagerListener.onChargingChanged(false)
            }
            null -> Timber.w(
                "onStateEvent: Received unrecognized bond charging state: %s",
                chargingStateId
            )
        }
    }

    /**
     * Handles a 0xFFA6 read whose first byte is CONFIG. Byte 2 names the property, which is used
     * only for logging, and the whole raw value goes to ConfigValue.valueOf for the listener.
     */
    private fun onConfigRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val propertyId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
        val configurationProperty = ConfigProperty.valueOf(propertyId!!.toByte())
        Timber.d("Read config 0x%x", propertyId)

        val valueData = characteristic.value
        val configurationValue = ConfigValue.valueOf(valueData)

        Timber.d("onConfigRead Prop=[" + configurationProperty + "] Value=[" + configurationValue + "]")
        bondManagerListener.onConfigurationRead(configurationValue)
    }

    /**
     * Synchronized on this instance, as is onDeviceBonded. It calls onFirmwareVersionRead,
     * onDevicePaired and onFirmwareUpdateStatus in that order, so pairing is reported after every
     * firmware read even when an update is required. Only after that may it start bonding.
     */
    @Synchronized
    private fun onFirmwareRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Set first, so a CONNECTED transition arriving later does not queue another firmware
        // read.
        hasReadFirmware = true
        // Read as a string from offset 0; a null string makes the !! below throw.
        val fwVersion = characteristic.getStringValue(0)
        Timber.d("onFirmwareRead: fwVersion=%s", fwVersion)
        firmwareVersion = FirmwareVersion(fwVersion!!)
        // Then send firmware version to the listener
        bondManagerListener.onFirmwareVersionRead(firmwareVersion.toString())

        // Compares against the subclass's supportedFirmwareVersion; the !! where the status is
        // passed on throws if the checker returns null.
        val updateStatus = FirmwareUpdateChecker.getUpdateStatus(firmwareVersion, supportedFirmwareVersion)
        Timber.d("Notify that the device is paired.")
        bondManagerListener.onDevicePaired()
        // Then send firmware update status to the listener
        bondManagerListener.onFirmwareUpdateStatus(updateStatus!!)

        // Only fires this bondstart when firmware
        // does not need updating
        if (updateStatus != FirmwareUpdateState.NO_UPDATE_NEEDED) {
            return
        }

        startBonding(gatt)
    }

    /**
     * Notification path for 0xFFA4. When the reported state is QUEUE_EXECUTING, it clears pending
     * handler work and schedules one state read 5000 ms later, executed directly instead of
     * through commandHandler. It then parses the payload exactly like a plain read.
     */
    private fun onStateChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val bondStateId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)

        val bondState = DeviceState.valueOf(bondStateId!!.toByte())
        if (bondState === DeviceState.QUEUE_EXECUTING) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                Timber.d("Reading state to check if queue still executing!")
                val readCommand = ReadCommand(gatt, characteristic)
                readCommand.execute()
            }, 5000)
        }

        onStateReadOrChanged(gatt, characteristic)
    }
    /**
     * Queues a read of the state characteristic; the result comes back through
     * onCharacteristicRead and onStateReadOrChanged.
     */
    fun readState(gatt: BluetoothGatt) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        commandHandler.sendCommand(ReadCommand(gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA4)))
    }

    /**
     * State payload, one unsigned byte each: 0 bond state, 1 charging, 2 LED busy, 3 motor busy, 4
     * touch busy. LED and motor bytes are only logged. Charging and touch are handled before
     * onStateEvent, so they update even when the bond state repeats. Bytes 0 and 1 are required by
     * !!, but a missing byte 4 counts as not touching.
     */
    private fun onStateReadOrChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val bondStateId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        val chargeStateId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
        val ledBusyByte = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
        val motorBusyByte = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)
        val touchBusyByte = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4)

        Timber.i(
            "onStateReadOrChanged: bondStateId=0x%x, chargingStateId=0x%x, ledBusy=0x%x, motorBusy=0x%x, touchBusy=0x%x", bondStateId, chargeStateId,
            ledBusyByte, motorBusyByte, touchBusyByte)

        // Only exactly 1 means touching; 0, any other value or a missing byte all count as
        // released.
        val touching = touchBusyByte != null && touchBusyByte == 1
        onChargingState(chargeStateId!!)
        onTouchBusy(touching)

        onStateEvent(gatt, bondStateId!!)
    }


    /**
     * Example: touch bytes 0, 1, 1, 0 in successive payloads give one onTouching and one
     * onReleasing, because the repeated 1 is swallowed.
     */
    private fun onTouchBusy(isTouchBusy: Boolean) {
        if (isTouching == isTouchBusy) {
            return
        }
        isTouching = isTouchBusy
        if (isTouching) {
            bondManagerListener.onTouching()
        } else {
            bondManagerListener.onReleasing()
        }
    }

    /**
     * Queued from the CONNECTED state while hasReadFirmware is false; onCharacteristicRead routes
     * the result to onFirmwareRead.
     */
    private fun readFirmwareVersion(gatt: BluetoothGatt) {
        val deviceInfo = gatt.getService(BondUuids.SERVICE_STANDARD_DEVICE_INFO)

        commandHandler.sendCommand(
            ReadCommand(
                gatt,
                deviceInfo.getCharacteristic(BondUuids.CHARACTERISTIC_FIRMWARE_VERSION)
            )
        )
    }


    /**
     * Answers the WAITING_AUID state. toUInt keeps the bit pattern, so 0x01020304 goes out as 04
     * 03 02 01 and -1 as FF FF FF FF.
     */
    private fun sendAuid(gatt: BluetoothGatt, auid: Int) {
        val service = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        //0xFFA2 receives the 4 byte auid
        val characteristic = service.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA2)
        //the auid is sent in little-endian byte order
        val data = auid.toUInt().toByteArrayLe()

        val command = WriteCharacteristicCommand(gatt, characteristic, data)
        commandHandler.sendCommand(command)
    }

    /**
     * Delegates to sendSetColorHex, so both entry points send the same display-color message.
     */
    override fun setColor(gatt: BluetoothGatt, colorValue: Int) {
        sendSetColorHex(gatt, colorValue)
    }

    /**
     * Being final, subclasses cannot change this read, which initialize issues first; the value
     * arrives through onCharacteristicRead and onBatteryReadOrChanged.
     */
    final override fun readBatteryLevel(gatt: BluetoothGatt) {
        var battery = gatt.getService(BondUuids.SERVICE_DEVICE_INFO)
        commandHandler.sendCommand(
            ReadCommand(
                gatt,
                battery?.getCharacteristic(BondUuids.CHARACTERISTIC_BATTERY_LEVEL)
            )
        )
    }

    /**
     * Encodes enabled as 1 and disabled as 0 and sends it through the shared config write.
     */
    override fun setAncsEnabled(gatt: BluetoothGatt, enabled: Boolean) {
        sendWriteConfigCommand(gatt, ConfigValue.Ancs((if (enabled) 1 else 0).toUByte()))
    }

    /**
     * Writes each array in list order to any given characteristic, tagging the commands with
     * positions 0, 1, 2 and so on. Unlike the pattern senders, it adds no execute-queue message.
     * The service must exist, because getCharacteristic is called on it without a null check.
     */
    override fun sendBytes(
        gatt: BluetoothGatt,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        byteArrays: MutableList<ByteArray>
    ) {
        val service = gatt.getService(serviceUUID)
        val characteristic = service.getCharacteristic(characteristicUUID)
        byteArrays.forEachIndexed { index, byteArray ->
            val command = WriteCharacteristicCommand(gatt, characteristic, byteArray, index)
            commandHandler.sendCommand(command)
        }
    }

    /**
     * Sent as a one-byte config value; toUByte keeps only the low 8 bits, so 300 would go out as
     * 44.
     */
    override fun updateTouchVibration(gatt: BluetoothGatt, vibration: Int, balance: Int) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val bytes = buildWriteConfigMessage(ConfigValue.MotorStrength(vibration.toUByte()))

        val command = WriteCharacteristicCommand(
            gatt,
            userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
            bytes
        )
        commandHandler.sendCommand(command)
    }

    /**
     * Sent in response to the PAIRED_SIGNAL bond event.
     */
    private fun sendPairedSignal(gatt: BluetoothGatt) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(
            gatt,
            userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
            buildPairedMessage()
        )
        commandHandler.sendCommand(command)
    }

    /**
     * Called by onFirmwareRead only when the update status is NO_UPDATE_NEEDED.
     */
    abstract fun startBonding(gatt: BluetoothGatt)

    override fun sendEncounterBoostMessage(gatt: BluetoothGatt, color: Int) {
        sendRainbowMessage(gatt, color)
    }

    /**
     * One mode-change write to 0xFFA6, with no position index and no execute-queue message.
     */
    override fun sendChangeModeCommand(gatt: BluetoothGatt, isNoActionMode: Boolean) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(
            gatt,
            userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
            buildChangeModeMessage(isNoActionMode)
        )
        commandHandler.sendCommand(command)
    }

    override fun disableColor(gatt: BluetoothGatt) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(
            gatt,
            userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
            buildUndisplayColorMessage()
        )
        commandHandler.sendCommand(command)
    }

    /**
     * Builds one LED message per step and queues them at positions 0..n-1, then an execute-queue
     * message at position n; for three steps the indices are 0, 1, 2 and 3. Only the three LED
     * lists are checked for equal length, and a mismatch sends nothing. The delay and brightness
     * lists must be at least as long as ledRed. An empty list still sends the execute message at
     * position 0.
     */
    private fun sendVariableBrightnessLedsMessage(
        gatt: BluetoothGatt,
        ledRed: ArrayList<Int>,
        ledGreen: ArrayList<Int>,
        ledBlue: ArrayList<Int>,
        ledDelays: ArrayList<Int>,
        redBrightness: ArrayList<Int>,
        greenBrightness: ArrayList<Int>,
        blueBrightness: ArrayList<Int>,
        fadeDelay: Int
    ) {
        if (ledRed.size != ledGreen.size || ledRed.size != ledBlue.size) {
            return
        }

        val listOfByteArrays = mutableListOf<ByteArray>()
        for (i in 0 until ledRed.size) {
            listOfByteArrays.add(
                buildDetailedLedAndMotorTestMessage(
                    ledRed[i],
                    ledGreen[i],
                    ledBlue[i],
                    ledDelays[i],
                    redBrightness[i],
                    greenBrightness[i],
                    blueBrightness[i],
                    fadeDelay
                )
            )
        }
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val configCharacteristic = userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6)
        listOfByteArrays.forEachIndexed { index, message ->
            commandHandler.sendCommand(
                WriteCharacteristicCommand(
                    gatt,
                    configCharacteristic,
                    message,
                    index
                )
            )
        }
        commandHandler.sendCommand(
            WriteCharacteristicCommand(
                gatt,
                userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                buildExecuteQueueMessage(true),
                listOfByteArrays.size
            )
        )
    }

    /**
     * Keeps only the even-indexed entries of rainbowCycle, so N colors yield (N + 1) / 2 steps;
     * the 150 is only an initial capacity, not a limit. Each step takes its delay from the
     * heartbeat pattern, cycling through it, and its fade levels from cosine waves offset by 1.6
     * and 3.2 radians. Everything goes through sendVariableBrightnessLedsMessage with a fade delay
     * of 50.
     */
    override fun sendRainbowMessage(gatt: BluetoothGatt, color: Int) {
        val delays = ArrayList<Int>(150)
        val redBulbOn = ArrayList<Int>(150)
        val greenBulbOn = ArrayList<Int>(150)
        val blueBulbOn = ArrayList<Int>(150)
        val redBulbFade = ArrayList<Int>(150)
        val greenBulbFade = ArrayList<Int>(150)
        val blueBulbFade = ArrayList<Int>(150)

        val rainbowCycle = RainbowLedPatterns.rainbowCycle()
        val heartbeatPatternArray = RainbowLedPatterns.heartbeatPatternArray

        // flipper is the sweep direction, flipper3 the phase in radians, and slow the step counter
        // that indexes the heartbeat delays.
        var flipper = true
        var flipper3 = 0f
        var slow = 0

        rainbowCycle.forEachIndexed { index, colorArray ->
            // Get only one color out of two to use the phases
            if (index % 2 == 0) {
                val heart = heartbeatPatternArray[slow % heartbeatPatternArray.size]
                // (cos + 1) * 50 maps each wave into 0..100. Trace from phase 0: red = 100, green
                // ≈ 48, blue ≈ 0. Red at 99 or more turns the direction negative, so the phase
                // steps -0.3, -0.6 and so on until blue reaches 99 near -3.0. It then climbs back,
                // so the phase swings between about -3.0 and 0.
                val red = ((cos(flipper3.toDouble()) + 1) * 50).toInt()
                val green = ((cos(flipper3 + 1.6) + 1) * 50).toInt()
                val blue = ((cos(flipper3 + 3.2) + 1) * 50).toInt()

                // Reverse the phase direction at either end
                if (red >= 99) {
                    flipper = false
                }
                if (blue >= 99) {
                    flipper = true
                }

                flipper3 += if (flipper) 0.3f else -0.3f

                slow++

                delays.add(heart)

                redBulbOn.add(colorArray[0]) //red
                greenBulbOn.add(colorArray[1]) //green
                blueBulbOn.add(colorArray[2]) //blue
                // A red or blue fade of 0 is raised to 1, so those two channels never send a zero
                // fade level.
                redBulbFade.add(if (red == 0) 1 else red)
                greenBulbFade.add(green)
                blueBulbFade.add(if (blue == 0) 1 else blue)
            }
        }

        sendVariableBrightnessLedsMessage(
            gatt,
            redBulbOn,
            greenBulbOn,
            blueBulbOn,
            delays,
            redBulbFade,
            greenBulbFade,
            blueBulbFade,
            50
        )
    }

    /**
     * Builds one motor message per touchDurations entry, paired by index with its release duration
     * and motor strength and sharing one mapped color. It queues them at positions 0..n-1, plus an
     * execute-queue message built with false at n. releaseDurations and motorStrengths must be at
     * least as long as touchDurations.
     */
    override fun sendBackgroundVibration(gatt: BluetoothGatt, color: Int) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val touchDurations = VibrationDurationPatterns.touchDurations
        val releaseDurations = VibrationDurationPatterns.releaseDurations
        val motorStrengths = VibrationDurationPatterns.motorStrengths
        // Colors are translated with BondColorMapper.getV2Color before encoding, as in every
        // color-bearing sender here.
        val v2Color = BondColorMapper.getV2Color(context, color)
        val listOfByteArrays = mutableListOf<ByteArray>()

        for (i in 0 until touchDurations.size) {
            listOfByteArrays.add(
                buildDetailedMotorMessage(
                    true,
                    touchDurations[i].toInt(),
                    releaseDurations[i].toInt(),
                    motorStrengths[i],
                    v2Color
                )
            )
        }

        listOfByteArrays.forEachIndexed { index, message ->
            commandHandler.sendCommand(
                WriteCharacteristicCommand(
                    gatt,
                    userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                    message,
                    index
                )
            )
        }
        commandHandler.sendCommand(
            WriteCharacteristicCommand(
                gatt,
                userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                buildExecuteQueueMessage(false),
                listOfByteArrays.size
            )
        )
    }

    /**
     * Routes notifications by UUID: bond events to the subclass's onBondEvent, state to
     * onStateChanged, battery to onBatteryReadOrChanged. Unlike the read, write and
     * descriptor-write callbacks, it does not call onCallbackCalled.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        if (BondUuids.CHARACTERISTIC_0xFFA5 == characteristic.uuid) {
            onBondEvent(gatt, characteristic)
        }
        if (BondUuids.CHARACTERISTIC_0xFFA4 == characteristic.uuid) {
            onStateChanged(gatt, characteristic)
        }
        if (BondUuids.CHARACTERISTIC_BATTERY_LEVEL == characteristic.uuid) {
            onBatteryReadOrChanged(characteristic)
        }
    }

    /**
     * onCallbackCalled runs before any parsing, so the queue has already been told the read
     * finished even if parsing a short value throws afterwards.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        commandHandler.onCallbackCalled()
        Timber.d("onCharacteristicRead: characteristic=%s", characteristic.uuid.toString())
        if (BondUuids.CHARACTERISTIC_BATTERY_LEVEL == characteristic.uuid) {
            onBatteryReadOrChanged(characteristic)
        }

        if (BondUuids.CHARACTERISTIC_0xFFA4 == characteristic.uuid) {
            onStateReadOrChanged(gatt, characteristic)
        }

        if (isConfigCommand(characteristic)) {
            onConfigRead(gatt, characteristic)
        }

        if (BondUuids.CHARACTERISTIC_FIRMWARE_VERSION == characteristic.uuid) {
            onFirmwareRead(gatt, characteristic)
        }
    }

    /**
     * Uses the write status only for the DFU report. onCallbackCalled comes last, after any pause,
     * so the handler is already paused when it hears that an execute-queue write finished.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        Timber.d("onCharacteristicWrite: characteristic=%s", characteristic.uuid.toString())

        if (isDfuCommand(characteristic)) {
            // The listener receives true when the write failed, meaning any status other than
            // GATT_SUCCESS.
            bondManagerListener.onDfuCommandSend(status != BluetoothGatt.GATT_SUCCESS)
        }
        if (isExecuteQueueCommand(characteristic)) {
            Timber.d("onCharacteristicWrite: Pausing queue")
            commandHandler.pause()

            // Always true, so every execute-queue write also schedules a resume 5000 ms later. A
            // CONNECTED state, or a newly entered QUEUE_EXECUTING state, clears that pending
            // resume through removeCallbacksAndMessages.
            if (QUEUE_EXECUTING_TIMEOUT_HACK) {
                handler.postDelayed({
                    Timber.d("onCharacteristicWrite handler: Resuming queue")
                    commandHandler.resume()
                }, 5000)
            }
        }
        if (isConfigCommand(characteristic)) {
        }
        // Fires for a reset-config write whatever its status was.
        if (isResetUserDatabaseCommand(characteristic)) {
            Timber.d("onCharacteristicWrite handler: Is reset user database!")
            bondManagerListener.onResetUserDatabaseSent()
        }
        commandHandler.onCallbackCalled()
    }

    /**
     * Reports completion to commandHandler, as the read and write callbacks do; descriptor reads
     * below do nothing.
     */
    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        commandHandler.onCallbackCalled()
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
    }

    /**
     * Queues four config writes in this order, each as its own single write to 0xFFA6 through
     * sendWriteConfigCommand.
     */
    @Synchronized
    override fun onDeviceBonded(gatt: BluetoothGatt) {
        Timber.d("onDeviceBonded...")
        sendWriteConfigCommand(gatt, ConfigValue.LowBatteryThreshold(10u))
        sendWriteConfigCommand(
            gatt,
            ConfigValue.LowBatteryData(1u, 1000u, 500u, 1171u, 0xFF0000u)
        )
        sendWriteConfigCommand(gatt, ConfigValue.MinTouchDuration(50u))
        sendWriteConfigCommand(gatt, ConfigValue.DisconnectedParamsData(0u, 0u, 0u, 0u, 0u))
    }

    /**
     * Open for subclasses. An unknown code is logged and leaves currentBondState untouched. A
     * known code equal to the current state returns early, so none of the actions below repeat for
     * repeated reports.
     */
    open fun onStateEvent(gatt: BluetoothGatt, bondStateId: Int) {
        val bondState = DeviceState.valueOf(bondStateId.toByte())
        if (bondState == null) {
            Timber.w("onStateEvent: Received unrecognized bond event state:%s", bondStateId)
            return
        }
        if (bondState === currentBondState) {
            // The device is still in the same state.
            // Can ignore.
            return
        }
        currentBondState = bondState
        when (bondState) {
            // The queue stays paused until a later CONNECTED state or a delayed resume that is
            // still pending.
            DeviceState.MSG -> {
                //on the device is showing a message
                Timber.d("onStateEvent: State Message")
                commandHandler.pause()
                bondManagerListener.onBusyChanged(true)
                bondManagerListener.onWaitingTouch(true)
            }
            DeviceState.CONNECTED -> {
                //when the device have no messages
                Timber.d("onStateEvent: State connected, queue free")
                //The bond has connected successfully.
                handler.removeCallbacksAndMessages(null)
                // Resumes only after clearing the handler, so an earlier delayed resume or state
                // re-read cannot run afterwards.
                commandHandler.resume()
                bondManagerListener.onBusyChanged(false)
                bondManagerListener.onWaitingTouch(false)
                // Only the first CONNECTED after construction queues the firmware read, because
                // onFirmwareRead sets the flag.
                if (!hasReadFirmware) {
                    readFirmwareVersion(gatt)
                }
            }
            DeviceState.WAITING_TOKEN -> {
                //sendToken will send current BLE token
                sendToken(gatt)
            }
            DeviceState.WAITING_AUID -> {
                //sendAuid will send current AUID
                sendAuid(gatt, auid)
            }
            DeviceState.QUEUE_EXECUTING -> {
                //when the device have messages queue to be processed
                Timber.d("onStateEvent: Queue executing")
                // Cancels pending handler work, including a delayed resume, so a queue paused by
                // the execute write stays paused until CONNECTED arrives.
                handler.removeCallbacksAndMessages(null)
                bondManagerListener.onBusyChanged(true)
            }
            DeviceState.OOBE, DeviceState.NO_STATE, DeviceState.FACTORY -> { // no-op
            }
        }
    }

    /**
     * Start-up order: validate, then queue the battery read, connection priority, notification
     * setup and the subclass's auth flow. If the check fails, nothing is queued and only
     * onConnectionError is reported.
     */
    fun initialize(gatt: BluetoothGatt) {
        if (!isRequiredServiceAndCharacteristicsSupported(gatt)) {
            bondManagerListener.onConnectionError()
            return
        }
        readBatteryLevel(gatt)
        requestConnectionPriority(gatt)
        enableNotifications(gatt)
        initAuthFlow(gatt)
    }

    abstract fun initAuthFlow(gatt: BluetoothGatt)

    /**
     * Open so subclasses can require more. Missing services are logged, while missing
     * characteristics return false without a log. The standard device info service is checked only
     * after the user and device info services pass.
     */
    open fun isRequiredServiceAndCharacteristicsSupported(gatt: BluetoothGatt) : Boolean {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val deviceInfoService = gatt.getService(BondUuids.SERVICE_DEVICE_INFO)
        val standardInfoService = gatt.getService(BondUuids.SERVICE_STANDARD_DEVICE_INFO)

        // User ka service not found
        if (userService == null) {
            Timber.e("Service with UUID: %s not found", BondUuids.SERVICE_USER_APPLICATION.toString())
            return false
        }

        // Device info service not found
        if (deviceInfoService == null) {
            Timber.e("Service with UUID: %s not found", BondUuids.SERVICE_DEVICE_INFO.toString())
            return false
        }

        // All five user characteristics must be present; extra ones are allowed, since containsAll
        // only checks these.
        val userRequiredCharacteristicKeys = listOf(
            BondUuids.CHARACTERISTIC_0xFFA1,
            BondUuids.CHARACTERISTIC_0xFFA2,
            BondUuids.CHARACTERISTIC_0xFFA4,
            BondUuids.CHARACTERISTIC_0xFFA5,
            BondUuids.CHARACTERISTIC_0xFFA6
        )
        val userCharacteristics = userService.characteristics.map { it.uuid }

        // If any characteristic is missing from User ka service characteristics
        if (!userCharacteristics.containsAll(userRequiredCharacteristicKeys)) {
            return false
        }

        val deviceInfoCharacteristics = deviceInfoService.characteristics.map { it.uuid }

        // If any characteristic is missing from Device Info service characteristics
        if (!deviceInfoCharacteristics.contains(BondUuids.CHARACTERISTIC_BATTERY_LEVEL)) {
            return false
        }

        // Standard device info service not found
        if (standardInfoService == null) {
            Timber.e("Service with UUID: %s not found", BondUuids.SERVICE_STANDARD_DEVICE_INFO.toString())
            return false
        }

        val standardInfoCharacteristics = standardInfoService.characteristics.map { it.uuid }

        // If any characteristic is missing from Standard Device Info service characteristics
        if (!standardInfoCharacteristics.contains(BondUuids.CHARACTERISTIC_FIRMWARE_VERSION)) {
            return false
        }

        // Everything looks fine for now
        return true
    }

    abstract fun requestConnectionPriority(gatt: BluetoothGatt)

    /**
     * Used by sendMessage when the start and end colors differ. buildMeaningMessage turns the
     * pattern and both mapped colors into messages queued at positions 0..n-1, then an
     * execute-queue message built with true at n. All commands, including the execute one, are
     * handed to the tracker before the first is sent, so the handler's per-command reports can be
     * matched there.
     */
    private fun sendMessageWithMeaning(
        gatt: BluetoothGatt, message: BleMessage, gradientStartColor: Int, gradientEndColor: Int,
        vibration: Int
    ) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val startColor = BondColorMapper.getV2Color(context, gradientStartColor)
        val endColor = BondColorMapper.getV2Color(context, gradientEndColor)

        val messages =
            buildMeaningMessage(message.pattern, startColor, endColor, vibration)
        var commands = messages.mapIndexed { messageIndex, byteArray ->
            WriteCharacteristicCommand(
                gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                byteArray, messageIndex
            )
        }
        val executeCommand = WriteCharacteristicCommand(
            gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
            buildExecuteQueueMessage(true), commands.size
        )
        Timber.d("sendMessageWithMeaning commands %d", commands.size)
        commands += executeCommand
        commandMessageMapHelper.onCommandsQueued(commands, message)
        commands.forEachIndexed { index, writeCharacteristicCommand ->
            Timber.d("sending command %d", index)
            commandHandler.sendCommand(writeCharacteristicCommand)
        }
    }

    /**
     * Cancels pending handler work, empties the command queue and lets the tracker report
     * outstanding messages through onSendMessageFailed. It also restores the unknown firmware
     * version and the released touch state.
     */
    override fun reset() {
        handler.removeCallbacksAndMessages(null)
        commandHandler.reset()
        firmwareVersion = FirmwareVersion.UNKNOWN_FIRMWARE_VERSION
        isTouching = false
        commandMessageMapHelper.reset {
            bondManagerListener.onSendMessageFailed(it)
        }
    }

    /**
     * A single ResetConfig write; onCharacteristicWrite recognizes the written value through
     * isResetUserDatabaseCommand and notifies the listener.
     */
    override fun resetUserDatabase(gatt: BluetoothGatt) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val bytes = buildWriteConfigMessage(ConfigValue.ResetConfig)

        val command = WriteCharacteristicCommand(gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6), bytes)
        commandHandler.sendCommand(command)
    }

    /**
     * A single write with no position index; no listener callback is tied to it here.
     */
    override fun rebootModule(gatt: BluetoothGatt) {
        Timber.d("rebootModule gatt %s", gatt.toString())
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                buildRebootMessage())
        commandHandler.sendCommand(command)
    }

    /**
     * onCharacteristicWrite reports onDfuCommandSend for any 0xFFA6 write whose first byte is the
     * DFU code.
     */
    override fun startDfuMode(gatt: BluetoothGatt) {
        Timber.d("startDfuMode gatt %s", gatt.toString())
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                buildDfuModeMessage())
        commandHandler.sendCommand(command)
    }

    /**
     * The three breathe senders each write a single message tagged position 0 and add no
     * execute-queue message.
     */
    override fun startInfiniteBreathe(gatt: BluetoothGatt, color: Int, vibrate: Boolean) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val v2Color = BondColorMapper.getV2Color(context, color)
        val command = WriteCharacteristicCommand(gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                buildInfiniteBreatheMessage(vibrate, v2Color), 0)
        commandHandler.sendCommand(command)
    }

    override fun startSingleBreathe(gatt: BluetoothGatt, color: Int) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val v2Color = BondColorMapper.getV2Color(context, color)
        val command = WriteCharacteristicCommand(gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                buildSingleBreatheMessage(v2Color), 0)
        commandHandler.sendCommand(command)
    }

    override fun stopInfiniteBreathe(gatt: BluetoothGatt, vibrate: Boolean) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                buildStopInfiniteBreatheMessage(vibrate), 0)
        commandHandler.sendCommand(command)
    }

    /**
     * If the colors differ, it defers to sendMessageWithMeaning. Otherwise the pattern alternates
     * on and off durations: even indices are on, odd are off, and an odd-length pattern gets a
     * trailing off of 0. Example: [200, 100, 300] gives pairs (200, 100) and (300, 0) at positions
     * 0 and 1, then the execute-queue message built with false at position 2.
     */
    override fun sendMessage(gatt: BluetoothGatt, message: BleMessage, startColor: Int,
                             endColor: Int, vibration: Int,
                             partnerMenuIndex: Int,
                             replyEnabled: Boolean) {

        if (startColor != endColor) {
            sendMessageWithMeaning(gatt, message, startColor, endColor, vibration)
            return
        }

        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val configCharacteristic = userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6)
        val v2Color = BondColorMapper.getV2Color(context, startColor)

        val onDurations = ArrayList<Long>()
        val offDurations = ArrayList<Long>()
        message.pattern.forEachIndexed { index, duration ->
            if (index % 2 == 0) {
                onDurations.add(duration)
            } else {
                offDurations.add(duration)
            }
        }
        if (onDurations.size > offDurations.size) {
            offDurations.add(0L)
        }

        val listOfByteArrays = onDurations.mapIndexed {
            // toInt truncates each Long duration to Int before encoding.
            index, duration -> buildLedAndMotorMessage(true, duration.toInt(),
                    offDurations[index].toInt(), v2Color, vibration) }
        var commands =
                listOfByteArrays.mapIndexed { index, byteArray ->  WriteCharacteristicCommand(gatt, configCharacteristic,
                byteArray, index) }
        val executeCommand = WriteCharacteristicCommand(gatt, configCharacteristic,
                buildExecuteQueueMessage(false), commands.size)
        commands += executeCommand
        // Registered with the tracker before any send, as in sendMessageWithMeaning.
        commandMessageMapHelper.onCommandsQueued(commands, message)

        commands.forEach({ commandHandler.sendCommand(it) })
    }

    /**
     * Answers WAITING_TOKEN; the bytes come entirely from buildTokenMessage and go to 0xFFA1.
     */
    fun sendToken(gatt: BluetoothGatt) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(
            gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA1),
            buildTokenMessage()
        )
        commandHandler.sendCommand(command)
    }

    /**
     * Overload taking already-decoded fields; onCharacteristicChanged calls the abstract
     * onBondEvent(gatt, characteristic). Touch events go to onTouchReceived with deviceId.
     * stopFlag counts as a stop only when it equals 0xFFFFFFFFL exactly. Unknown codes map to null
     * and are ignored.
     */
    fun onBondEvent(
        gatt: BluetoothGatt,
        eventId: Int,
        eventCounter: Int,
        eventTouchDuration: Int,
        eventReleaseDuration: Int,
        stopFlag: Long,
        deviceId: Int
    ) {
        when(EventCode.valueOf(eventId.toByte())) {
            EventCode.AUID_ERROR -> {
                bondManagerListener.onAuidError()
            }
            EventCode.PAIRED_SIGNAL -> {
                sendPairedSignal(gatt)
            }
            EventCode.SEND_MSG -> {
                onTouchReceived(TouchEvent.TouchMessage(eventCounter, eventTouchDuration.toLong(),
                    eventReleaseDuration.toLong(), stopFlag == 0xFFFFFFFFL), deviceId)
                return
            }
            EventCode.SEND_MSG_TIMEOUT -> {
                onTouchReceived(TouchEvent.TouchTimeout(eventCounter), deviceId)
                return
            }
            EventCode.TAP_DETECTED_SIGNAL -> {
                Timber.d("onBondEvent: Tap detected")
                // no-op
            }
            EventCode.NO_ACTION_DOUBLE_TAP_DETECTED -> {
                Timber.d("onBondEvent: Double tap detected")
                bondManagerListener.onDoubleTap()
            }
            EventCode.AUID_RIGHT, null -> { // no-op
            }
        }
    }

    /**
     * Called for every 0xFFA5 notification; the subclass owns the payload layout.
     */
    abstract fun onBondEvent(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic)

    /**
     * Receives a TouchMessage or a TouchTimeout from onBondEvent, together with deviceId.
     */
    abstract fun onTouchReceived(touchReceived: TouchEvent, deviceId: Int)

    /**
     * The reply reaches onConfigRead only if its first byte is the CONFIG code; otherwise
     * onCharacteristicRead does nothing with it beyond acknowledging the queue.
     */
    override fun readConfigurationValue(gatt: BluetoothGatt) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        commandHandler.sendCommand(
            ReadCommand(
                gatt,
                userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6)
            )
        )
    }



    override fun sendSetColorHex(gatt: BluetoothGatt, colorValue: Int) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(
            gatt,
            userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
            buildDisplayColorMessage(BondColorMapper.getV2Color(context, colorValue))
        )
        commandHandler.sendCommand(command)
    }

    /**
     * The vibration level and the mapped color go into one message, with no position index.
     */
    override fun sendSingleColorVibration(gatt: BluetoothGatt, vibrationLevel: Int, color: Int) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(
            gatt,
            userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
            buildSingleColorVibrationMessage(vibrationLevel, BondColorMapper.getV2Color(context, color))
        )
        commandHandler.sendCommand(command)
    }

    override fun sendSingleVibration(gatt: BluetoothGatt, vibrationLevel: Int, balanceLevel: Int) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(
            gatt,
            userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
            buildSingleVibrationMessage(vibrationLevel)
        )
        commandHandler.sendCommand(command)
    }

    /**
     * Shared path for every config write in this class, including onDeviceBonded and
     * setAncsEnabled.
     */
    override fun sendWriteConfigCommand(gatt: BluetoothGatt, configurationValue: ConfigValue) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val command = WriteCharacteristicCommand(
            gatt,
            userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
            buildWriteConfigMessage(configurationValue)
        )
        commandHandler.sendCommand(command)
    }

    companion object {
        /**
         * Switch for the delayed resume in onCharacteristicWrite; as a constant true, that branch
         * always runs.
         */
        private const val QUEUE_EXECUTING_TIMEOUT_HACK = true
    }

    /**
     * Only writes the request to 0xFFA6. Values are parsed only when a readConfigurationValue read
     * returns.
     */
    override fun sendReadConfigCommand(gatt: BluetoothGatt, configProp: ConfigProperty) {
        val userService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        commandHandler.sendCommand(
                WriteCharacteristicCommand(gatt, userService.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                        buildReadConfigMessage(configProp)))
    }

    /**
     * Touch outcomes passed to onTouchReceived; because the class is sealed, a when over it needs
     * only these two cases.
     */
    sealed class TouchEvent {
        data class TouchMessage(val eventCounter: Int, val eventTouchDuration: Long,
                                val eventReleaseDuration: Long, val isStopFlag: Boolean) : TouchEvent()
        data class TouchTimeout(val eventCounter: Int):TouchEvent()
    }

    /**
     * Inner, so it reaches this device's tracker and listener. The handler reports each command by
     * id, and the tracker decides what, if anything, its callback forwards to the listener.
     */
    private inner class BleCommandListener : CommandHandler.CommandHandlerListener {
        override fun onCommandExecuted(command: BondCommand) {
            commandMessageMapHelper.onCommandSuccess(command.id) {
                bondManagerListener.onSendMessage(it)
            }
        }

        override fun onError(command: BondCommand) {
            commandMessageMapHelper.onCommandError(command.id) {
                bondManagerListener.onSendMessageFailed(it)
            }
        }
    }
}
