/*
 * For each packet, builds a fresh M9.b_2 through its no-argument constructor by reflection and
 * lets it parse the data. The result is sent to the producer only when valid.
 */
package com.quabenor.solvera.heartble.bluetooth

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.channels.ProducerScope

class AltResponseDataCallback(
    private val producer: ProducerScope<M9.b_2>
) : K9.c_2 {
    override fun onDataReceived(device: BluetoothDevice, data: N9.a_2) {
        val res = M9.b_2::class.java.getDeclaredConstructor().newInstance()
        res.onDataReceived(device, data)
        if (res.isValid()) {
            producer.trySend(res)
        }
    }
}
