package com.quabenor.solvera.bondtouchble.bluetooth

import messaging.BleMessage

internal class SendMessageFailedDispatcher(
    private val client: BleBondClient,
    private val message: BleMessage
) {
    /**
     * Reports the message as failed to play; one event per call.
     */
    suspend fun dispatch() {
        client._eventFlow.emit(MessagePlayingFailedEvent(message))
    }
}
