/*
 * Connection state holding a device whose link has connected; it carries no data.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.bluetooth.BluetoothDevice

data class ConnectedResult(
    override val device: BluetoothDevice
): DeviceResult(
    device = device
), ConnectionState<Nothing>
