/*
 * Wraps the low and critical battery thresholds, each with its colour value, into one
 * OnBatterySettingsRead event on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

private suspend fun BleBondClient.batterySettingsReadEmitter(
    lowThresholdValue: Int,
    lowThresholdColor: Int,
    criticalThresholdValue: Int,
    criticalThresholdColor: Int
) {
    _eventFlow.emit(
        OnBatterySettingsRead(lowThresholdValue, lowThresholdColor, criticalThresholdValue, criticalThresholdColor)
    )
}
