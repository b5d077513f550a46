package com.quabenor.solvera.heartble.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * Shared stateless callback that ignores every packet once a flow is closed.
 */
object NoOpDataCallback : K9.c_2 {
    override fun onDataReceived(device: BluetoothDevice, data: N9.a_2) {}
}
