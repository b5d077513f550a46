/*
 * Connection state after link loss, keeping optional, nullable data.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.bluetooth.BluetoothDevice

data class LinkLossResult<out T>(override val device: BluetoothDevice, val data : T?) : DeviceResult(device),
    ConnectionState<T>
