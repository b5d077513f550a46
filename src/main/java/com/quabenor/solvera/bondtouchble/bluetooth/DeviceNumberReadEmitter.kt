/*
 * Wraps the device number string in OnDeviceNumberRead and emits it on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

private suspend fun BleBondClient.deviceNumberReadEmitter(deviceNumber: String) {
    _eventFlow.emit(OnDeviceNumberRead(deviceNumber))
}
