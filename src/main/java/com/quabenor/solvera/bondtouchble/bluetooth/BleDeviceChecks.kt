/*
 * Decides what kind of bracelet a BluetoothDevice is by matching its name against a fixed name or
 * against name lists from SolveRaConstants, and holds two UUID constants.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.bluetooth.BluetoothDevice
import java.util.UUID

object BleDeviceChecks {
fun isBondMore(device: BluetoothDevice): Boolean {
    // A null device name is not equal to the literal, so an unnamed device gives false.
    return "Bond More" == device.name
}

fun isSolveRaDevice(device: BluetoothDevice): Boolean {
    return device.name in SolveRaConstants.solveRaDeviceNames()
}

fun isDfuDevice(device: BluetoothDevice): Boolean {
    return device.name in SolveRaConstants.solveRaDfuDeviceNames()
}


internal val apiVersionNonBtm = UUID.fromString("d3c0ff10-add3-1d4b-0000-0000b5006bb1")
internal val apiVersionBtm = UUID.fromString("d3c0ffb3-add3-1d4b-0000-0000b5006bb1")
}
