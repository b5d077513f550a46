/*
 * Drives a first-generation SolveRa bracelet over an open GATT connection. Every read, write and
 * notification subscription is queued on a CommandHandler, and the GATT callbacks forwarded into
 * this class release that queue and pass parsed values to a BondManagerListener. Construction
 * queues a firmware read, battery notifications and a battery read. When the firmware read reports
 * NO_UPDATE_NEEDED, initAuthFlow checks the services, subscribes to the event, state and
 * command-result characteristics, and writes the auth value. State notifications then drive
 * pairing, while writes to 0xFFA6 are mostly acknowledged through the 0xFFA7 result, whose count
 * lets CommandTracker report sent messages.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v1

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.hardware.AlertVibrationPattern
import app.hardware.BatteryLevelCalculator
import app.hardware.BondColorMapper
import app.hardware.TouchVibrationPattern
import bluetooth.command.BondCommand
import bluetooth.command.NotifyCommand
import bluetooth.command.ReadCommand
import bluetooth.command.WriteFormattedCommand
import bluetooth.command.WriteStringCommand
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleCommands
import com.quabenor.solvera.bondtouchble.bluetooth.BondManagerListener
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaConstants
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.CommandHandler
import com.quabenor.solvera.bondtouchble.bluetooth.CommandTracker
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateChecker
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareVersion
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import timber.log.Timber
import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import com.quabenor.solvera.R.raw as FirmwareResources
import java.util.UUID

/**
 * Concrete [BondBleCommands] implementation for SolveRa 1G devices.
 */
