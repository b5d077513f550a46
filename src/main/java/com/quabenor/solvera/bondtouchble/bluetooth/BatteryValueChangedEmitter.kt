/*
 * Publishes the OnBraceletHeartbeat event, which carries no battery data, on the client's event
 * flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

private suspend fun BleBondClient.batteryValueChangedEmitter() {
    _eventFlow.emit(
        OnBraceletHeartbeat
    )
}
