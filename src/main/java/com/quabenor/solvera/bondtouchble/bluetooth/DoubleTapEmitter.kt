/*
 * Emits OnDoubleTapEvent, which takes no arguments, on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

private suspend fun BleBondClient.doubleTapEmitter() {
    _eventFlow.emit(OnDoubleTapEvent)
}
