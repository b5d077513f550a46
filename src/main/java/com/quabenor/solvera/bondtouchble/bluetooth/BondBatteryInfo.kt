/*
 * Holds an immutable battery snapshot whose level defaults to the unknown sentinel, -1.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

data class BondBatteryInfo(
    val isCharging: Boolean = false,
    val batteryLevel: Int = SolveRaConstants.BATTERY_LEVEL_UNKNOWN,
    val isBatteryLow: Boolean = false
)
