/*
 * Emits a HealthStatsReadEvent that pairs the device restart count with the reported restart
 * reason string.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

private suspend fun BleBondClient.healthStatsReadEmitter(
    numOfDeviceRestarts: Int,
    restartReason: String
) {
    _eventFlow.emit(
        HealthStatsReadEvent(numOfDeviceRestarts, restartReason)
    )
}
