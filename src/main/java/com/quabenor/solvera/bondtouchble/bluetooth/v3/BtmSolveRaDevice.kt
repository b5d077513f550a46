/*
 * Drives a bracelet over an open GATT connection: it queues writes, reads and notification
 * subscriptions through a CommandHandler and turns the bracelet's notifications into
 * BondManagerListener callbacks. Construction starts the authentication flow, after which state
 * bytes arriving on characteristic FFB1 step the handshake (token, AUID, paired signal) until the
 * connected state resumes the queue and triggers the analytics, battery and firmware reads. A
 * firmware reply that needs no update subscribes to touch and battery notifications and checks OS
 * bonding. Outgoing touch messages are split into a header plus 20-value packets on FFB2, and
 * incoming ones are rebuilt from a header and packets on the same characteristic.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.quabenor.solvera.bondtouchble.R
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleCommands
import com.quabenor.solvera.bondtouchble.bluetooth.BondManagerListener
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaConstants
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.CommandHandler
import com.quabenor.solvera.bondtouchble.bluetooth.CommandTracker
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateChecker
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareVersion
import com.quabenor.solvera.bondtouchble.bluetooth.PartnersMenu
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.bondtouchble.bluetooth.getByteArrayValueHex
import com.quabenor.solvera.bondtouchble.bluetooth.getCharacteristicValueHex
import com.quabenor.solvera.bondtouchble.bluetooth.getShortUuidString
import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigProperty
import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigValue
import bluetooth.command.BondCommand
import bluetooth.command.NotifyCommand
import bluetooth.command.ReadCommand
import bluetooth.command.WriteBytesCommand
import app.hardware.BluetoothScanUtils
import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import timber.log.Timber
import java.math.BigInteger
import java.util.UUID
import kotlin.math.ceil

/**
 * Protocol handler for one connected device. The auid is written when the device asks for it,
 * context is only used for the paired-device lookup, and the gatt argument is only used during
 * construction; every later operation receives its own gatt.
 */
