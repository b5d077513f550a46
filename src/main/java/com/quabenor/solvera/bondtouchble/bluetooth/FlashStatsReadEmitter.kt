/*
 * Packs the three flash write counts, in factory, settings and status order, into one
 * FlashStatsReadEvent on the event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

private suspend fun BleBondClient.flashStatsReadEmitter(
    factoryDataWrites: Int,
    settingsDataWrites: Int,
    statusDataWrites: Int,
) {
    _eventFlow.emit(FlashStatsReadEvent(factoryDataWrites, settingsDataWrites, statusDataWrites))
}
