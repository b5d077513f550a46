/*
 * Reports a sent message as SendMessageSuccessEvent on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage

internal class SendMessageDispatcher(
    private val client: BleBondClient,
    private val message: BleMessage
) {
    suspend fun dispatch() {
        // Each call builds and emits a new event object.
        client._eventFlow.emit(SendMessageSuccessEvent(message))
    }
}
