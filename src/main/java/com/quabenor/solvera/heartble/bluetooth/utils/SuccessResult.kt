/*
 * Connection state pairing a device with data of type T.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.bluetooth.BluetoothDevice

data class SuccessResult<out T>(override val device: BluetoothDevice, val data: T) : DeviceResult(device),
    ConnectionState<T>
