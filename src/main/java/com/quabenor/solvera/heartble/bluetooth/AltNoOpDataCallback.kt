/*
 * Ignores every incoming data notification, so it can stand in for a live response callback once
 * collection has ended.
 */
package com.quabenor.solvera.heartble.bluetooth

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data

object AltNoOpDataCallback : DataReceivedCallback {
    override fun onDataReceived(device: BluetoothDevice, data: Data) {}
}
