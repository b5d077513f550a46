/*
 * Gathers the protocol numbers used by the v3 bracelet code: device state codes, command
 * identifiers and app sub-commands, response identifiers, stream filler bytes, service and
 * characteristic UUIDs, display colors and event codes. Identifier, sub-command and response
 * constants are typed Byte so they can go straight into command byte arrays, while states, colors,
 * filler bytes and event codes stay Int. getRestartReasonFromActiveBitIndex turns a single bit
 * position of a restart flag word into a text label.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaConstants
import java.util.UUID

internal object BondConstants {
    /**
     * At -1 this lies outside the positive state numbers below, so it can never equal a real
     * device state.
     */
    const val BOND_STATE_NO_STATE = -0x1

    // Bond 32 constants
    const val BOND_STATE_START = 1
    /**
     * Apart from START at 1, the states run from 130 to 143 with 139 and 140 unassigned, so a
     * lookup by number must allow for gaps.
     */
    const val BOND_STATE_WAITING_TOKEN = 130
    const val BOND_STATE_WAITING_AUID = 131
    const val BOND_STATE_OOBE = 132
    const val BOND_STATE_CONNECTED = 133
    const val BOND_STATE_MSG_RECORDING = 134
    const val BOND_STATE_MSG_PLAYING = 135
    const val BOND_STATE_MENU = 136
    const val BOND_STATE_REPLY_MENU = 137
    const val BOND_STATE_WAIT_FOR_ACT_PAIRED = 138
    const val BOND_STATE_WAIT_DOUBLE_TAP = 141
    const val BOND_STATE_TEST_COLORS = 142
    const val BOND_STATE_WAITING_START_AUTHENTICATION = 143

    // Bond 32 command identifiers
    const val IDENTIFIER_APP_CMD = (0x01).toByte()
    const val IDENTIFIER_EVENT = (0x02).toByte()
    const val IDENTIFIER_TOKEN = (0x03).toByte()
    const val IDENTIFIER_SYS_STATE = (0x04).toByte()
    const val IDENTIFIER_MAC_DATA = (0x05).toByte()
    const val IDENTIFIER_OUID_DATA = (0x06).toByte()
    const val IDENTIFIER_AUID_DATA = (0x07).toByte()
    const val IDENTIFIER_BATTERY = (0x09).toByte()
    const val IDENTIFIER_ACK = (0x0a).toByte()

    // Bond 32 app commands APP_CMD
    const val APP_CMD_DFU = (0x2a).toByte()
    const val APP_CMD_FLASH_STATS = (0x42).toByte()
    const val APP_CMD_ACCEL_SENSITIVITY = (0x4a).toByte()
    const val APP_CMD_ENTER_DOUBLE_TAP_MODE = (0x43).toByte()
    const val APP_CMD_EXIT_DOUBLE_TAP_MODE = (0x44).toByte()
    const val APP_CMD_HEALTH_STATS = (0x41).toByte()
    const val APP_CMD_MSG_PLAY = (0x4c).toByte()
    const val APP_CMD_MSG_STATS = (0x40).toByte()
    const val APP_CMD_ANCS = (0x53).toByte()
    const val APP_CMD_ANCS_STATUS = (0x57).toByte()
    const val APP_CMD_SET_LOT_NUMBER = (0x18).toByte()
    const val APP_CMD_GET_LOT_NUMBER = (0x19).toByte()
    const val APP_CMD_FW_VERSION = (0x1c).toByte()
    const val APP_CMD_DEVICE_NUMBER = (0x1b).toByte()
    const val APP_CMD_PAIRED_CORRECT = (0x31).toByte()
    const val APP_CMD_START_AUTH = (0x30).toByte()
    const val APP_CMD_TEST_COLORS = (0x47).toByte()
    const val APP_CMD_SYS_STATE = (0x3a).toByte()
    const val APP_CMD_USER_STATUS = (0x45).toByte()
    const val APP_CMD_VIBRATION = (0x48).toByte()
    const val APP_CMD_BATTERY_SETTINGS = (0x49).toByte()
    const val APP_CMD_FACTORY_TEST_TOUCH_POSITIONS = (0x15).toByte()
    const val APP_CMD_FACTORY_TEST_DISPLAY = (0x12).toByte()
    const val APP_CMD_FACTORY_TEST_MOTOR = (0x13).toByte()
    const val APP_CMD_FACTORY_TEST_CANCEL = (0x17).toByte()
    const val APP_CMD_ENTER_FACTORY_MODE = (0x10).toByte()
    const val APP_CMD_EXIT_FACTORY_MODE = (0x11).toByte()
    const val APP_CMD_DISPLAY = (0x4b).toByte()

    // Bond 32 ack response identifier APP_CMD_FACTORY_ACK
    const val RESPONSE_IDENTIFIER_EVENT_FACTORY = 0xf2.toByte()
    const val RESPONSE_IDENTIFIER_SYS_STATE_FACTORY = 0xf4.toByte()
    const val RESPONSE_IDENTIFIER_APP_CMD_FACTORY = 0xA1.toByte()

    // Bond 32 ack response identifier RESPONSE_IDENTIFIER_GET_DATA
    const val RESPONSE_IDENTIFIER_MAC_DATA = 0xA5.toByte()
    const val RESPONSE_IDENTIFIER_FIRMWARE = 0xAC.toByte()
    const val RESPONSE_IDENTIFIER_MSG_STATS = 0xAD.toByte()
    const val RESPONSE_IDENTIFIER_HEALTH_STATS = 0xAE.toByte()
    const val RESPONSE_IDENTIFIER_FLASH_STATS = 0xAF.toByte()
    const val RESPONSE_IDENTIFIER_LOT_NUMBER = 0xAA.toByte()
    const val RESPONSE_IDENTIFIER_DEVICE_NUMBER = 0xAB.toByte()

    // Bond 32 ack response identifier
    const val RESPONSE_IDENTIFIER_ANCS = 0xB0.toByte()

    // Bond 32 constant for stream
    const val MSG_HEADER_EMPTY_BYTE = 0xaa
    const val MSG_PACKET_EMPTY_BYTE = 0xff
    /**
     * Sent as the last byte of the vibration command built by
     * CommandBuilder.buildVibrationIntensityCommand.
     */
    const val MOTOR_REPLAY_DURATION = (0x03).toByte()

    //Available Services
    internal val SERVICE_STANDARD_DEVICE_INFO = UUID.fromString("")
    internal val SERVICE_BATTERY_INFO = UUID.fromString("")
    internal val CHARACTERISTIC_BATTERY_LEVEL_V3 = UUID.fromString("")
    internal val CHARACTERISTIC_MODEL_NUMBER = UUID.fromString("")
    internal val CHARACTERISTIC_MANUFACTURER_NAME = UUID.fromString("")

    /**
     * Holds only the battery-level characteristic; the model number and manufacturer name
     * characteristics above are not in this list.
     */
    internal val CHARACTERISTICS_DEVICE_INFO = listOf(
        CHARACTERISTIC_BATTERY_LEVEL_V3
    )

    internal val CHARACTERISTICS_USER_APPLICATION = listOf(
        SolveRaConstants.CHARACTERISTIC_0xFFB1,
        SolveRaConstants.CHARACTERISTIC_0xFFB2
    )

    /**
     * Possible Color values in enable display command
     */
    const val COLOR_RED = 0xFF0000
    const val COLOR_GREEN = 0x00FF00
    const val COLOR_BLUE = 0x0000FF
    const val COLOR_BLACK = 0x000000
    const val COLOR_PURPLE = 0x6A0DAD

    // Mask values expected from events
    const val EVENT_PAIRED_SIGNAL = 0x16
    const val EVENT_TAP_DETECTED_SIGNAL = 0x16

    // Events expected in no action mode
    const val EVENT_NO_ACTION_DOUBLE_TAP_DETECTED = 0xb2
    const val EVENT_USER_SELECTION_MENU_ACTIVATED = 0xb3
    const val EVENT_USER_SELECTED = 0xb4


    // System state flag indexes
    private const val RESTART_REASON_OFF = "OFF"
    private const val RESTART_REASON_RESET_PIN = "RESETPIN"
    private const val RESTART_REASON_SREQ = ""
    private const val RESTART_REASON_DOG = ""
    private const val RESTART_REASON_LOCKUP = "LOCKUP"
    private const val RESTART_REASON_LPCOMP = "LPCOMP"
    private const val RESTART_REASON_DIF = ""
    private const val RESTART_REASON_UNKNOWN = "UNKNOWN"

    /**
     * Takes one bit position, not the whole flag word: for a word 0x20000 the caller passes 17 and
     * gets LPCOMP. Only 0 to 3 and 16 to 18 are named; any other index, including 4 to 15 and
     * negatives, gives UNKNOWN, and a word with several bits set needs one call per bit.
     */
    fun getRestartReasonFromActiveBitIndex(bitIndex: Int): String = when (bitIndex) {
        0 -> RESTART_REASON_RESET_PIN
        1 -> RESTART_REASON_SREQ
        2 -> RESTART_REASON_DOG
        3 -> RESTART_REASON_LOCKUP
        16 -> RESTART_REASON_OFF
        17 -> RESTART_REASON_LPCOMP
        18 -> RESTART_REASON_DIF
        else -> RESTART_REASON_UNKNOWN
    }
}
