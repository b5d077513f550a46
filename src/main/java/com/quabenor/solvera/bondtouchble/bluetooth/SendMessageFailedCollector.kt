/*
 * Emits the held message wrapped in a SendMessageFailedEvent on the client's event flow, so
 * collectors can react to the failed send.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage

class SendMessageFailedCollector(
    private val client: BleBondClient,
    private val message: BleMessage
){
    suspend fun collect() =
        client._eventFlow.emit(SendMessageFailedEvent(message) )
}
