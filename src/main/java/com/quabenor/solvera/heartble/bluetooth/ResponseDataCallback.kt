/*
 * Turns every packet into a new HeartResponse made by reflection through its no-argument
 * constructor. It lets the response parse the data and forwards only valid results to the producer
 * channel.
 */
package com.quabenor.solvera.heartble.bluetooth

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import app.solvera.heart.HeartResponse
import kotlinx.coroutines.channels.ProducerScope

class ResponseDataCallback(
    private val producer: ProducerScope<HeartResponse>
) : DataReceivedCallback {
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        val res = HeartResponse::class.java.getDeclaredConstructor().newInstance()
        res.onDataReceived(device, data)
        if (res.isValid()) {
            // trySend never suspends, so a response is dropped if the channel is full or closed.
            producer.trySend(res)
        }
    }
}
