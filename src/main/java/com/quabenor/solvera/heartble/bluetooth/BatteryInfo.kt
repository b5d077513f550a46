package com.quabenor.solvera.heartble.bluetooth

import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * A class which represents the Bluetooth device battery level and when it was measured.
 */
data class BatteryInfo(
    val lastKnownBatteryLevel: Int,
    val lastKnownBatteryLevelInstant: Instant,
) {
    /**
     * The battery level information is valid for 1 hour after it was saved.
     */
    fun isValid(): Boolean =
        Duration.between(
            lastKnownBatteryLevelInstant, Instant.now()
        ).seconds / 60L < 60L
}
