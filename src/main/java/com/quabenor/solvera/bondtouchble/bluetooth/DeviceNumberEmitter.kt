/*
 * Pushes the stored device number string onto the client's event flow as an OnDeviceNumberRead
 * event.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal class DeviceNumberEmitter(
        private val client: BleBondClient,
        private val deviceNumber: String
) {
    suspend fun emit() {
        client._eventFlow.emit(OnDeviceNumberRead(deviceNumber))
    }
}
