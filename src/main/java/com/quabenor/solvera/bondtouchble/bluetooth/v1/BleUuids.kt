/*
 * Holds the UUIDs of the device's GATT services and characteristics as parsed java.util.UUID
 * values. Each one is created once, when the object is first accessed, and a malformed string
 * would throw at that point.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v1

import java.util.UUID

object BleUuids {
//*************************************
//** public and private IDs
//*************************************

val SERVICE_DEVICE_INFO: UUID =
    UUID.fromString("d3c00001-add3-1d4b-0000-0000b5006bb1")

val SERVICE_USER_APPLICATION: UUID =
    UUID.fromString("d3c00002-add3-1d4b-0001-0000b5006bb1")

val CHARACTERISTIC_BATTERY_LEVEL: UUID =
    UUID.fromString("d3c0ff06-add3-1d4b-0000-0000b5006bb1")

val CHARACTERISTIC_0xFFA1 =
    UUID.fromString("d3c0ffa1-add3-1d4b-0001-0000b5006bb1")

val CHARACTERISTIC_0xFFA2 =
    UUID.fromString("d3c0ffa2-add3-1d4b-0001-0000b5006bb1")

val CHARACTERISTIC_0xFFA4 =
    UUID.fromString("d3c0ffa4-add3-1d4b-0001-0000b5006bb1")

val CHARACTERISTIC_0xFFA5 =
    UUID.fromString("d3c0ffa5-add3-1d4b-0001-0000b5006bb1")

val CHARACTERISTIC_0xFFA6 =
    UUID.fromString("d3c0ffa6-add3-1d4b-0001-0000b5006bb1")

val CHARACTERISTIC_0xFFA7 =
    UUID.fromString("d3c0ffa7-add3-1d4b-0001-0000b5006bb1")
}