class BtmSolveRaDevice(
    internal val bondManagerListener: BondManagerListener,
    private val auid: Int,
    private val context: Context,
    gatt: BluetoothGatt
) : BondBleCommands {

    /**
     * Set by onFirmwareRead; while false, each transition into BOND_STATE_CONNECTED queues the
     * analytics, battery and firmware reads again. reset() leaves it unchanged.
     */
    private var hasReadFirmware: Boolean = false
    /**
     * Passed to commandHandler in init so per-command success and error reach
     * commandMessageMapHelper.
     */
    private val bleCommandHandlerListener = BleCommandListener()
    private val commandHandler: CommandHandler = CommandHandler()
    /**
     * False means the next FFB2 notification is taken as a header (partner, frames, packets); true
     * means it is a 20-value data packet.
     */
    private var isReceivingTouch = false
    /**
     * Data packets received since the last header; compared with numberOfPackets to detect the end
     * of an incoming pattern.
     */
    private var currentPacket = 0
    /**
     * Packet count from header byte 2; set back to 0, not null, after a complete pattern is
     * delivered.
     */
    private var numberOfPackets: Int? = null
    /**
     * Frame count from header byte 1; it is logged only and plays no part in trimming the received
     * pattern.
     */
    private var numberOfFrames: Int? = null
    /**
     * Header byte 0 of an incoming touch, turned into a ThresholdLevel when the finished pattern
     * is passed to the listener.
     */
    private var partnerId: Int = 0
    /**
     * Built from the companion constants as 3.1.1 and compared against the version the device
     * reports in onFirmwareRead.
     */
    override val supportedFirmwareVersion: FirmwareVersion = FirmwareVersion(
        FIRMWARE_GENERATION,
        MAJOR_FIRMWARE_VERSION,
        MINOR_FIRMWARE_VERSION
    )
    /**
     * Stays UNKNOWN until a firmware reply is parsed; reset() puts it back to UNKNOWN.
     */
    override var firmwareVersion: FirmwareVersion = FirmwareVersion.UNKNOWN_FIRMWARE_VERSION
    /**
     * Collects the raw values of every data packet of the current incoming pattern; replaced by a
     * fresh list once the pattern is delivered.
     */
    private var bleTouchPatternByte = ArrayList<Int>()
    /**
     * Set by activateTutorialDefaultUsers and cleared by disableTutorialDefaultUsers; while true,
     * user status acks never lead to a corrective status write.
     */
    private var isTutorialMode: Boolean = false
    /**
     * sendMessage registers each message's write commands here before queueing them, and
     * BleCommandListener reports each command's success or error to it with a callback that
     * forwards the message to the listener.
     */
    internal var commandMessageMapHelper: CommandTracker =
        CommandTracker()
    /**
     * Last state byte acted on; onBondState ignores a report equal to it, so repeated
     * notifications of the same state cause no repeated writes.
     */
    private var currentBondState: Int = BondConstants.BOND_STATE_NO_STATE
    /**
     * App-side partner menu set by updatePartnersBraceletMenu; device-reported statuses are
     * compared with it, and disableTutorialDefaultUsers writes it back.
     */
    private var partnersBraceletMenu: PartnersBraceletMenu =
        PartnersBraceletMenu()
    /**
     * Bound to the main looper and used for the delayed connection-priority request; reset()
     * clears every pending callback on it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The listener is attached and the handler initialised before initAuthFlow queues the first
     * commands, so results of those commands already reach BleCommandListener.
     */
    init {
        commandHandler.setListener(bleCommandHandlerListener)
        commandHandler.init()
        initAuthFlow(gatt)
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    private fun checkDeviceBonded(gatt: BluetoothGatt) {
        val deviceBond =
            BluetoothScanUtils.getPairedDevice(context, gatt.device.address)
        if (deviceBond == null) {
            gatt.device.createBond()
        } else {
            Timber.d("Device already bonded")
        }
    }

    /**
     * Queues the ANCS status query on FFB1; an FFB1 notification with RESPONSE_IDENTIFIER_ANCS is
     * only logged by the dispatcher.
     */
    private fun getAncsStatus(gatt: BluetoothGatt) {
        val service = gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.buildGetAncsStatusCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Queues the user status query on FFB1. An ACK carrying APP_CMD_USER_STATUS is handled by
     * onUserStatusAck, which compares the reported statuses with partnersBraceletMenu.
     */
    private fun getUserStatus(gatt: BluetoothGatt) {
        val service = gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.buildGetUpdateUserStatusCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Validates the user application service and each required characteristic, then enables
     * notifications on FFB1 before writing the init-auth command, because the device's answers to
     * the handshake arrive as FFB1 notifications. Any missing service or characteristic reports
     * onConnectionError and queues nothing.
     */
    @SuppressLint("MissingPermission")
    private fun initAuthFlow(gatt: BluetoothGatt) {
        // Posted before validation, so the balanced-priority request still runs 3000 ms later even
        // if the flow stops below; reset() cancels it while it is still pending.
        handler.postDelayed({
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED)
        }, CONNECTION_PRIORITY_DELAY_MS.toLong())

        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        if (service == null) {
            Timber.e(
                "Service with UUID: %s not found",
                SolveRaConstants.SERVICE_USER_APPLICATION_V3.toString()
            )
            bondManagerListener.onConnectionError()
            return
        }

        // The first UUID from CHARACTERISTICS_USER_APPLICATION that the service lacks ends the
        // flow.
        for (characteristicId in BondConstants.CHARACTERISTICS_USER_APPLICATION) {
            if (service.getCharacteristic(characteristicId) == null) {
                Timber.e(
                    "Service with UUID:%s does not contain characteristic with UUID:%s",
                    SolveRaConstants.SERVICE_USER_APPLICATION_V3.toString(),
                    characteristicId.toString()
                )
                bondManagerListener.onConnectionError()
                return
            }
        }

        val characteristic =
            service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val descriptorId = SolveRaConstants.CONFIG_DESCRIPTOR
        // Queued first so the descriptor write that enables notifications runs before the
        // init-auth write.
        commandHandler.sendCommand(NotifyCommand(gatt, characteristic, descriptorId))
        sendInitAuthCommand(gatt)
    }

    /**
     * Checks the value just written to FFB1: byte 1 holds the command id. Writes to any other
     * characteristic are never reported as DFU.
     */
    private fun isDfuCommand(characteristic: BluetoothGattCharacteristic): Boolean {
        if (SolveRaConstants.CHARACTERISTIC_0xFFB1 == characteristic.uuid) {
            // 42 is the id of the enter-DFU command
            if (42 == characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8,
                    DFU_COMMAND_ID_OFFSET
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Byte 2 of the ACK holds the tap sensitivity; it is only logged and not passed to the
     * listener.
     */
    private fun onAccelSensitivityAck(characteristic: BluetoothGattCharacteristic) {
        val accelerometerTapSensitivity =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
        Timber.d("onAckReceived: APP_CMD_ACCEL_SENSITIVITY accelerometerTapSensitivity = $accelerometerTapSensitivity ")
    }

    /**
     * Byte 0 was already matched as IDENTIFIER_ACK; byte 1 names the command being acknowledged.
     * The int goes through toByte() because the constants are bytes, so an unsigned 200 becomes
     * -56 and matches a constant declared as that byte. Ids not listed are dropped without a log
     * entry beyond the one above.
     */
    private fun onAckReceived(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val ackId =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
        Timber.d("onAckReceived: onAckReceived = 0x${Integer.toHexString(ackId)}")
        when (ackId.toByte()) {
            BondConstants.APP_CMD_USER_STATUS -> {
                onUserStatusAck(gatt, characteristic)
            }
            BondConstants.APP_CMD_VIBRATION -> {
                onVibrationAck(characteristic)
            }
            BondConstants.APP_CMD_BATTERY_SETTINGS -> {
                onBatterySettingsAck(characteristic)
            }
            BondConstants.APP_CMD_ACCEL_SENSITIVITY -> {
                onAccelSensitivityAck(characteristic)
            }
        }
    }

    /**
     * FFB1 battery layout: byte 1 is the level passed to the listener, and bytes 2 and 3 are the
     * voltage read as little-endian uint16, which is only logged.
     */
    private fun onBatteryReadOrChanged(characteristic: BluetoothGattCharacteristic) {
        val battery =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
        val batteryVoltage =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2)
        Timber.d("Battery value $battery")
        Timber.e("Battery voltage $batteryVoltage")
        bondManagerListener.onBatteryValueChanged(battery)
    }

    /**
     * Standard battery level characteristic: a single byte at offset 0. Both notifications and
     * read results of that characteristic end up here.
     */
    private fun onBatteryServiceReadOrChanged(characteristic: BluetoothGattCharacteristic) {
        val battery =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        Timber.d("Battery value $battery")
        bondManagerListener.onBatteryValueChanged(battery)
    }

    /**
     * Bytes 2 to 5 are the low-battery threshold and its red, green and blue, and bytes 6 to 9 the
     * same for critical. Color.rgb packs each triple into an opaque ARGB int, so 255, 0, 0 becomes
     * 0xFFFF0000.
     */
    private fun onBatterySettingsAck(characteristic: BluetoothGattCharacteristic) {
        val lowValue =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
        val lowRed =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)
        val lowGreen =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4)
        val lowBlue =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5)
        val criticalValue =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6)
        val criticalRed =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7)
        val criticalGreen =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8)
        val criticalBlue =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9)
        Timber.d(
            "onAckReceived: APP_CMD_BATTERY_SETTINGS [lowValue ${lowValue} lowRed $lowRed, " +
                    "lowGreen $lowGreen, lowBlue $lowBlue, criticalValue $criticalValue, " +
                    "criticalRed $criticalRed, criticalGreen $criticalGreen, criticalBlue $criticalBlue]"
        )

        bondManagerListener.onBatterySettingsRead(
            lowValue, Color.rgb(lowRed, lowGreen, lowBlue),
            criticalValue, Color.rgb(criticalRed, criticalGreen, criticalBlue)
        )
    }

    /**
     * Byte 1 holds the event id. getIntValue returns null when the value is too short to have that
     * byte, which the null branch logs. A paired-signal event is answered with the paired-signal
     * write, and the menu-activated event is ignored here because menu activation is reported from
     * BOND_STATE_MENU in onBondState.
     */
    @Suppress("ComplexMethod")
    private fun onBondEvent(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val bondEventId =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
        Timber.d("onBondEvent:  bondEventId = 0x${bondEventId}x")

        when (bondEventId) {
            null -> {
                Timber.d("onBondEvent: something ¯\\_(ツ)_/¯ ")
            }
            BondConstants.EVENT_USER_SELECTED -> {
                onUserSelected(characteristic)
            }
            BondConstants.EVENT_NO_ACTION_DOUBLE_TAP_DETECTED -> {
                Timber.d("onBondEvent: EVENT_NO_ACTION_DOUBLE_TAP_DETECTED")
                bondManagerListener.onDoubleTap()
            }
            SolveRaConstants.APP_EVENT_PAIRED_SIGNAL -> {
                Timber.d("onBondEvent APP_EVENT_PAIRED_SIGNAL")
                sendPairedSignal(gatt)
            }
            BondConstants.EVENT_USER_SELECTION_MENU_ACTIVATED -> {
            }
            else ->
                Timber.d("onBondEvent: something ¯\\_(ツ)_/¯ ")
        }
    }

    /**
     * Acts only when the state byte differs from currentBondState, recording it before anything
     * else; for example CONNECTED, CONNECTED, MSG_PLAYING runs the CONNECTED branch once.
     * Recording, playing, menu and reply-menu states pause the command queue and mark the device
     * busy, and CONNECTED resumes it. START is recorded but has no action.
     */
    @Suppress("ComplexMethod")
    private fun onBondState(gatt: BluetoothGatt, bondStateId: Int) {
        if (bondStateId != currentBondState) {
            this.currentBondState = bondStateId

            if (bondStateId == BondConstants.BOND_STATE_START) {
                Timber.d("onBondState:BOND_STATE_START")
                return
            }

            when (bondStateId) {
                // Handshake steps: the device asks for the token, then the AUID; each request is
                // answered with a queued write on FFB1.
                BondConstants.BOND_STATE_WAITING_TOKEN -> {
                    Timber.d("onBondState: BOND_STATE_WAITING_TOKEN")
                    sendToken(gatt)
                }
                BondConstants.BOND_STATE_WAITING_AUID -> {
                    Timber.d("onBondState: BOND_STATE_WAITING_AUID")
                    sendAuid(gatt, auid)
                }
                // In this state the device's user is reported to the listener as an AUID error.
                BondConstants.BOND_STATE_OOBE -> {
                    Timber.d("onBondState: BOND_STATE_OOBE")
                    bondManagerListener.onAuidError()
                }
                // Resuming first lets commands queued during busy states run again. The three
                // reads are queued only until a firmware reply has been parsed; the firmware reply
                // is queued last, and its handler is what subscribes to touch and battery
                // notifications.
                BondConstants.BOND_STATE_CONNECTED -> {
                    Timber.d("onBondState: BOND_STATE_CONNECTED")
                    commandHandler.resume()
                    bondManagerListener.onWaitingTouch(false)
                    bondManagerListener.onBusyChanged(busy = false)
                    if (hasReadFirmware.not()) {
                        readBtmAnalyticsData(gatt)
                        readBatteryLevel(gatt)
                        readFirmwareVersion(gatt)
                    }
                }
                BondConstants.BOND_STATE_MSG_RECORDING -> {
                    Timber.d("onBondState: BOND_STATE_MSG_RECORDING")
                    commandHandler.pause()
                    bondManagerListener.onBusyChanged(busy = true)
                    bondManagerListener.onWaitingTouch(true)
                }
                BondConstants.BOND_STATE_MSG_PLAYING -> {
                    Timber.d("onBondState: BOND_STATE_MSG_PLAYING")
                    commandHandler.pause()
                    bondManagerListener.onBusyChanged(busy = true)
                }
                BondConstants.BOND_STATE_MENU -> {
                    Timber.d("onBondState: BOND_STATE_MENU")
                    commandHandler.pause()
                    bondManagerListener.onBusyChanged(busy = true)
                    onUserSelectionMenuActivated()
                }
                BondConstants.BOND_STATE_REPLY_MENU -> {
                    Timber.d("onBondState: BOND_STATE_REPLY_MENU")
                    commandHandler.pause()
                    bondManagerListener.onBusyChanged(busy = true)
                }
                BondConstants.BOND_STATE_WAIT_FOR_ACT_PAIRED -> {
                    Timber.d("onBondState: BOND_STATE_WAIT_FOR_ACT_PAIRED")
                    sendPairedSignal(gatt)
                }
                BondConstants.BOND_STATE_WAIT_DOUBLE_TAP -> {
                    Timber.d("onBondState: BOND_STATE_WAIT_DOUBLE_TAP")
                }
                BondConstants.BOND_STATE_TEST_COLORS -> {
                    Timber.d("onBondState: BOND_STATE_TEST_COLORS")
                }
                BondConstants.BOND_STATE_WAITING_START_AUTHENTICATION -> {
                    Timber.d("onBondState: BOND_STATE_WAITING_START_AUTHENTICATION")
                }
                else -> Timber.w(
                    "onBondState: Received unrecognized bond event state:%s",
                    bondStateId
                )
            }
        }
    }

    /**
     * Bytes 1 to 4 (copyOfRange excludes index 5) arrive least significant first and are reversed,
     * so 78 56 34 12 becomes 12 34 56 78 before being turned into hex text for the listener.
     */
    private fun onDeviceIdReceived(characteristic: BluetoothGattCharacteristic) {
        val value: ByteArray = characteristic.value
        val deviceIdString =
            value.copyOfRange(FROM_INDEX_1, FROM_INDEX_5).reversedArray()
                .getByteArrayValueHex()
        Timber.d("onDeviceIdReceived: value ${value.getByteArrayValueHex()}")
        Timber.d("onDeviceIdReceived: deviceIdString $deviceIdString")
        bondManagerListener.onDeviceNumberRead(deviceIdString!!)
    }

    /**
     * Same layout and byte reversal as the device id: bytes 1 to 4, reversed so the most
     * significant byte comes first.
     */
    private fun onDeviceLotNumberReceived(characteristic: BluetoothGattCharacteristic) {
        val value: ByteArray = characteristic.value
        val lotNumberBytes =
            value.copyOfRange(FROM_INDEX_1, FROM_INDEX_5).reversedArray()
                .getByteArrayValueHex()
        Timber.d("onDeviceLotNumberReceived: value ${value.getByteArrayValueHex()}")
        Timber.d("onDeviceLotNumberReceived: lotNumberBytes $lotNumberBytes")
        bondManagerListener.onLotNumberRead(lotNumberBytes!!)
    }

    /**
     * Bytes 1, 2 and 3 hold minor, major and generation. The version and paired state are reported
     * before the update check; if the checker reports anything other than NO_UPDATE_NEEDED the
     * method stops, so no touch or battery notifications are enabled and no bonding check runs.
     * The battery level subscription is queued only when isHigher reports the version above 3.0.0.
     */
    @Synchronized
    private fun onFirmwareRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Set at the start so a later CONNECTED state does not queue the analytics, battery and
        // firmware reads again, even when this method returns early.
        hasReadFirmware = true
        val minor = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
        val major = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
        val generation = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)
        Timber.d("onFirmwareRead: generation=$generation, major=$major, minor=$minor")
        firmwareVersion =
            FirmwareVersion(generation, major, minor)
        Timber.d("onFirmwareRead: version=$firmwareVersion")
        bondManagerListener.onFirmwareVersionRead(firmwareVersion.toString())
        Timber.d("Notify that the device is paired.")
        bondManagerListener.onDevicePaired()
        val updateStatus = FirmwareUpdateChecker.getUpdateStatus(
            firmwareVersion, supportedFirmwareVersion
        )
        bondManagerListener.onFirmwareUpdateStatus(updateStatus!!)
        if (updateStatus != FirmwareUpdateState.NO_UPDATE_NEEDED) {
            return
        }
        if (firmwareVersion.isHigher(FirmwareVersion(3, 0, 0))) {
            val batteryService = gatt.getService(BondConstants.SERVICE_BATTERY_INFO)
            val batteryCharacteristic =
                batteryService.getCharacteristic(BondConstants.CHARACTERISTIC_BATTERY_LEVEL_V3)
            val descriptorId =
                SolveRaConstants.CONFIG_DESCRIPTOR
            commandHandler.sendCommand(NotifyCommand(gatt, batteryCharacteristic, descriptorId))
        }

        // Enables FFB2 notifications, which carry incoming touch headers and packets to
        // onTouchServiceCharacteristicChanged.
        val userAppService =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val userAppCharacteristic =
            userAppService.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB2)
        val userAppDescriptorId =
            SolveRaConstants.CONFIG_DESCRIPTOR
        commandHandler.sendCommand(
            NotifyCommand(
                gatt,
                userAppCharacteristic,
                userAppDescriptorId
            )
        )
        checkDeviceBonded(gatt)
    }

    /**
     * Three 2-byte fields at bytes 1-2, 3-4 and 5-6, each sent least significant first. BigInteger
     * reads a signed big-endian value, which is why each pair is reversed: bytes 34 12 become
     * 0x1234, which is 4660.
     */
    private fun onFlashStatsReceived(characteristic: BluetoothGattCharacteristic) {
        val value: ByteArray = characteristic.value
        Timber.d("onFlashStatsReceived: value ${value.getByteArrayValueHex()}")
        val factoryByteArray = value.copyOfRange(FROM_INDEX_1, FROM_INDEX_3).reversedArray()
        val settingsByteArray = value.copyOfRange(FROM_INDEX_3, FROM_INDEX_5).reversedArray()
        val statusByteArray = value.copyOfRange(FROM_INDEX_5, 7).reversedArray()
        val factoryData = BigInteger(factoryByteArray).toInt()
        val settingsData = BigInteger(settingsByteArray).toInt()
        val statusData = BigInteger(statusByteArray).toInt()
        Timber.d("onFlashStatsReceived: factoryData:$factoryData, settingsData:$settingsData, statusData:$statusData")
        bondManagerListener.onFlashStatsRead(factoryData, settingsData, statusData)
    }

    /**
     * Bytes 1 to 4 are the battery voltage and bytes 5 to 8 a restart-reason bit field, both least
     * significant first. The bit field is parsed through hex text in base 16, which gives a
     * non-negative value, and printed in binary; its length minus one is the index of the highest
     * set bit. For example 04 00 00 00 reverses to 4, binary 100, index 2. Only that highest bit
     * is reported, and a value of 0 prints as 0, giving index 0 like a value with only bit 0 set.
     */
    private fun onHealthStatsReceived(characteristic: BluetoothGattCharacteristic) {
        val value: ByteArray = characteristic.value
        Timber.d("onHealthStatsReceived: value ${value.getByteArrayValueHex()}")
        val batteryVoltageByteArray =
            value.copyOfRange(FROM_INDEX_1, FROM_INDEX_5).reversedArray()
        val batteryVoltage = BigInteger(batteryVoltageByteArray).toInt()
        val restartReasonsByteArray =
            value.copyOfRange(FROM_INDEX_5, 9).reversedArray()
        val restartReasonsString =
            BigInteger(restartReasonsByteArray.getByteArrayValueHex(), 16).toString(RADIX_2)
        val restartReasonBitIndex = restartReasonsString.length - 1
        val restartReasonFromByte =
            BondConstants.getRestartReasonFromActiveBitIndex(restartReasonBitIndex)
        bondManagerListener.onHealthStatsRead(batteryVoltage, restartReasonFromByte)
    }

    /**
     * Byte 0 of each FFB1 notification selects the handler; it goes through toByte() to compare
     * with the byte constants. Identifiers not listed, and the MAC, OUID and AUID data, are
     * dropped.
     */
    @Suppress("ComplexMethod")
    private fun onSystemEventsCharacteristicReadOrChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        val sysId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        when (sysId.toByte()) {
            BondConstants.IDENTIFIER_EVENT -> {
                onBondEvent(gatt, characteristic)
            }
            BondConstants.IDENTIFIER_ACK -> {
                onAckReceived(gatt, characteristic)
            }
            BondConstants.IDENTIFIER_SYS_STATE -> {
                val bondStateId =
                    characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
                Timber.d("onSystemEvents: SYS_STATE bondStateId = 0x${bondStateId}x")
                onBondState(gatt, bondStateId)
            }
            // Only the touch-position factory response is parsed: bytes 2, 3 and 4 as the
            // accelerometer axes. Other factory response ids are logged only.
            BondConstants.RESPONSE_IDENTIFIER_APP_CMD_FACTORY -> {
                val factoryResponseId =
                    characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1).toByte()
                Timber.e("factoryResponseId $factoryResponseId ")
                if (factoryResponseId == BondConstants.APP_CMD_FACTORY_TEST_TOUCH_POSITIONS) {
                    val accelXAxis =
                        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
                    val accelYAxis =
                        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)
                    val accelZAxis =
                        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4)
                    bondManagerListener.onTouchPosition(accelXAxis, accelYAxis, accelZAxis)
                }
            }
            BondConstants.IDENTIFIER_MAC_DATA, BondConstants.IDENTIFIER_OUID_DATA, BondConstants.IDENTIFIER_AUID_DATA -> {
            }
            BondConstants.RESPONSE_IDENTIFIER_HEALTH_STATS -> {
                onHealthStatsReceived(characteristic)
            }
            BondConstants.RESPONSE_IDENTIFIER_FLASH_STATS -> {
                onFlashStatsReceived(characteristic)
            }
            BondConstants.RESPONSE_IDENTIFIER_DEVICE_NUMBER -> {
                onDeviceIdReceived(characteristic)
            }
            BondConstants.RESPONSE_IDENTIFIER_LOT_NUMBER -> {
                onDeviceLotNumberReceived(characteristic)
            }
            BondConstants.IDENTIFIER_BATTERY -> {
                onBatteryReadOrChanged(characteristic)
            }
            BondConstants.RESPONSE_IDENTIFIER_FIRMWARE -> {
                onFirmwareRead(gatt, characteristic)
            }
            BondConstants.RESPONSE_IDENTIFIER_ANCS -> {
                Timber.d("onSystemEvents: ANCS")
            }
        }
    }

    /**
     * Works as a two-phase receiver. A notification while isReceivingTouch is false is the header:
     * byte 0 partner, byte 1 frames, byte 2 packet count. Each later notification adds 20 values
     * from offsets 0 to 19. When the packet count is reached, leading and trailing 255 values are
     * dropped, the state is cleared and the pattern is delivered. Example: 2 packets give 40
     * values; 255, 255, 10, 20 followed by thirty-six 255 values becomes 10, 20. A 255 between
     * other values is kept.
     */
    private fun onTouchServiceCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        Timber.d("onTouchServiceCharacteristicChanged ${characteristic.value} ")

        if (isReceivingTouch.not()) {
            partnerId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            Timber.d("partnerId $partnerId ")
            numberOfFrames = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
            Timber.d("numberOfFrames ${numberOfFrames.toString()} ")
            numberOfPackets = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
            Timber.d("numberOfPackets ${numberOfPackets.toString()} ")
            isReceivingTouch = true
            return
        }

        currentPacket++
        for (i in 0 until FRAMES_PER_PACKET) {
            val byteInt = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, i)
            bleTouchPatternByte.add(byteInt)
        }

        if (numberOfPackets != null && currentPacket == numberOfPackets) {
            // 255 marks padding around the received pattern
            val touchPattern = bleTouchPatternByte.dropLastWhile { it == 255 }
                .dropWhile { it == 255 }
                .map {
                    it.toLong()
                }
            // State is cleared before the listener call, so a new header can be received even if
            // the callback starts further work.
            currentPacket = 0
            numberOfPackets = 0
            isReceivingTouch = false
            bleTouchPatternByte = ArrayList()


            bondManagerListener.onTouchReceivedFromBracelet(
                touchPattern,
                ThresholdLevel.from(partnerId)
            )
        }
    }

    /**
     * Byte 2 of the event holds the selected partner index, turned into a ThresholdLevel for the
     * listener.
     */
    private fun onUserSelected(characteristic: BluetoothGattCharacteristic) {
        val userSelectedId =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
        Timber.d("onBondEvent: EVENT_USER_SELECTED Index: $userSelectedId")
        bondManagerListener.onUserSelected(ThresholdLevel.from(userSelectedId))
    }

    /**
     * Called from the BOND_STATE_MENU branch of onBondState; the
     * EVENT_USER_SELECTION_MENU_ACTIVATED event itself is ignored by onBondEvent.
     */
    private fun onUserSelectionMenuActivated() {
        Timber.d("onBondEvent: EVENT_USER_SELECTION_MENU_ACTIVATED")
        bondManagerListener.onUserSelectionMenuActivated()
    }

    /**
     * Bytes 2 to 13 hold three blocks of four: activation state, red, green and blue for users 1,
     * 2 and 3. A state that ActivationState does not know becomes IGNORE. Outside tutorial mode, a
     * menu that differs from partnersBraceletMenu (by its equals) is diffed, and the diff is
     * written back only if at least one of its three entries is not IGNORE.
     */
    private fun onUserStatusAck(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val user1ActiveState =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
        val user1Red =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)
        val user1Green =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4)
        val user1Blue =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5)
        val user1Color = Color.rgb(user1Red, user1Green, user1Blue)
        val user1 = UserStatus(
            ActivationState.getByState(user1ActiveState)
                ?: ActivationState.IGNORE, user1Color
        )

        val user2ActiveState =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6)
        val user2Red =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7)
        val user2Green =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8)
        val user2Blue =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9)
        val user2Color = Color.rgb(user2Red, user2Green, user2Blue)

        val user2 =
            UserStatus(
                ActivationState.getByState(user2ActiveState) ?: ActivationState.IGNORE,
                user2Color
            )

        val user3ActiveState =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10)
        val user3Red =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11)
        val user3Green =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12)
        val user3Blue =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13)
        val user3Color = Color.rgb(user3Red, user3Green, user3Blue)
        val user3 =
            UserStatus(
                ActivationState.getByState(user3ActiveState) ?: ActivationState.IGNORE,
                user3Color
            )
        Timber.d(
            "onUserStatusAck: APP_CMD_USER_COLOR [user1Color = $user1Color, " +
                    "user1Red $user1Red, user1Green $user1Green, user1Blue $user1Blue, " +
                    "user2Color = $user2Color, user2Red $user2Red, user2Green $user2Green, " +
                    "user2Blue $user2Blue, user3Color = $user3Color, user3Red $user3Red, " +
                    "user3Green $user3Green, user3Blue $user3Blue] "
        )
        val newMenu = PartnersBraceletMenu(user1, user2, user3)
        // In tutorial mode nothing is written, so the three tutorial users written by
        // activateTutorialDefaultUsers are not replaced by the saved menu.
        if (isTutorialMode.not() && newMenu != partnersBraceletMenu) {
            val userStatusToSend = partnersBraceletMenu.diff(newMenu)
            if (userStatusToSend.first.active != ActivationState.IGNORE ||
                userStatusToSend.second.active != ActivationState.IGNORE ||
                userStatusToSend.third.active != ActivationState.IGNORE
            ) {
                setUserStatus(gatt, userStatusToSend)
            }
        }
    }

    /**
     * Byte 2 is the vibration level and byte 3 the balance level; both go to the listener as is.
     */
    private fun onVibrationAck(characteristic: BluetoothGattCharacteristic) {
        val vibrationLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
        val balanceLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)

        Timber.d("onAckReceived: APP_CMD_VIBRATION vibrationLevel = $vibrationLevel, balanceLevel = $balanceLevel")

        bondManagerListener.onVibrationReceived(vibrationLevel, balanceLevel)
    }

    /**
     * Queues five queries in this order on FFB1. Their replies come back as FFB1 notifications and
     * are routed by their identifier byte in onSystemEventsCharacteristicReadOrChanged.
     */
    private fun readBtmAnalyticsData(gatt: BluetoothGatt) {
        sendGetLotNumberCommand(gatt)
        sendGetDeviceNumberCommand(gatt)
        sendGetHealthStatsCommand(gatt)
        sendGetFlashStatsCommand(gatt)
        sendGetBatterySettingsCommand(gatt)
    }

    /**
     * FFB1 notifications with RESPONSE_IDENTIFIER_FIRMWARE are parsed by onFirmwareRead;
     * getFirmwareVersion builds the same command.
     */
    private fun readFirmwareVersion(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildFirmwareVersionCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Answers BOND_STATE_WAITING_AUID with the auid given to the constructor.
     */
    private fun sendAuid(gatt: BluetoothGatt, auid: Int) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildSendAuidCommand(auid)
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Queues the cancel-play command on FFB1 through the same command queue.
     */
    private fun sendCancelMessagePlayCommand(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic =
            service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildCancelMessagePlayCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    private fun sendGetBatterySettingsCommand(gatt: BluetoothGatt) {
        val service = gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildGetBatterySettingsCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * FFB1 notifications with RESPONSE_IDENTIFIER_DEVICE_NUMBER are parsed by onDeviceIdReceived.
     */
    private fun sendGetDeviceNumberCommand(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildGetDeviceNumberCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * FFB1 notifications with RESPONSE_IDENTIFIER_FLASH_STATS are parsed by onFlashStatsReceived.
     */
    private fun sendGetFlashStatsCommand(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildGetFlashStatsCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * FFB1 notifications with RESPONSE_IDENTIFIER_HEALTH_STATS are parsed by
     * onHealthStatsReceived.
     */
    private fun sendGetHealthStatsCommand(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildGetHealthStatsCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * FFB1 notifications with RESPONSE_IDENTIFIER_LOT_NUMBER are parsed by
     * onDeviceLotNumberReceived.
     */
    private fun sendGetLotNumberCommand(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildGetLotNumberCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Used at the start of initAuthFlow and again ahead of the enter-DFU command in startDfuMode.
     */
    private fun sendInitAuthCommand(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.buildInitAuthCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Sent in response to APP_EVENT_PAIRED_SIGNAL and to BOND_STATE_WAIT_FOR_ACT_PAIRED.
     */
    private fun sendPairedSignal(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.buildPairedCorrectCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Writes a fixed sequence of six 20-value arrays to FFB2, each as a WriteLongsTask whose last
     * argument is the array's position in the list. Unlike sendMessage, these commands are not
     * registered with commandMessageMapHelper.
     */
    private fun sendTestTouchMessage(gatt: BluetoothGatt) {
        val service = gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB2)

        val longs = listOf(
            WriteLongsTask.LongArrayCommand(
                arrayOf(
                    0x01L,
                    0x64L,
                    0x05L,
                    0xFFL,
                    0x00L,
                    0x00L,
                    0x00L,
                    0xFFL,
                    0x00L,
                    0x00L,
                    0x00L,
                    0x00L,
                    0x00L,
                    0x00L,
                    0x00L,
                    0x00L,
                    0x00L,
                    0x00L,
                    0x00L,
                    0x00L
                )
            ),
            WriteLongsTask.LongArrayCommand(
                arrayOf(
                    0xFFL,
                    0xF0L,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xF0L,
                    0xF0L,
                    0xF0L,
                    0xF0L,
                    0xF1L,
                    0xF2L,
                    0xF3L,
                    0xF6L,
                    0xF7L,
                    0xFFL
                )
            ),
            WriteLongsTask.LongArrayCommand(
                arrayOf(
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xF0L,
                    0xF0L,
                    0xF0L,
                    0xF0L,
                    0xF1L,
                    0xF2L,
                    0xF3L,
                    0xF4L,
                    0xF5L,
                    0xF6L,
                    0xF7L,
                    0xFFL
                )
            ),
            WriteLongsTask.LongArrayCommand(
                arrayOf(
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xF0L,
                    0xF0L,
                    0x80L,
                    0xF0L,
                    0xF1L,
                    0xF1L,
                    0x81L,
                    0xF2L,
                    0xF3L,
                    0xF4L,
                    0xF5L,
                    0xF5L
                )
            ),
            WriteLongsTask.LongArrayCommand(
                arrayOf(
                    0xF6L,
                    0xF7L,
                    0xF8L,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xF8L,
                    0xF8L,
                    0xF8L,
                    0xF8L,
                    0xF8L,
                    0xF8L,
                    0xF4L,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL
                )
            ),
            WriteLongsTask.LongArrayCommand(
                arrayOf(
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL,
                    0xFFL
                )
            )
        ).mapIndexed { offset, command ->
            WriteLongsTask(gatt, characteristic, command, offset)
        }

        // Queued in list order, so the device receives the arrays in the order they are listed.
        longs.forEach {
            commandHandler.sendCommand(it)
        }
    }

    /**
     * Answers BOND_STATE_WAITING_TOKEN.
     */
    private fun sendToken(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.buildSendTokenCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Writes the given menu with the store variant of the user status command; used for corrective
     * writes, tutorial users and restoring the saved menu.
     */
    private fun setUserStatus(gatt: BluetoothGatt, userStatus: PartnersBraceletMenu) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command =
            CommandBuilder.buildStoreUpdateUserStatusCommand(userStatus)
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Lights only LED_0 with the given color, whereas setColor lights all LEDs.
     */
    override fun activateTutorialBottomIndicator(gatt: BluetoothGatt, color: Int) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.enableDisplayCommand(color, DisplayLed.LED_0)
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * The flag is set before the write so that a user status ack arriving afterwards does not
     * trigger a corrective write. partnersBraceletMenu is left as it is, so
     * disableTutorialDefaultUsers can restore it.
     */
    override fun activateTutorialDefaultUsers(gatt: BluetoothGatt) {
        isTutorialMode = true
        val users = PartnersBraceletMenu(
            UserStatus(active = ActivationState.ACTIVE, color = BraceletColor.COLOR_1.color),
            UserStatus(active = ActivationState.ACTIVE, color = BraceletColor.COLOR_2.color),
            UserStatus(active = ActivationState.ACTIVE, color = BraceletColor.COLOR_3.color)
        )
        setUserStatus(gatt, users)
    }

    override fun disableColor(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.disableDisplayCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Clears tutorial mode and writes the saved partner menu back, replacing the three tutorial
     * users.
     */
    override fun disableTutorialDefaultUsers(gatt: BluetoothGatt) {
        isTutorialMode = false
        setUserStatus(gatt, partnersBraceletMenu)
    }

    override val solveRaDeviceType: SolveRaGeneration get() =
        SolveRaGeneration.BTM

    /**
     * Notifications are routed by characteristic UUID through independent checks.
     * commandHandler.onCallbackCalled is not called here, since a notification does not complete a
     * queued GATT operation.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        Timber.d(
            "onCharacteristicChanged(): characteristic = [${
                characteristic.uuid.getShortUuidString()
            }], hex value = [${characteristic.getCharacteristicValueHex()}]"
        )

        if (SolveRaConstants.CHARACTERISTIC_0xFFB1 == characteristic.uuid) {
            onSystemEventsCharacteristicReadOrChanged(gatt, characteristic)
        }

        if (SolveRaConstants.CHARACTERISTIC_0xFFB2 == characteristic.uuid) {
            onTouchServiceCharacteristicChanged(characteristic)
        }

        if (BondConstants.CHARACTERISTIC_BATTERY_LEVEL_V3 == characteristic.uuid) {
            onBatteryServiceReadOrChanged(characteristic)
        }
    }

    /**
     * Tells the command handler first that the pending read finished so the next queued command
     * can run; the status is not checked before parsing the battery level.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        commandHandler.onCallbackCalled()
        Timber.d(
            "onCharacteristicRead(): characteristic = [${
                characteristic.uuid.getShortUuidString()
            }], hex value = [${characteristic.getCharacteristicValueHex()}]"
        )

        if (BondConstants.CHARACTERISTIC_BATTERY_LEVEL_V3 == characteristic.uuid) {
            onBatteryServiceReadOrChanged(characteristic)
        }
    }

    /**
     * For a DFU write, onDfuCommandSend receives true when the status is not GATT_SUCCESS. The
     * handler is released afterwards for every write, DFU or not.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        Timber.d(
            "onCharacteristicWrite(): characteristic = [${
                characteristic.uuid.getShortUuidString()
            }], hex value = [${characteristic.getCharacteristicValueHex()}]"
        )

        if (isDfuCommand(characteristic)) {
            bondManagerListener.onDfuCommandSend(status != BluetoothGatt.GATT_SUCCESS)
        }
        commandHandler.onCallbackCalled()
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {

    }

    /**
     * Completes the descriptor write issued by a NotifyCommand, which releases the queue for the
     * next command.
     */
    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        commandHandler.onCallbackCalled()
    }

    /**
     * Bonding-state callback; runs the paired-device lookup again under the instance lock.
     */
    @Synchronized
    override fun onDeviceBonded(gatt: BluetoothGatt) {
        Timber.d("onDeviceBonded...")
        checkDeviceBonded(gatt)
    }

    /**
     * The read result arrives in onCharacteristicRead and is parsed by
     * onBatteryServiceReadOrChanged.
     */
    override fun readBatteryLevel(gatt: BluetoothGatt) {
        val batteryService =
            gatt.getService(BondConstants.SERVICE_BATTERY_INFO)
        val characteristic =
            batteryService.getCharacteristic(BondConstants.CHARACTERISTIC_BATTERY_LEVEL_V3)
        commandHandler.sendCommand(ReadCommand(gatt, characteristic))
    }

    /**
     * Delegates to the BondBleCommands default implementation, as do the other overrides below
     * that only call super.
     */
    override fun readConfigurationValue(gatt: BluetoothGatt) {
        super.readConfigurationValue(gatt)
    }

    override fun rebootModule(gatt: BluetoothGatt) {
        super.rebootModule(gatt)
    }

    /**
     * Cancels the delayed priority request, resets the command queue and forgets the firmware
     * version. hasReadFirmware, currentBondState, tutorial mode and the touch receive state are
     * left unchanged.
     */
    override fun reset() {
        handler.removeCallbacksAndMessages(null)
        commandHandler.reset()
        firmwareVersion = FirmwareVersion.UNKNOWN_FIRMWARE_VERSION
    }

    override fun resetUserDatabase(gatt: BluetoothGatt) {
        super.resetUserDatabase(gatt)
    }

    override fun sendBackgroundVibration(gatt: BluetoothGatt, color: Int) {
        super.sendBackgroundVibration(gatt, color)
    }

    override fun sendBytes(
        gatt: BluetoothGatt,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        byteArrays: MutableList<ByteArray>
    ) {
        super.sendBytes(gatt, serviceUUID, characteristicUUID, byteArrays)
    }

    /**
     * Sends the mode switch on FFB1; the flag chooses between no-action mode and the other mode
     * inside CommandBuilder.
     */
    override fun sendChangeModeCommand(gatt: BluetoothGatt, isNoActionMode: Boolean) {
        val service = gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.buildChangeModeCommand(isNoActionMode)
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    override fun sendEncounterBoostMessage(gatt: BluetoothGatt, color: Int) {
        super.sendEncounterBoostMessage(gatt, color)
    }

    override fun sendFactoryTestTouchMessage(gatt: BluetoothGatt) {
        sendTestTouchMessage(gatt)
    }

    /**
     * Writes the given bytes to FFB1 unchanged, without a CommandBuilder wrapper.
     */
    override fun sendFactoryTestValue(gatt: BluetoothGatt, value: ByteArray) {
        val service = gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        commandHandler.sendCommand(WriteBytesCommand(gatt, characteristic, value))
    }

    /**
     * Sends a header and then the pattern in 20-value packets on FFB2. The header holds
     * partnerMenuIndex, the pattern length, the packet count, the red, green and blue bytes of
     * startColor and endColor (alpha is dropped), and the reply flag. Example: 45 frames give
     * ceil(45 / 20) = 3 packets of 20, 20 and 5 values, so four commands are tagged 0 to 3.
     */
    @Suppress("ComplexMethod")
    override fun sendMessage(
        gatt: BluetoothGatt,
        message: BleMessage,
        startColor: Int,
        endColor: Int,
        vibration: Int,
        partnerMenuIndex: Int,
        replyEnabled: Boolean
    ) {
        // Equals the number of windows produced below; an empty pattern gives 0, and only the
        // header is sent.
        val packetsCount = ceil(message.pattern.size.toFloat() / FRAMES_PER_PACKET).toInt()
        val bleData: MutableList<WriteLongsTask.BaseLongCommand> = arrayListOf()
        val frameStart = message.pattern.size.toLong()
        val hexReplyEnabled: Long = if (replyEnabled) 0x01 else 0x00.toLong()
        // For startColor 0xFF3366CC the masks and shifts give 0x33, 0x66 and 0xCC for red, green
        // and blue.
        val messageHeaderLongArrayCommand = WriteLongsTask.LongArrayCommand(
            arrayOf(
                partnerMenuIndex.toLong(),
                frameStart,
                packetsCount.toLong(),
                ((0xFF0000 and startColor) shr 16).toLong(),
                ((0xFF00 and startColor) shr 8).toLong(),
                (0xFF and startColor).toLong(),
                ((0xFF0000 and endColor) shr 16).toLong(),
                ((0xFF00 and endColor) shr 8).toLong(),
                (0xFF and endColor).toLong(),
                hexReplyEnabled
            )
        )

        bleData.add(messageHeaderLongArrayCommand)
        val frames = message.pattern
        // partialWindows keeps the last, shorter window; without it, a 45-frame pattern would lose
        // its last 5 values.
        val framePacks = frames.windowed(
            size = FRAMES_PER_PACKET, step = FRAMES_PER_PACKET, partialWindows = true
        )
        for (longs in framePacks) {
            val longArrayCommand = WriteLongsTask.LongArrayCommand(longs.toTypedArray())
            bleData.add(longArrayCommand)
        }

        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic =
            service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB2)

        // The header gets tag 0 and the packets 1 to n, in the order they are queued.
        var tag = 0
        val commands: MutableList<BondCommand> = mutableListOf()
        bleData.forEach { longCommand ->
            commands.add(WriteLongsTask(gatt, characteristic, longCommand, tag++))
        }
        // All commands are registered before any is queued, so the tracker already knows them when
        // BleCommandListener reports on them.
        commandMessageMapHelper.onCommandsQueued(commands, message)
        commands.forEach { command ->
            commandHandler.sendCommand(command)
        }
    }

    override fun sendRainbowMessage(gatt: BluetoothGatt, color: Int) {
        super.sendRainbowMessage(gatt, color)
    }

    override fun sendReadConfigCommand(gatt: BluetoothGatt, configProp: ConfigProperty) {
        super.sendReadConfigCommand(gatt, configProp)
    }

    override fun sendSetColorHex(gatt: BluetoothGatt, colorValue: Int) {
        super.sendSetColorHex(gatt, colorValue)
    }

    override fun sendSingleColorVibration(gatt: BluetoothGatt, vibrationLevel: Int, color: Int) {
        super.sendSingleColorVibration(gatt, vibrationLevel, color)
    }

    /**
     * Vibration command with OperationType.SET; setTouchVibration sends the same command with
     * STORE and updateTouchVibration with GET.
     */
    override fun sendSingleVibration(gatt: BluetoothGatt, vibrationLevel: Int, balanceLevel: Int) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildVibrationIntensityCommand(
            vibrationLevel,
            balanceLevel,
            OperationType.SET
        )
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    override fun sendWriteConfigCommand(gatt: BluetoothGatt, configurationValue: ConfigValue) {
        super.sendWriteConfigCommand(gatt, configurationValue)
    }

    /**
     * The enabled flag is sent as a single byte, 1 or 0.
     */
    override fun setAncsEnabled(gatt: BluetoothGatt, enabled: Boolean) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val value: Byte = if (enabled) {
            0x01
        } else {
            0x00
        }

        val command = CommandBuilder.buildToggleAncsCommand(value)
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    override fun setColor(gatt: BluetoothGatt, colorValue: Int) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.enableDisplayCommand(colorValue, DisplayLed.ALL)
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    override fun setTouchVibration(gatt: BluetoothGatt, vibration: Int, balance: Int) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)

        val command = CommandBuilder.buildVibrationIntensityCommand(
            vibration,
            balance,
            OperationType.STORE
        )
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * The init-auth write is queued before the enter-DFU write; onCharacteristicWrite recognises
     * the latter by its command id and reports the write outcome.
     */
    override fun startDfuMode(gatt: BluetoothGatt) {
        sendInitAuthCommand(gatt)
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildEnterDfuModeCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    override fun startInfiniteBreathe(gatt: BluetoothGatt, color: Int, vibrate: Boolean) {
        super.startInfiniteBreathe(gatt, color, vibrate)
    }

    override fun startSingleBreathe(gatt: BluetoothGatt, color: Int) {
        super.startSingleBreathe(gatt, color)
    }

    override fun stopInfiniteBreathe(gatt: BluetoothGatt, vibrate: Boolean) {
        super.stopInfiniteBreathe(gatt, vibrate)
    }

    /**
     * Stores the new desired menu and then queries the device; the resulting user status ack is
     * compared against it in onUserStatusAck, which writes the difference if needed.
     */
    override fun updatePartnersBraceletMenu(gatt: BluetoothGatt, newValue: PartnersMenu) {
        partnersBraceletMenu = PartnersBraceletMenu(
            newValue.first.toUserStatus(),
            newValue.second.toUserStatus(),
            newValue.third.toUserStatus()
        )
        getUserStatus(gatt)
    }

    override fun updateSelectedPartner(gatt: BluetoothGatt, index: ThresholdLevel) {
        super.updateSelectedPartner(gatt, index)
    }

    override fun updateTouchColor(gatt: BluetoothGatt, color: Int) {
        super.updateTouchColor(gatt, color)
    }

    override fun updateTouchVibration(gatt: BluetoothGatt, vibration: Int, balance: Int) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildVibrationIntensityCommand(
            vibration,
            balance,
            OperationType.GET
        )
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Builds the same command as readFirmwareVersion.
     */
    private fun getFirmwareVersion(gatt: BluetoothGatt) {
        val service =
            gatt.getService(SolveRaConstants.SERVICE_USER_APPLICATION_V3)
        val characteristic = service.getCharacteristic(SolveRaConstants.CHARACTERISTIC_0xFFB1)
        val command = CommandBuilder.buildFirmwareVersionCommand()
        val task = WriteCharacteristicTask(gatt, characteristic, command)
        commandHandler.sendCommand(task)
    }

    /**
     * Inner class so it can reach commandMessageMapHelper and bondManagerListener. The tracker is
     * given each command id and a callback, and decides when the callback is run with a message.
     */
    private inner class BleCommandListener :
        CommandHandler.CommandHandlerListener {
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

    companion object {

        /**
         * Offset of the command id byte checked by isDfuCommand.
         */
        private const val DFU_COMMAND_ID_OFFSET = 1
        /**
         * Values per FFB2 packet, used both to split outgoing patterns and to read incoming
         * packets.
         */
        internal const val FRAMES_PER_PACKET = 20
        /**
         * Together with the major and minor constants, forms the supported version 3.1.1.
         */
        private const val FIRMWARE_GENERATION = 3
        private const val MAJOR_FIRMWARE_VERSION = 1
        private const val MINOR_FIRMWARE_VERSION = 1
        /**
         * Delay before the balanced connection-priority request in initAuthFlow.
         */
        private const val CONNECTION_PRIORITY_DELAY_MS = 3000
        const val BOND_3G_FIRMWARE_VERSION = "3.1.1"
        internal val BOND_3G_FIRMWARE_RAW = R.raw.dfu_v311_hw3g
        /**
         * Indexes for copyOfRange, whose end index is exclusive: 1 to 5 covers bytes 1 to 4.
         */
        private const val FROM_INDEX_1 = 1
        private const val FROM_INDEX_3 = 3
        private const val FROM_INDEX_5 = 5
        /**
         * Radix for printing the restart-reason field in binary in onHealthStatsReceived.
         */
        private const val RADIX_2 = 2
    }
}
