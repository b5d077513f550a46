/*
 * Reports three stored flash write counters, for factory, settings and status data, as one
 * FlashStatsReadEvent on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal class FlashStatsEmitter(
        private val client: BleBondClient,
        private val factoryDataWrites: Int,
        private val settingsDataWrites: Int,
        private val statusDataWrites: Int
) {
    suspend fun emit() {
        // Named arguments bind each of the three same-typed Int counts to its field by name rather
        // than by position.
        client._eventFlow.emit(FlashStatsReadEvent(factoryDataWrites = factoryDataWrites, settingsDataWrites = settingsDataWrites, statusDataWrites = statusDataWrites))
    }
}
