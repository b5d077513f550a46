/*
 * Holds the UUIDs of the bond's GATT services and characteristics, plus two extension lookups that
 * turn characteristic enums into a characteristic of a given service. Lookups search only the
 * receiver service, so callers must pass the service that holds the chosen UUID.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.util.UUID

object BondUuids {
val SERVICE_DEVICE_INFO = UUID.fromString("d3c00001-add3-1d4b-0000-0000b5006bb1")
val SERVICE_USER_APPLICATION = UUID.fromString("d3c00002-add3-1d4b-0001-0000b5006bb1")
/**
 * A standard 16-bit SIG UUID on the Bluetooth base UUID; the firmware version characteristic below
 * uses the same form.
 */
val SERVICE_STANDARD_DEVICE_INFO =
    UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")

val CHARACTERISTIC_BATTERY_LEVEL = UUID.fromString("d3c0ff06-add3-1d4b-0000-0000b5006bb1")
val CHARACTERISTIC_0xFFA1 = UUID.fromString("d3c0ffa1-add3-1d4b-0001-0000b5006bb1")
val CHARACTERISTIC_0xFFA2 = UUID.fromString("d3c0ffa2-add3-1d4b-0001-0000b5006bb1")
val CHARACTERISTIC_0xFFA4 = UUID.fromString("d3c0ffa4-add3-1d4b-0001-0000b5006bb1")
val CHARACTERISTIC_0xFFA5 = UUID.fromString("d3c0ffa5-add3-1d4b-0001-0000b5006bb1")
val CHARACTERISTIC_0xFFA6 = UUID.fromString("d3c0ffa6-add3-1d4b-0001-0000b5006bb1")
val CHARACTERISTIC_FIRMWARE_VERSION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
}

/**
 * The when is exhaustive, so every new SimpleCharacteristic value needs a branch here. A UUID
 * absent from the service makes getCharacteristic yield null, which fails at the non-null return.
 */
fun BluetoothGattService.findCharacteristic(characteristic: SimpleCharacteristic): BluetoothGattCharacteristic {
    val uuid = when (characteristic) {
        SimpleCharacteristic.DEVICE_STATUS -> BondUuids.CHARACTERISTIC_0xFFA1
        SimpleCharacteristic.NOTIFICATION -> BondUuids.CHARACTERISTIC_0xFFA2
        SimpleCharacteristic.TOUCH_SENSOR_TEST -> BondUuids.CHARACTERISTIC_0xFFA5
        SimpleCharacteristic.USER_CMD -> BondUuids.CHARACTERISTIC_0xFFA6
        SimpleCharacteristic.FIRMWARE_VERSION -> BondUuids.CHARACTERISTIC_FIRMWARE_VERSION
        SimpleCharacteristic.BATTERY_LEVEL -> BondUuids.CHARACTERISTIC_BATTERY_LEVEL
    }
    return getCharacteristic(uuid)
}

fun BluetoothGattService.findCharacteristic(
    characteristic: NormalConfigurationCharacteristic?,
): BluetoothGattCharacteristic {
    // Every branch, including null and else, resolves to 0xFFA4, so the argument does not change
    // the result.
    val uuid = when (characteristic) {
        NormalConfigurationCharacteristic.STANDARD_ONOFF_COLOR,
        NormalConfigurationCharacteristic.STANDARD_PAIRED_COLOR,
        NormalConfigurationCharacteristic.REACTION_COLOR,
        NormalConfigurationCharacteristic.FEEDBACK_COLOR,
        NormalConfigurationCharacteristic.MUSIC_BUTTON_COLOR,
        NormalConfigurationCharacteristic.LED_TEST_COLOR,
        NormalConfigurationCharacteristic.CHARGING_COLOR,
        NormalConfigurationCharacteristic.BATTERY_LOW_SOC_COLOR,
        -> BondUuids.CHARACTERISTIC_0xFFA4
        else -> BondUuids.CHARACTERISTIC_0xFFA4
    }
    return getCharacteristic(uuid)
}

/**
 * All 32 bits set, kept as Long so it compares with unsigned fields that are widened and masked.
 */
internal const val STOP_FLAG = 0xFFFFFFFFL

/**
 * Floor for touch and release durations in Bond2GDevice.
 */
const val MIN_TOUCH_DURATION_MS = 50L
