/*
 * Android Bluetooth extensions that find devices by exact name, check companion associations by
 * address and label device types. Functions under the lint suppression call permission-guarded
 * platform APIs, so callers must already hold the needed Bluetooth permission.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.companion.CompanionDeviceManager
import timber.log.Timber

@SuppressLint("MissingPermission")
fun BluetoothManager.getConnectedDevices(name: String): List<BluetoothDevice> {
    // Only GATT-profile connections are considered, and a device whose name is null or differs
    // even in case never matches.
    val allDevices = getConnectedDevices(BluetoothProfile.GATT)
    val bondDevices = allDevices.filter { device -> device.name == name }
    Timber.d("Connected Bond devices count: %s", bondDevices.size)
    bondDevices.forEach { Timber.d("Connected device found: ADDRESS: %s", it.address) }
    return bondDevices
}

@SuppressLint("MissingPermission")
fun BluetoothAdapter.getFirstBondedDevice(name: String): BluetoothDevice? {
    val deviceList = bondedDevices.toList()
    val bondDevices = deviceList
        .filter { it.name == name }
    Timber.d("Paired Bond devices count: %s", bondDevices.size)
    bondDevices.forEach { Timber.d("Bond Paired device found: ADDRESS: %s", it.address) }
    // Returns null when nothing matches; with several matches, the result follows the bonded set's
    // iteration order.
    return bondDevices.firstOrNull()
}

fun CompanionDeviceManager.isDeviceAssociated(address: String): Boolean {
    // Matches only when the address string is identical to a stored one, including its case.
    return associations.contains(address)
}

@SuppressLint("MissingPermission")
fun BluetoothDevice.typeDescription(): String {
    // Any type number not listed here falls to the else branch instead of throwing.
    return when (type) {
        BluetoothDevice.DEVICE_TYPE_CLASSIC -> {
            "Classic - BR/EDR"
        }
        BluetoothDevice.DEVICE_TYPE_LE -> {
            "Low Energy - LE-only"
        }
        BluetoothDevice.DEVICE_TYPE_DUAL -> {
            "Dual Mode - BR/EDR/LE"
        }
        BluetoothDevice.DEVICE_TYPE_UNKNOWN -> {
            "Unknown"
        }
        else -> {
            "Invalid device type"
        }
    }
}
