/*
 * Carries a device restart count and a restart reason string as a BondBleEvent named
 * OnHealthStatsRead.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal data class HealthStatsReadEvent(val numOfDeviceRestarts: Int, val restartReason: String) : BondBleEvent() {
    override fun toString() =
        "OnHealthStatsRead(numOfDeviceRestarts=$numOfDeviceRestarts, restartReason=$restartReason)"
}
