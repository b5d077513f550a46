/*
 * Connection state reported as a missing service, with no data.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.bluetooth.BluetoothDevice

data class MissingServiceResult(override val device: BluetoothDevice) :
    DeviceResult(device), ConnectionState<Nothing>
