package com.quabenor.solvera.heartble.bluetooth

import ka.b_2
import ka.c_2

/**
 * A class which represents the Bluetooth device battery level and when it was measured.
 */
data class BatteryInfo(
    val lastKnownBatteryLevel: Int,
    val lastKnownBatteryLevelInstant: c_2,
) {
    /**
     * The battery level information is valid for 1 hour after it was saved.
     */
    fun isValid(): Boolean =
        b_2.b(
            lastKnownBatteryLevelInstant, c_2.Z0()
        ).a / 60L < 60L
}
