package com.quabenor.solvera.bondtouchble.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * A scanned bracelet: the advertised name and the device.
 */
data class BleDevice(val name: String?, val device: BluetoothDevice)
