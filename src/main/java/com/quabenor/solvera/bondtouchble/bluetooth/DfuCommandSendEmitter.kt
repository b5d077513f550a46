/*
 * Emits OnDfuCommandSent on the client's event flow, passing on the caller's hasError flag
 * unchanged.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

private suspend fun BleBondClient.dfuCommandSendEmitter(hasError: Boolean) {
    _eventFlow.emit(OnDfuCommandSent(hasError))
}
