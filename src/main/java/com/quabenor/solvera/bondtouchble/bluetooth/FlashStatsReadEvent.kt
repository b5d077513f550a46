/*
 * Reports three write counters, for factory, settings and status data, as a BondBleEvent printed
 * under the OnFlashStatsRead label.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal data class FlashStatsReadEvent(val factoryDataWrites: Int, val settingsDataWrites: Int, val statusDataWrites: Int) : BondBleEvent() {
    override fun toString() =
        "OnFlashStatsRead(factoryDataWrites=$factoryDataWrites, settingsDataWrites=$settingsDataWrites, statusDataWrites=$statusDataWrites)"
}
