/*
 * Pushes the stored restart count and restart reason onto the client's event flow as a single
 * HealthStatsReadEvent.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal class HealthStatsEmitter(
        private val client: BleBondClient,
        private val numOfDeviceRestarts: Int,
        private val restartReason: String
) {
    suspend fun emit() {
        client._eventFlow.emit(
                HealthStatsReadEvent(
                        numOfDeviceRestarts = numOfDeviceRestarts,
                        restartReason = restartReason
                )
        )
    }
}