class SolveRaV1Device(
    private val bondManagerListener: BondManagerListener,
    private val auid: Int,
    private val context: Context,
    gatt: BluetoothGatt,
) : BondBleCommands {

    /**
     * Counts ACR_BUSY results since the last ACR_SUCCESS or reset(). Other error results do not
     * clear it, so ten BUSY results without a success in between trigger a reboot.
     */
    private var acrBusyCount: Int = 0

    /**
     * Builds the byte payloads written to 0xFFA6. It is reset together with the other helpers in
     * reset().
     */
    private val bleAppCommandHelper = LedCommandBuilder(context)
    /**
     * Serialises GATT operations. sendCommand queues an operation, and the matching callback
     * (onCharacteristicRead, onCharacteristicWrite, onDescriptorWrite, or the ACR notification)
     * must call onCallbackCalled or onCallbackCalledRetry before the queue moves on.
     */
    private val commandHandler = CommandHandler()
    /**
     * Main-looper handler, used only for the delayed connection-priority request. reset() removes
     * anything still pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in init before commandHandler.init() runs, so command errors can be reported from
     * the first command onward.
     */
    private val bleCommandHandlerListener: BleCommandListener
    /**
     * Links queued 0xFFA6 writes to the BleMessage they belong to. ACR success counts and command
     * errors are turned into onSendMessage or onSendMessageFailed callbacks here.
     */
    private val commandMessageMapHelper = CommandTracker()
    /**
     * Holds the touch samples of the touch in progress between a start event and an end event.
     */
    private val bleTouchMessages = TouchMessageQueue()

    /**
     * Holds the paired-state id from the most recent state event, stored even when the id is not
     * recognised.
     */
    private var currentBondState: Int = BleCommandConstants.BOND_STATE_NO_STATE

    /**
     * Starts as UNKNOWN and is replaced by onFirmwareRead. reset() sets it back to UNKNOWN.
     */
    override var firmwareVersion: FirmwareVersion = FirmwareVersion.UNKNOWN_FIRMWARE_VERSION
    /**
     * Version 2.96, built from the companion constants. onFirmwareRead compares the bracelet's
     * version with it to decide whether authentication may start.
     */
    override val supportedFirmwareVersion: FirmwareVersion = FirmwareVersion(
        major = MAJOR_FIRMWARE_VERSION,
        minor = MINOR_FIRMWARE_VERSION,
    )

    /**
     * The listener is set and the handler initialised before any command is queued. The firmware
     * read is queued first because its result is what starts initAuthFlow.
     */
    init {
        bleCommandHandlerListener = BleCommandListener()
        commandHandler.setListener(bleCommandHandlerListener)
        commandHandler.init()

        // Request firmware version.
        readFirmwareVersion(gatt)

        // Request for battery notifications.
        enableBatteryNotifications(gatt)

        // Obtain battery level initially
        readBatteryLevel(gatt)
    }

    /**
     * Subscribes to battery-level changes. The subscription is released from the queue by
     * onDescriptorWrite, and later values arrive in onCharacteristicChanged.
     */
    private fun enableBatteryNotifications(gatt: BluetoothGatt) {
        val service = gatt.getService(BleUuids.SERVICE_DEVICE_INFO)
        val characteristic = service.getCharacteristic(BleUuids.CHARACTERISTIC_BATTERY_LEVEL)
        commandHandler.sendCommand(
            NotifyCommand(
                gatt,
                characteristic,
                SolveRaConstants.CONFIG_DESCRIPTOR,
            ),
        )
    }

    /**
     * Called only from onFirmwareRead. The priority request is posted before validation, so it
     * still runs 1000 ms later even if a missing service or characteristic ends the flow early.
     */
    @SuppressLint("MissingPermission")
    private fun initAuthFlow(gatt: BluetoothGatt) {
        // Request balanced connection priority after a short delay
        handler.postDelayed(
            { gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED) },
            CONNECTION_PRIORITY_DELAY_MS.toLong(),
        )

        // Both services are looked up before either is checked. The user-application service is
        // reported first when both are missing.
        val userAppService = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val devicInfoService = gatt.getService(BleUuids.SERVICE_DEVICE_INFO)
        if (userAppService == null) {
            Timber.e("Service with UUID: ${BleUuids.SERVICE_USER_APPLICATION} not found")
            bondManagerListener.onConnectionError()
            return
        }
        if (devicInfoService == null) {
            Timber.e("Service with UUID: ${BleUuids.SERVICE_DEVICE_INFO} not found")
            bondManagerListener.onConnectionError()
            return
        }

        // These two device-info characteristics must exist. The first one missing is the one that
        // gets logged.
        val deviceInfoCharacteristics = mutableListOf(
            BleCommandConstants.CHARACTERISTIC_FIRMWARE_VERSION,
            BleUuids.CHARACTERISTIC_BATTERY_LEVEL,
        )
        // All six user-application characteristics must be present before any subscription or
        // write is queued. A bracelet lacking any of them gets onConnectionError and nothing more.
        val userAppCharacteristics = mutableListOf(
            BleUuids.CHARACTERISTIC_0xFFA1,
            BleUuids.CHARACTERISTIC_0xFFA2,
            BleUuids.CHARACTERISTIC_0xFFA4,
            BleUuids.CHARACTERISTIC_0xFFA5,
            BleUuids.CHARACTERISTIC_0xFFA6,
            BleUuids.CHARACTERISTIC_0xFFA7,
        )

        // forEach is inline, so the return inside the lambda leaves initAuthFlow itself, not just
        // this iteration.
        userAppCharacteristics.forEach { uuid ->
            if (userAppService.getCharacteristic(uuid) == null) {
                Timber.e("Service with UUID: ${BleUuids.SERVICE_USER_APPLICATION} does not contain characteristic with UUID: $uuid")
                bondManagerListener.onConnectionError()
                return
            }
        }
        // firstOrNull stops at the first missing characteristic. A null result means both are
        // present.
        val nonExistingCharacteristicUUID =
            deviceInfoCharacteristics.firstOrNull { devicInfoService.getCharacteristic(it) == null }
        if (nonExistingCharacteristicUUID != null) {
            Timber.e("Service with UUID: ${BleUuids.SERVICE_DEVICE_INFO} does not contain characteristic with UUID:$nonExistingCharacteristicUUID")
            bondManagerListener.onConnectionError()
            return
        }

        // Listen to notification auth characteristics
        val bodyMonitoringNotification =
            userAppService.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA5)
        // Subscribes to 0xFFA5, whose notifications are parsed as bond events in
        // onCharacteristicChanged.
        commandHandler.sendCommand(
            NotifyCommand(
                gatt,
                bodyMonitoringNotification,
                SolveRaConstants.CONFIG_DESCRIPTOR,
            ),
        )

        val bodyStatus = userAppService.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA4)
        // Subscribes to 0xFFA4, the state notification that drives AUID sending and the pause or
        // resume of the command queue.
        commandHandler.sendCommand(
            NotifyCommand(
                gatt,
                bodyStatus,
                SolveRaConstants.CONFIG_DESCRIPTOR,
            ),
        )

        val acr = userAppService.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA7)
        // Subscribes to 0xFFA7, the command-result notification. Without it, writes to 0xFFA6
        // other than the DFU command would never release the queue.
        commandHandler.sendCommand(
            NotifyCommand(
                gatt,
                acr,
                SolveRaConstants.CONFIG_DESCRIPTOR,
            ),
        )

        // Send auth message
        val authCharacteristic = userAppService.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA1)
        // Queued after the three subscriptions. Because the write goes to 0xFFA1 rather than
        // 0xFFA6, its completion is handled in onCharacteristicWrite.
        commandHandler.sendCommand(WriteStringCommand(gatt, authCharacteristic, "12345678"))
    }

    /**
     * Inspects the characteristic's current value. Only a 0xFFA6 value whose first byte reads as
     * 37 counts, and a value too short to read gives null and therefore false.
     */
    private fun isDfuCommand(characteristic: BluetoothGattCharacteristic): Boolean {
        if (BleUuids.CHARACTERISTIC_0xFFA6 == characteristic.uuid) {
            // Reads the first byte as an unsigned value, so it ranges from 0 to 255.
            val messageId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            return messageId?.let {
                37 == it
            } ?: false
        }
        return false
    }

    /**
     * True only for a 0xFFA6 value with 39 in byte 0 and 1985 as the UINT32 starting at byte 4. A
     * value shorter than eight bytes yields null at offset 4 and so false.
     */
    private fun isResetUserDatabaseCommand(characteristic: BluetoothGattCharacteristic): Boolean {
        if (BleUuids.CHARACTERISTIC_0xFFA6 == characteristic.uuid) {
            val messageId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            // Bytes 1 to 3 are not examined; only the four bytes from offset 4 form the compared
            // number.
            val value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 4)
            return messageId?.let {
                39 == it
            } ?: false && value?.let {
                1985 == it
            } ?: false
        }
        return false
    }

    /**
     * Handles bond events received from the bracelet.
     */
    private fun onBondEvent(
        gatt: BluetoothGatt,
        eventId: Int,
        eventCounter: Int,
        eventTouchCount: Int,
        eventTouchTime: Int,
    ) {
        // The event counter is only logged. No branch uses it.
        Timber.i("onBondEvent: Id=0x${Integer.toHexString(eventId)} counter=$eventCounter touch count=$eventTouchCount touch time=$eventTouchTime ms.")
        // Each id is handled independently of the others. Any id outside 0x11 to 0x14 is only
        // logged.
        when (eventId) {
            0x11 -> { // No action needed
            }
            0x12 -> {
                // The bracelet rejected the AUID; the listener decides what follows.
                bondManagerListener.onAuidError()
            }
            0x13 -> { // Bond Paired
                // Answers the paired event with a one-byte write to 0xFFA6.
                sendPairedSignal(gatt)
            }
            0x14 -> { // Touch received from body
                // The monotonic elapsedRealtime clock timestamps each sample, so wall-clock
                // changes do not affect the queued touch timings.
                onTouchReceived(eventTouchCount, eventTouchTime, SystemClock.elapsedRealtime())
            }
            else -> {
                Timber.e("Event with invalid id ($eventId) received.")
            }
        }
    }

    /**
     * Handles the command result (ACR) notification.
     */
    private fun onCommandResultChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // The ACR payload is two UINT16 fields: the result code at offset 0 and the command count
        // at offset 2.
        val result = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0)
        val count = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2)

        // Both values are forced with !!, so a notification shorter than four bytes throws here
        // before any counting happens.
        Timber.d("onCommandResultChanged: result=0x${Integer.toHexString(result!!)} count=0x${Integer.toHexString(count!!)}")

        // Count amount of ACR BUSY
        if (BleCommandConstants.ACR_BUSY == result) {
            // For example, the tenth consecutive BUSY reboots the module and returns, skipping the
            // retry. The first nine BUSY results fall through to the error branch and retry the
            // command.
            acrBusyCount += 1
            if (acrBusyCount >= MAX_ACR_BUSY) {
                Timber.e("Max ACR_BUSY received, rebooting module!")
                // rebootModule queues its write with resetAndSendCommand rather than sendCommand.
                rebootModule(gatt)
                return
            }
        }

        if (BleCommandConstants.ACR_SUCCESS == result) {
            // Any success clears the BUSY streak.
            acrBusyCount = 0

            // Releases the queued 0xFFA6 write before the tracker resolves the count, which is
            // matched against the counts given to onCommandsQueued in sendMessage.
            commandHandler.onCallbackCalled()
            commandMessageMapHelper.onCommandSuccess(count) { message ->
                bondManagerListener.onSendMessage(message)
            }
        } else {
            // Every non-success result, BUSY below the limit included, is logged and retried.
            Timber.e(
                "Command error:%s, with count:%s, with hex count:%s",
                BleCommandConstants.commandResultToString(result),
                count,
                Integer.toHexString(count),
            )
            // Asks the command handler to retry the current command instead of advancing the
            // queue.
            commandHandler.onCallbackCalledRetry()
        }
    }

    /**
     * Reached only from a successful read of the firmware-version characteristic.
     */
    private fun onFirmwareRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Byte 0 holds the minor number and byte 1 the major number. For example, bytes 96 and 2
        // give major 2 and minor 96, which equals supportedFirmwareVersion.
        val minorFirmwareRevision = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)!!
        // Like the minor byte, this is forced with !!, so a value shorter than two bytes throws.
        val majorFirmwareRevision = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)!!
        firmwareVersion = FirmwareVersion(
            major = majorFirmwareRevision,
            minor = minorFirmwareRevision,
        )

        // The update status is computed from the freshly read version before either callback is
        // made.
        val firmwareUpdateState = FirmwareUpdateChecker.getUpdateStatus(firmwareVersion, supportedFirmwareVersion)
        bondManagerListener.onFirmwareVersionRead(firmwareVersion.toString())
        // The version string is reported before the update status. A null status throws here.
        bondManagerListener.onFirmwareUpdateStatus(firmwareUpdateState!!)

        // If no update needed, init user auth.
        firmwareUpdateState.takeIf { it == FirmwareUpdateState.NO_UPDATE_NEEDED }?.let {
            initAuthFlow(gatt)
        }
    }

    /**
     * Converts raw int returned from battery service to a percentage.
     */
    private fun onBatteryReadOrChanged(characteristic: BluetoothGattCharacteristic) {
        // The raw level is a UINT16 at offset 0. The percentage conversion is left entirely to
        // BatteryLevelCalculator.
        val batteryLevelRaw = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0)
        val batteryLevelPercent = BatteryLevelCalculator.calculateBatteryLevel(batteryLevelRaw!!)

        // The same path serves both the initial read and later notifications.
        bondManagerListener.onBatteryValueChanged(batteryLevelPercent)
    }

    /**
     * Bond state event, triggers when the states for the bond change
     */
    private fun onStateEvent(
        gatt: BluetoothGatt,
        bondStateId: Int,
        pairedStateId: Int,
        chargingStateId: Int,
    ) {
        // The three ids are handled in a fixed order: charging, then bond state, then paired
        // state.
        Timber.i("onStateEvent: Bond state Id=0x${Integer.toHexString(bondStateId)} Paired state Id=0x${Integer.toHexString(pairedStateId)}")

        // Unrecognised charging states leave the listener's charging flag untouched.
        when (chargingStateId) {
            BleCommandConstants.CHARGING_STATE_NOT_INPUT -> {
                bondManagerListener.onChargingChanged(false)
            }
            BleCommandConstants.CHARGING_STATE_CHARGING -> {
                bondManagerListener.onChargingChanged(true)
            }
            else -> {
                Timber.w("Received unrecognized bond charging state:%s", chargingStateId)
            }
        }

        // The RUNNING and LOW_BAT bond states toggle the low-battery flag; other values are only
        // logged.
        when (bondStateId) {
            BleCommandConstants.BOND_STATE_RUNNING -> {
                bondManagerListener.onBatteryLowLevelChanged(false)
            }
            BleCommandConstants.BOND_STATE_LOW_BAT -> {
                bondManagerListener.onBatteryLowLevelChanged(true)
            }
            else -> {
                Timber.w("Received unrecognized bond event state:%s", bondStateId)
            }
        }

        // Stored before the branch, so an unrecognised paired id is still recorded.
        currentBondState = pairedStateId
        when (pairedStateId) {
            BleCommandConstants.PAIRED_STATE_WAIT_AUID -> {
                // The bracelet is waiting for the AUID, so the constructor's auid is written to
                // 0xFFA2.
                sendAuid(gatt, auid)
            }
            BleCommandConstants.PAIRED_STATE_OOBE_MODE -> {
                // Ignore this state.
            }
            BleCommandConstants.PAIRED_STATE_MSG_MODE -> {
                // Message mode resumes the queue paused in WAIT_SEND, so queued commands continue
                // once the bracelet is free.
                commandHandler.resume()

                bondManagerListener.onDevicePaired()
                bondManagerListener.onWaitingTouch(false)
                bondManagerListener.onBusyChanged(false)
            }
            // While the bracelet waits to send, the queue is paused and the listener is told it is
            // busy and waiting for a touch.
            BleCommandConstants.PAIRED_STATE_WAIT_SEND -> {
                // Notify that the bracelet is "Busy"
                commandHandler.pause()

                bondManagerListener.onDoubleTap()
                bondManagerListener.onBusyChanged(true)
                bondManagerListener.onWaitingTouch(true)
            }
            else -> {
                Timber.w("Received unrecognized paired event state:%s", pairedStateId)
            }
        }
    }

    /**
     * Handle states event flags, same as [onStateEvent] but can read directly from characteristic.
     */
    private fun onStateReadOrChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Event contains 3 data fields with UINT8 format.
        val bondStateId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        // Byte 1 is the paired-state id and byte 2 the charging-state id. All three bytes are
        // forced with !!, so the value needs at least three bytes.
        val pairedStateId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
        val chargingStateId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)

        // Lets the read path and the notification path share the same handling.
        onStateEvent(gatt, bondStateId!!, pairedStateId!!, chargingStateId!!)
    }

    /**
     * Touch received from body.
     *
     * A touch count of 1 starts a new touch, 65534 (timeout) and 65535 (release) deliver the
     * accumulated touch messages, any other count is queued.
     */
    private fun onTouchReceived(eventTouchCount: Int, eventTouchTime: Int, timestamp: Long) {
        // The end counts themselves are never queued; only the start and intermediate counts are.
        when (eventTouchCount) {
            SolveRaConstants.TOUCH_START_COUNT -> {
                // START
                bondManagerListener.onTouching()

                // Reset all touch messages
                bleTouchMessages.clear()
                // The start sample is queued after the clear, so each touch begins with exactly
                // one entry.
                bleTouchMessages.add(eventTouchCount, eventTouchTime, timestamp)
            }
            // Both end codes flush the queue; only the timeout code adds a log line.
            BleCommandConstants.TOUCH_END_TIMEOUT, BleCommandConstants.TOUCH_END -> {
                // STOP
                if (BleCommandConstants.TOUCH_END_TIMEOUT == eventTouchCount) {
                    Timber.d("onTouchReceived, timeout.")
                }

                // What is delivered is whatever the queue's getMessagesToSend returns for the
                // gathered samples.
                val pendingEvents = bleTouchMessages.getMessagesToSend()
                // With nothing gathered, the method returns early: neither
                // onTouchReceivedFromBracelet nor onReleasing is called, and the queue is left as
                // it is.
                if (pendingEvents.isEmpty()) {
                    Timber.w("Received touch end but no touch messages")
                    return
                }

                // A copy is handed to the listener, so clearing the queue afterwards does not
                // empty the delivered list.
                val touchedMessages = pendingEvents.toMutableList()

                bondManagerListener.onTouchReceivedFromBracelet(
                    touchedMessages,
                    ThresholdLevel.FIRST,
                )

                bondManagerListener.onReleasing()

                // Clear all items from queue
                bleTouchMessages.clear()
            }
            else -> {
                // Intermediate samples are queued even if no start event came first, so they join
                // the next touch that ends.
                bleTouchMessages.add(eventTouchCount, eventTouchTime, timestamp)
            }
        }
    }

    /**
     * The result reaches onCharacteristicRead, which calls onFirmwareRead and may go on to start
     * authentication.
     */
    private fun readFirmwareVersion(gatt: BluetoothGatt) {
        val service = gatt.getService(BleUuids.SERVICE_DEVICE_INFO)
        val firmwareVersionCharacteristic = service.getCharacteristic(BleCommandConstants.CHARACTERISTIC_FIRMWARE_VERSION)
        commandHandler.sendCommand(
            ReadCommand(
                gatt,
                firmwareVersionCharacteristic,
            ),
        )
    }

    /**
     * The AUID is written as a UINT32 at offset 0 of 0xFFA2. That write is released in
     * onCharacteristicWrite, since it is not on 0xFFA6.
     */
    private fun sendAuid(gatt: BluetoothGatt, auid: Int) {
        val userApplication = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val authCharacteristic = userApplication.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA2)

        commandHandler.sendCommand(
            WriteFormattedCommand(
                gatt,
                authCharacteristic,
                auid,
                BluetoothGattCharacteristic.FORMAT_UINT32,
                0,
            ),
        )
    }

    /**
     * Writes the single byte 49 to 0xFFA6. Because that first byte is not 37, the queue is
     * released only when the ACR notification for it arrives.
     */
    private fun sendPairedSignal(gatt: BluetoothGatt) {
        val userApplication = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val appCommandWriteCharacteristic = userApplication.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA6)
        commandHandler.sendCommand(
            WriteFormattedCommand(
                gatt,
                appCommandWriteCharacteristic,
                49,
                BluetoothGattCharacteristic.FORMAT_UINT8,
                0,
            ),
        )
    }

    /**
     * Like every builder-based 0xFFA6 write here, this one completes through the ACR notification
     * rather than the write callback.
     */
    override fun disableColor(gatt: BluetoothGatt) {
        val userApplication = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val disableSetColorMessage = bleAppCommandHelper.buildDisableSetColorMessage()
        val characteristic = userApplication.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA6)
        val command = WriteCharacteristicOperation(gatt, characteristic, disableSetColorMessage)
        commandHandler.sendCommand(command)
    }

    override val solveRaDeviceType: SolveRaGeneration
        get() = SolveRaGeneration.BT1

    /**
     * Each UUID check is independent. A notification from any other characteristic is ignored.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Event flag 0xFFA5 (triggered from bracelet)
        if (BleUuids.CHARACTERISTIC_0xFFA5 == characteristic.uuid) {
            // Event contains two UINT8 and two UINT16 data fields.
            val eventId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            // The event layout is id in byte 0, counter in byte 1, touch count as UINT16 at offset
            // 2, and touch time as UINT16 at offset 4.
            val eventCounter = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
            val eventTouchCount = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            val eventTouchTime = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 4)

            // All four fields are forced with !!, so an event shorter than six bytes throws.
            onBondEvent(gatt, eventId!!, eventCounter!!, eventTouchCount!!, eventTouchTime!!)
        }

        // State notification
        if (BleUuids.CHARACTERISTIC_0xFFA4 == characteristic.uuid) {
            // State notifications and state reads share onStateReadOrChanged.
            onStateReadOrChanged(gatt, characteristic)
        }

        // ACR notification
        if (BleUuids.CHARACTERISTIC_0xFFA7 == characteristic.uuid) {
            // ACR results are what release the queue for 0xFFA6 writes.
            onCommandResultChanged(gatt, characteristic)
        }

        // Battery level notification
        if (BleUuids.CHARACTERISTIC_BATTERY_LEVEL == characteristic.uuid) {
            // Battery notifications are enabled by the constructor, so they can arrive before
            // authentication starts.
            onBatteryReadOrChanged(characteristic)
        }
    }

    /**
     * Called by the GATT layer for every characteristic read issued through the queue.
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // Any read completes the pending ReadCommand, whatever its status. The value is parsed
        // afterwards only when the read succeeded.
        commandHandler.onCallbackCalled()

        // On failure the queue has already moved on. The firmware read is not repeated here, so
        // authentication does not start.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Timber.e("Read of characteristic ${characteristic.uuid} failed with status: $status")
            return
        }

        // Battery, state and firmware reads are each matched by UUID; any other read only releases
        // the queue.
        if (BleUuids.CHARACTERISTIC_BATTERY_LEVEL == characteristic.uuid) {
            onBatteryReadOrChanged(characteristic)
        }
        if (BleUuids.CHARACTERISTIC_0xFFA4 == characteristic.uuid) {
            onStateReadOrChanged(gatt, characteristic)
        }
        if (BleCommandConstants.CHARACTERISTIC_FIRMWARE_VERSION == characteristic.uuid) {
            onFirmwareRead(gatt, characteristic)
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // The DFU write is reported along with whether its GATT status was a failure.
        if (isDfuCommand(characteristic)) {
            val isError = status != BluetoothGatt.GATT_SUCCESS
            bondManagerListener.onDfuCommandSend(isError)
        }

        // Reported whenever the written value matches, whatever the write status.
        if (isResetUserDatabaseCommand(characteristic)) {
            bondManagerListener.onResetUserDatabaseSent()
        }

        // App command writes other than the DFU command are acknowledged through the ACR notification.
        if (!isDfuCommand(characteristic) && BleUuids.CHARACTERISTIC_0xFFA6 == characteristic.uuid) {
            return
        }

        // Writes to characteristics other than 0xFFA6, and the DFU write, release the queue here.
        commandHandler.onCallbackCalled()
    }

    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        // No-Op
    }

    /**
     * Releases the queue for every descriptor write, such as the notification subscriptions,
     * whatever the status.
     */
    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        commandHandler.onCallbackCalled()
    }

    /**
     * Also called from init. The value arrives in onCharacteristicRead and is converted by
     * onBatteryReadOrChanged.
     */
    override fun readBatteryLevel(gatt: BluetoothGatt) {
        val service = gatt.getService(BleUuids.SERVICE_DEVICE_INFO)
        val batteryLevelCharacteristic = service.getCharacteristic(BleUuids.CHARACTERISTIC_BATTERY_LEVEL)
        commandHandler.sendCommand(
            ReadCommand(
                gatt,
                batteryLevelCharacteristic,
            ),
        )
    }

    /**
     * Invoked from onCommandResultChanged once MAX_ACR_BUSY is reached, and available through
     * BondBleCommands as well.
     */
    override fun rebootModule(gatt: BluetoothGatt) {
        val userAppService = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val rebootMessage = bleAppCommandHelper.buildRebootMessage()
        val characteristic = userAppService.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA6)

        val command = WriteCharacteristicOperation(gatt, characteristic, rebootMessage)
        commandHandler.resetAndSendCommand(command)
    }

    /**
     * Cancels the delayed priority request and clears the BUSY streak, the command queue, the
     * builder and the known firmware version. Every message still tracked is reported through
     * onSendMessageFailed.
     */
    override fun reset() {
        handler.removeCallbacksAndMessages(null)
        acrBusyCount = 0
        commandHandler.reset()
        bleAppCommandHelper.reset()
        firmwareVersion = FirmwareVersion.UNKNOWN_FIRMWARE_VERSION
        commandMessageMapHelper.reset { message -> bondManagerListener.onSendMessageFailed(message) }
    }

    /**
     * When the built payload has 39 in byte 0 and 1985 at offset 4, onCharacteristicWrite calls
     * onResetUserDatabaseSent after the write.
     */
    override fun resetUserDatabase(gatt: BluetoothGatt) {
        val userAppService = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val rebootMessage = bleAppCommandHelper.buildResetUserDatabaseMessage()
        val characteristic = userAppService.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA6)

        val command = WriteCharacteristicOperation(gatt, characteristic, rebootMessage)
        commandHandler.sendCommand(command)
    }

    /**
     * Each call gets a fresh random UUID as its message id, so tracker entries from repeated calls
     * do not collide.
     */
    override fun sendBackgroundVibration(gatt: BluetoothGatt, color: Int) {
        Timber.d("sendBackgroundVibration")

        // The same color is used for the start and end of the gradient.
        val vibration = BleMessage(UUID.randomUUID().toString(), AlertVibrationPattern.touchPattern)
        sendMessage(
            gatt,
            vibration,
            startColor = color,
            endColor = color,
            vibration = 1,
            partnerMenuIndex = 0,
            replyEnabled = false,
        )
    }

    /**
     * Same as sendBackgroundVibration but with the touch vibration pattern from
     * TouchVibrationPattern.
     */
    override fun sendEncounterBoostMessage(gatt: BluetoothGatt, color: Int) {
        Timber.d("sendEncounterBoostMessage")

        // The same color is used for the start and end of the gradient.
        val vibration = BleMessage(UUID.randomUUID().toString(), TouchVibrationPattern.touchPattern)
        sendMessage(
            gatt,
            vibration,
            startColor = color,
            endColor = color,
            vibration = 1,
            partnerMenuIndex = 0,
            replyEnabled = false,
        )
    }

    /**
     * Builds the app commands for one message with the mapped startColor and queues one 0xFFA6
     * write per command.
     */
    override fun sendMessage(
        gatt: BluetoothGatt,
        message: BleMessage,
        startColor: Int,
        endColor: Int,
        vibration: Int,
        partnerMenuIndex: Int,
        replyEnabled: Boolean,
    ) {
        val service = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val characteristic = service.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA6)
        // Maps the color through BondColorMapper into the value the builder expects.
        val v1Color = BondColorMapper.getV1Color(context, startColor)
        val commands =
            bleAppCommandHelper.buildAppCommandMessages(message, v1Color, 1)
        // An empty build queues nothing and registers nothing with the tracker, so no success or
        // failure callback follows.
        if (commands.isEmpty()) {
            Timber.w("notifyAppCommandSent: Message list to sent is empty")
            return
        }

        val writeOperations =
            commands.map { c -> WriteCharacteristicOperation(gatt, characteristic!!, c, c.count) }

        // Registered before any write is queued, so the tracker already holds these operations
        // when their ACR results or errors come back.
        commandMessageMapHelper.onCommandsQueued(writeOperations, message)

        writeOperations.forEach { commandHandler.sendCommand(it) }
    }

    /**
     * Delegates entirely to sendBackgroundVibration, so it uses the alert vibration pattern with
     * one fixed color.
     */
    override fun sendRainbowMessage(gatt: BluetoothGatt, color: Int) {
        sendBackgroundVibration(gatt, color)
    }

    /**
     * Unlike setColor, the value is handed to the builder as given, without going through
     * BondColorMapper.
     */
    override fun sendSetColorHex(gatt: BluetoothGatt, colorValue: Int) {
        val userApplication = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val disableSetColorMessage = bleAppCommandHelper.buildSetColorMessageHex(colorValue)
        val characteristic = userApplication.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA6)
        val command = WriteCharacteristicOperation(gatt, characteristic, disableSetColorMessage)
        commandHandler.sendCommand(command)
    }

    /**
     * The color is mapped before building the message.
     */
    override fun setColor(gatt: BluetoothGatt, colorValue: Int) {
        val v1Color = BondColorMapper.getV1Color(context, colorValue)

        val userApplication = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val setColorMessage = bleAppCommandHelper.buildSetColorMessage(v1Color)
        val characteristic = userApplication.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA6)
        val command = WriteCharacteristicOperation(gatt, characteristic, setColorMessage)
        commandHandler.sendCommand(command)
    }

    /**
     * Sends the command that switches the bracelet into DFU mode.
     */
    override fun startDfuMode(gatt: BluetoothGatt) {
        // This is the only 0xFFA6 write that onCharacteristicWrite releases directly, provided the
        // payload starts with 37. It is also reported through onDfuCommandSend.
        val userAppService = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val rebootMessage = bleAppCommandHelper.buildDfuModeMessage()
        val characteristic = userAppService.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA6)
        val command = WriteCharacteristicOperation(gatt, characteristic, rebootMessage)
        commandHandler.sendCommand(command)
    }

    /**
     * Queues three 0xFFA6 writes in order: touch color, color id, then save. The save therefore
     * follows both configuration writes, and each write waits for its ACR before the next
     * proceeds.
     */
    override fun updateTouchColor(gatt: BluetoothGatt, color: Int) {
        val userApplication = gatt.getService(BleUuids.SERVICE_USER_APPLICATION)
        val appCommandWriteCharacteristic =
            userApplication.getCharacteristic(BleUuids.CHARACTERISTIC_0xFFA6)

        // The same mapped color feeds both the color message and the color-id message.
        val v1Color = BondColorMapper.getV1Color(context, color)

        val actConfigColorMessage = bleAppCommandHelper.buildActConfigColorMessage(v1Color)
        commandHandler.sendCommand(
            WriteCharacteristicOperation(
                gatt,
                appCommandWriteCharacteristic!!,
                actConfigColorMessage,
            ),
        )

        val actConfigColorIdMessage = bleAppCommandHelper.buildActConfigColorIdMessage(v1Color)
        commandHandler.sendCommand(
            WriteCharacteristicOperation(
                gatt,
                appCommandWriteCharacteristic,
                actConfigColorIdMessage,
            ),
        )

        val saveMessage = bleAppCommandHelper.buildSaveConfigMessage()
        commandHandler.sendCommand(
            WriteCharacteristicOperation(
                gatt,
                appCommandWriteCharacteristic,
                saveMessage,
            ),
        )
    }

    /**
     * An inner class, so it can reach the outer tracker and listener.
     */
    inner class BleCommandListener : CommandHandler.CommandHandlerListener {
        override fun onCommandExecuted(command: BondCommand) {
            // No-Op
        }

        /**
         * Resolves the failed command's id to a tracked message, which is then reported as not
         * sent.
         */
        override fun onError(command: BondCommand) {
            commandMessageMapHelper.onCommandError(command.id) { message ->
                bondManagerListener.onSendMessageFailed(message)
            }
        }
    }

    /**
     * The 1G firmware constants and the timing and limit values used above.
     */
    companion object {
        const val BOND_1G_FIRMWARE_VERSION = "1.2.96"
        /**
         * A raw-resource id for the firmware package; it is only exposed here and not used within
         * this class.
         */
        val BOND_1G_FIRMWARE_RAW = FirmwareResources.dfu_v260_hw203

        /**
         * The ACR_BUSY count that triggers rebootModule.
         */
        private const val MAX_ACR_BUSY = 10

        /**
         * The delay, converted to milliseconds as a Long, before the balanced connection priority
         * is requested.
         */
        private const val CONNECTION_PRIORITY_DELAY_MS = 1000

        /**
         * Firmware 1G version parts.
         */
        private const val FIRMWARE_GENERATION = 1
        /**
         * Together with the minor value, forms supportedFirmwareVersion, so a bracelet reporting
         * major 2 and minor 96 matches it.
         */
        private const val MAJOR_FIRMWARE_VERSION = 2
        private const val MINOR_FIRMWARE_VERSION = 96
    }
}
