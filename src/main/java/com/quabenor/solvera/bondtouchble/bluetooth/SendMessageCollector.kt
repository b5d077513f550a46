/*
 * Reports that the held message was sent by emitting a SendMessageSuccessEvent on the client's
 * event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage

class SendMessageCollector(
    private val client: BleBondClient,
    private val message: BleMessage
){
    suspend fun collect() =
        client._eventFlow.emit(SendMessageSuccessEvent(message) )
}
