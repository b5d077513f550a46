/*
 * Builds each write command from a one-byte identifier taken from BondConstants plus either one
 * sub-command byte or a payload byte array, returned as WriteCharacteristicTask.BaseCommand. Most
 * builders use IDENTIFIER_APP_CMD with an APP_CMD_ code; only the AUID and token builders use
 * other identifiers. The object keeps no state of its own, so every call constructs a new command
 * from its arguments and constants alone.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_ANCS
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_ANCS_STATUS
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_DEVICE_NUMBER
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_DFU
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_ENTER_DOUBLE_TAP_MODE
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_EXIT_DOUBLE_TAP_MODE
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_FLASH_STATS
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_FW_VERSION
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_GET_LOT_NUMBER
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_HEALTH_STATS
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_MSG_PLAY
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_MSG_STATS
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_PAIRED_CORRECT
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_START_AUTH
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.APP_CMD_VIBRATION
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.IDENTIFIER_APP_CMD
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.IDENTIFIER_AUID_DATA
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.IDENTIFIER_TOKEN
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BondConstants.MOTOR_REPLAY_DURATION
import com.quabenor.solvera.bondtouchble.bluetooth.v3.WriteCharacteristicTask.BaseCommand as Command
import com.quabenor.solvera.bondtouchble.bluetooth.v3.WriteCharacteristicTask.PayloadCommand
import com.quabenor.solvera.bondtouchble.bluetooth.v3.WriteCharacteristicTask.SingleByteCommand

/**
 * A class for building byte array for Characteristic writing
 */
object CommandBuilder {

    /**
     * Bond 32 message play cancel command hex:4c
     */
    fun buildCancelMessagePlayCommand(): Command = SingleByteCommand(IDENTIFIER_APP_CMD, APP_CMD_MSG_PLAY)

    /**
     * True selects APP_CMD_ENTER_DOUBLE_TAP_MODE (0x43) and false selects
     * APP_CMD_EXIT_DOUBLE_TAP_MODE (0x44); both go out under the same APP_CMD identifier.
     */
    fun buildChangeModeCommand(isNoActionMode: Boolean): Command = SingleByteCommand(IDENTIFIER_APP_CMD,
            if (isNoActionMode) APP_CMD_ENTER_DOUBLE_TAP_MODE else APP_CMD_EXIT_DOUBLE_TAP_MODE)

    /**
     * Initial for enter to DFU mode
     */
    fun buildEnterDfuModeCommand(): Command = SingleByteCommand(IDENTIFIER_APP_CMD, APP_CMD_DFU)

    /**
     * The sub-command is wrapped in a one-element payload array here rather than passed to
     * SingleByteCommand as most getters do; buildGetAncsStatusCommand below follows the same form.
     */
    fun buildFirmwareVersionCommand(): Command = PayloadCommand(IDENTIFIER_APP_CMD, byteArrayOf(APP_CMD_FW_VERSION))

    fun buildGetAncsStatusCommand(): Command = PayloadCommand(IDENTIFIER_APP_CMD, byteArrayOf(APP_CMD_ANCS_STATUS))

    fun buildGetBatterySettingsCommand(): Command = PayloadCommand(IDENTIFIER_APP_CMD, byteArrayOf())

    fun buildGetDeviceNumberCommand(): Command = SingleByteCommand(IDENTIFIER_APP_CMD, APP_CMD_DEVICE_NUMBER)

    fun buildGetFlashStatsCommand(): Command = SingleByteCommand(IDENTIFIER_APP_CMD, APP_CMD_FLASH_STATS)

    fun buildGetHealthStatsCommand(): Command = SingleByteCommand(IDENTIFIER_APP_CMD, APP_CMD_HEALTH_STATS)

    fun buildGetLotNumberCommand(): Command = SingleByteCommand(IDENTIFIER_APP_CMD, APP_CMD_GET_LOT_NUMBER)

    fun buildGetMessageStatsCommand(): Command = SingleByteCommand(IDENTIFIER_APP_CMD, APP_CMD_MSG_STATS)

    fun buildGetUpdateUserStatusCommand(): Command = PayloadCommand(IDENTIFIER_APP_CMD, byteArrayOf())

    /**
     * Two-byte payload: APP_CMD_VIBRATION followed by the GET operation value narrowed to a byte,
     * with none of the intensity, balance and duration bytes that buildVibrationIntensityCommand
     * adds.
     */
    fun buildGetVibrationIntensityCommand(): Command = PayloadCommand(IDENTIFIER_APP_CMD, byteArrayOf(APP_CMD_VIBRATION, OperationType.GET.operation.toByte()))

    fun buildInitAuthCommand(): Command = SingleByteCommand(IDENTIFIER_APP_CMD, APP_CMD_START_AUTH)

    fun buildPairedCorrectCommand(): Command = SingleByteCommand(IDENTIFIER_APP_CMD, APP_CMD_PAIRED_CORRECT)

    /**
     * toByte() keeps only the low 8 bits, so an AUID of 300 is sent as 44 and 255 becomes the
     * signed byte -1; only values 0 to 255 reach the device unchanged.
     */
    fun buildSendAuidCommand(auid: Int): Command = SingleByteCommand(IDENTIFIER_AUID_DATA, auid.toByte())

    /**
     * The payload is the UTF-8 bytes of a constant eight-character string, so every call sends the
     * same eight-byte token.
     */
    fun buildSendTokenCommand(): Command = PayloadCommand(IDENTIFIER_TOKEN, "12345678".toByteArray())

    /**
     * The payload is the three slots' UserStatus byte arrays appended in menu order first, second,
     * third, so the device reads slot boundaries from the length of each status encoding.
     */
    internal fun buildStoreUpdateUserStatusCommand(userStatus: PartnersBraceletMenu): Command = PayloadCommand(IDENTIFIER_APP_CMD,
            byteArrayOf() + userStatus.first.toByteArray() + userStatus.second.toByteArray() + userStatus.third.toByteArray())

    fun buildToggleAncsCommand(value: Byte): Command = PayloadCommand(IDENTIFIER_APP_CMD, byteArrayOf(APP_CMD_ANCS, value))

    /**
     * Five-byte payload in this order: APP_CMD_VIBRATION, operation, intensity, balance,
     * MOTOR_REPLAY_DURATION. Each Int is narrowed to its low byte, so an intensity of 200 is held
     * as -56 but goes out as 0xC8.
     */
    fun buildVibrationIntensityCommand(vibrationIntensity: Int, balanceLevel: Int, operation: OperationType): Command =
            PayloadCommand(IDENTIFIER_APP_CMD, byteArrayOf(APP_CMD_VIBRATION, operation.operation.toByte(), vibrationIntensity.toByte(), balanceLevel.toByte(), MOTOR_REPLAY_DURATION))

    fun disableDisplayCommand(): Command = PayloadCommand(IDENTIFIER_APP_CMD, byteArrayOf())

    fun enableDisplayCommand(color: Int, displayLed: DisplayLed): Command =
            PayloadCommand(IDENTIFIER_APP_CMD, byteArrayOf())
}
