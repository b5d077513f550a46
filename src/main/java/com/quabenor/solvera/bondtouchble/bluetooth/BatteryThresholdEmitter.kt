/*
 * Packages the battery settings into one OnBatterySettingsRead event and pushes it onto the
 * client's event flow. The settings are a threshold value and a color for the low level and for
 * the critical level.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal class BatteryThresholdEmitter(
        private val client: BleBondClient,
        private val lowThresholdValue: Int,
        private val lowThresholdColor: Int,
        private val criticalThresholdValue: Int,
        private val criticalThresholdColor: Int
) {
    /**
     * Each call emits a new event built from the same stored values.
     */
    suspend fun emit() {
        client._eventFlow.emit(
                OnBatterySettingsRead(
                        lowThresholdValue = lowThresholdValue,
                        lowThresholdColor = lowThresholdColor,
                        criticalThresholdValue = criticalThresholdValue,
                        criticalThresholdColor = criticalThresholdColor)
        )
    }

}
