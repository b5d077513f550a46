/*
 * Publishes the OnConnectionError event, which carries no details, on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

private suspend fun BleBondClient.connectionErrorEmitter() {
    _eventFlow.emit(OnConnectionError)
}
