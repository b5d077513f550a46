/*
 * Reports a message that failed to send as SendMessageFailedEvent on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage

internal class SendMessageFailedDispatcher(
    private val client: BleBondClient,
    private val message: BleMessage
) {
    suspend fun dispatch() {
        client._eventFlow.emit(SendMessageFailedEvent(message))
    }
}
