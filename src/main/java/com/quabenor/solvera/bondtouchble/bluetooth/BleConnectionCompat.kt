package com.quabenor.solvera.bondtouchble.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context

/**
 * Opens the GATT connection to a bracelet over LE. AppModule builds one for BleBondClient.
 */
class BleConnectionCompat(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun connectGatt(device: BluetoothDevice, autoConnect: Boolean, callback: BluetoothGattCallback): BluetoothGatt? =
        device.connectGatt(context, autoConnect, callback, BluetoothDevice.TRANSPORT_LE)
}
