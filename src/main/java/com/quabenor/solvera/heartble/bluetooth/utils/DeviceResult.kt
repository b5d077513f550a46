package com.quabenor.solvera.heartble.bluetooth.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

/**
 * Common base of the results that refer to a device.
 */
sealed class DeviceResult(open val device: BluetoothDevice) {
    /**
     * Falls back to the address when the device reports no name.
     */
    @SuppressLint("MissingPermission")
    fun deviceName(): String = device.name ?: device.address
}
