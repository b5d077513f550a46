/*
 * Defines the numbers used to build and read BLE commands: top-level command opcodes, queue and
 * LED mode selectors, config IDs, device state codes and command result codes, plus the
 * firmware-version characteristic UUID. All values are compile-time constants except the UUID.
 * commandResultToString is the only logic here, and it turns a result code into a readable label.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v1

import java.util.UUID

//*************************************
//** app
//*************************************

internal const val STARTER_COMMAND_SEND_ACT_CONFIG = 0x27 // 39
internal const val STARTER_COMMAND_SET_COLOR = 0x21       // 33
internal const val STARTER_COMMAND_DFU_MODE_ACT = 0x25 // 37
internal const val STARTER_COMMAND_REBOOT = 0x29 // 41

internal object BleCommandConstants {

  //*************************************
  //** public and private IDs
  //*************************************

  internal val CHARACTERISTIC_FIRMWARE_VERSION =
      UUID.fromString("d3c0ff03-add3-1d4b-0000-0000b5006bb1")

  //*************************************
  //** app
  //*************************************

  internal const val MODE_ACTION_DELAY = 0x01
  /**
   * Mode and queue selectors overlap in value: MODE_ACTION_DELAY and ADD_QUEUE are both 0x01, and
   * MODE_ACTION_UP and EXECUTE_QUEUE are both 0x02. Each value only has meaning in its own field
   * of a command.
   */
  internal const val MODE_ACTION_DOWN = 0x03
  internal const val MODE_ACTION_TOUR = 0x04
  internal const val MODE_ACTION_UP = 0x02
  internal const val EXECUTE_QUEUE = 0x02
  internal const val ADD_QUEUE = 0x01
  internal const val EXECUTE_IMMEDIATELY = 0x00

  internal const val VIBRATE_ON = 0x01
  internal const val VIBRATE_OFF = 0x00

  /**
   * Both -1 values are passed as the only parameter of the reboot and DFU commands that
   * LedCommandBuilder builds.
   */
  internal const val REBOOT_PARAM1 = -1
  internal const val DFU_PARAM1 = -1

  internal const val CFG_RESET_DATABASE = 0x07C1
  internal const val CFG_SAVE_TO_FLASH = 0x03E8
  internal const val CFG_TOUCH_COLOR_ID = 0x03EE
  internal const val CFG_TOUCH_COLOR = 0x03EB

  //*************************************
  //** board
  //*************************************

  /* Lengths 0xFFFF (normal) */
  internal const val TOUCH_END = 0xFFFF
  internal const val TOUCH_END_TIMEOUT = 0xFFFE

  /* CFG Type */
  internal const val CFG_MAX_TOUCH_DURATION = 0x03E9
  /**
   * These board-side config IDs interleave with the app-side ones in the 0x03E8 to 0x03EE range. A
   * new ID has to be checked against both groups so it doesn't clash.
   */
  internal const val CFG_MSG_TIMEOUT = 0x03EA
  internal const val CFG_MAX_TOUCHES = 0x03EC

  /* Action Type */
  internal const val ACT_LED_COLOR = 0x21
  internal const val ACT_SIM_TOUCH = 0x24
  internal const val ACT_SIM_2TAP = 0x23
  internal const val ACT_MOTOR = 0x22
  internal const val ACT_REBOOT = 0x29
  internal const val ACT_PAIRD_SIGNAL = 0x31

  /* Talker State */
  internal const val BOND_STATE_RUNNING = 0x83
  /**
   * Both state codes are above 0x7F, while BOND_STATE_NO_STATE below is -1, so that marker can't
   * collide with either real state.
   */
  internal const val BOND_STATE_LOW_BAT = 0x84

  //*************************************
  //** other
  //*************************************

  internal const val BOND_STATE_NO_STATE = -1
  internal const val CHARGING_STATE_CHARGING = 0x01
  internal const val CHARGING_STATE_NOT_INPUT = 0x00

  //Command Feed back
  internal const val ACR_NULL = 0x00
  internal const val ACR_SUCCESS = 0x01
  internal const val ACR_FAIL = 0x02
  internal const val ACR_PARAM_ERROR = 0x03
  internal const val ACR_RES_NULL = 0x04       //Resource is null
  internal const val ACR_RES_UNENOUGH = 0x05        //Resource is unenough
  internal const val ACR_NUM_OVERFLOW = 0x06    //Number is overflow
  internal const val ACR_ROUTING_ERROR = 0x07  //Routing error
  internal const val ACR_HARDWARD_ERROR = 0x08  //Hardware error
  internal const val ACR_AUTH_ERROR = 0x09  //authentication error
  internal const val ACR_TIMEOUT = 0x0A          //Command process timeout
  internal const val ACR_BUSY = 0x0B             //BLE is busy
  internal const val ACR_MAX = 0x0C

  //paired states
  internal const val PAIRED_STATE_OOBE_MODE = 245
  internal const val PAIRED_STATE_MSG_MODE = 246
  internal const val PAIRED_STATE_WAIT_SEND = 247
  internal const val PAIRED_STATE_WAIT_AUID = 244

  /**
   * Returns the constant's name for a known result code, so 0x0B gives "ACR_BUSY". Any other
   * value, such as 13, gives "UNKNOWN (13)" rather than throwing.
   */
  fun commandResultToString(commandResult: Int): String = when (commandResult) {
    ACR_NULL -> "ACR_NULL"
    ACR_SUCCESS -> "ACR_SUCCESS"
    ACR_FAIL -> "ACR_FAIL"
    ACR_PARAM_ERROR -> "ACR_PARAM_ERROR"
    ACR_RES_NULL -> "ACR_RES_NULL"
    ACR_RES_UNENOUGH -> "ACR_RES_UNENOUGH"
    ACR_NUM_OVERFLOW -> "ACR_NUM_OVERFLOW"
    ACR_ROUTING_ERROR -> "ACR_ROUTING_ERROR"
    ACR_HARDWARD_ERROR -> "ACR_HARDWARD_ERROR"
    ACR_AUTH_ERROR -> "ACR_AUTH_ERROR"
    ACR_TIMEOUT -> "ACR_TIMEOUT"
    ACR_BUSY -> "ACR_BUSY"
    ACR_MAX -> "ACR_MAX"
    else -> "UNKNOWN ($commandResult)"
  }
}
