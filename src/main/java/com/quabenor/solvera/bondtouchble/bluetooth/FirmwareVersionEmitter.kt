/*
 * Pushes the stored firmware version onto the client's event flow as a FirmwareVersionReadEvent.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal class FirmwareVersionEmitter(
        private val client: BleBondClient,
        private val fwVersion: String
) {
    suspend fun emit() {
        client._eventFlow.emit(FirmwareVersionReadEvent(fwVersion))
    }
}
