/*
 * Gathers the device names, service UUIDs, API versions, message codes and motor settings shared
 * with Bond devices. Normal and DFU names are grouped into lists, and solveRaFirmwareRawFileResId
 * turns a DFU name into the firmware raw resource of its generation.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import androidx.annotation.RawRes
import app.bond.Bond4GDevice
import com.quabenor.solvera.bondtouchble.bluetooth.v2.Bond2GDevice
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BtmSolveRaDevice
import java.util.UUID

/**
 *
 * The constant data that is used between android and the bond touch.
 * These data values can be changed depending on different server/connection requirements
 *
 */

object SolveRaConstants {
    const val BOND = "BOND"

    /**
     * Only these three DFU names resolve to firmware in solveRaFirmwareRawFileResId.
     */
    const val BOND_DFU = "BOND_DFU"
    const val BOND_DFU_V3 = "BOND_M_DFU"   // Version 3 DFU bootloader advertised name
    const val BOND_DFU_V4 = "BOND_4_DFU"
    const val BOND_MORE = "Bond More"      // Version 3 bond device name
    const val BOND_4 = "BOND 4"

    const val TOKEN = "12345678"

    /**
     * Sentinel for a level not yet known; also the default level in BondBatteryInfo.
     */
    const val BATTERY_LEVEL_UNKNOWN = -1

    val SERVICE_USER_APPLICATION_V3: UUID = UUID.fromString("d3c00003-add3-1d4b-0000-0000b5006bb1")
    internal val CHARACTERISTIC_0xFFB1: UUID = UUID.fromString("d3c0ffb1-add3-1d4b-0000-0000b5006bb1")
    internal val CHARACTERISTIC_0xFFB2: UUID = UUID.fromString("d3c0ffb2-add3-1d4b-0000-0000b5006bb1")
    /**
     * Standard Bluetooth Client Characteristic Configuration descriptor UUID, unlike the
     * vendor-based UUIDs above.
     */
    internal val CONFIG_DESCRIPTOR: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    const val BOND_1G_API_VERSION = 0
    /**
     * Later generations count up from 0x42, so the 4G version is 0x44 (68).
     */
    const val BOND_2G_API_VERSION = 0x42
    const val BOND_3G_API_VERSION = 0x43
    const val BOND_4G_API_VERSION = 0x44

    //BLE message response codes
    const val APP_EVENT_AUID_RIGHT = 0x11
    const val APP_EVENT_AUID_ERROR = 0x12
    const val APP_EVENT_PAIRED_SIGNAL = 0x13
    const val APP_EVENT_SEND_MSG = 0x14

    //BLE command response codes
    const val ACT_DFU = 0x25
    const val ACT_LGT_VIB = 0x26
    const val ACT_CONFIG = 0x27
    const val TOUCH_START_COUNT = 1

    //Motor strength settings
    const val MOTOR_STRENGTH_LOW = 40
    const val MOTOR_STRENGTH_MEDIUM = 60
    const val MOTOR_STRENGTH_HIGH = 80
    const val MOTOR_STRENGTH_STRONG = 100

    //Motor strength scale
    const val MOTOR_STRENGTH_1 = 28
    /**
     * Five ascending steps, from 28 at step 1 to 88 at step 5.
     */
    const val MOTOR_STRENGTH_2 = 33
    const val MOTOR_STRENGTH_3 = 58
    const val MOTOR_STRENGTH_4 = 73
    const val MOTOR_STRENGTH_5 = 88

    //Trim
    const val MOTOR_BALANCE_LEVEL_1 = 0
    /**
     * Zero-based, so level N is stored as N minus 1 and level 5 is 4.
     */
    const val MOTOR_BALANCE_LEVEL_2 = 1
    const val MOTOR_BALANCE_LEVEL_3 = 2
    const val MOTOR_BALANCE_LEVEL_4 = 3
    const val MOTOR_BALANCE_LEVEL_5 = 4

    /**
     * Builds a new list on each call holding the three normal device names.
     */
    fun solveRaDeviceNames(): List<String> = listOf(BOND, BOND_MORE, BOND_4)
    fun solveRaDfuDeviceNames(): List<String> = listOf(BOND_DFU, BOND_DFU_V3, BOND_DFU_V4)

    /**
     * Matches the name exactly, so normal device names and any other string yield null, which
     * callers must handle.
     */
    @RawRes
    fun solveRaFirmwareRawFileResId(name: String): Int? {
        return when(name) {
            BOND_DFU_V3 -> BtmSolveRaDevice.BOND_3G_FIRMWARE_RAW
            BOND_DFU_V4 -> Bond4GDevice.BOND_4G_FIRMWARE_RAW
            BOND_DFU -> Bond2GDevice.BOND_2G_FIRMWARE_RAW
            else -> null
        }
    }
}
