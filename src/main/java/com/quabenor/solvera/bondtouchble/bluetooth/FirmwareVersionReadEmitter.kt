/*
 * Wraps the firmware version string in FirmwareVersionReadEvent and emits it on the client's event
 * flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

private suspend fun BleBondClient.firmwareVersionReadEmitter(fwVersion: String) {
    _eventFlow.emit(FirmwareVersionReadEvent(fwVersion))
}
