/*
 * Mutable holder for device analytics values; each number defaults to -1 and each string to empty,
 * so a field that is never filled keeps that default.
 */
package com.quabenor.solvera.bluetooth

data class AnalyticsBtmData(
    var lotNumber: String = "",
    var deviceId: String = "",
    var fwVersion: String = "",
    var btmRestarts: Int = -1,
    var btmRestartReason: String = "",
    var btmFactoryFlashes: Int = -1,
    var btmSettingsFlashes: Int = -1,
    var btmStatusFlashes: Int = -1,
    var btmLowThresholdValue: Int = -1,
    var btmLowThresholdColor: Int = -1,
    var btmCriticalThresholdValue: Int = -1,
    var btmCriticalThresholdColor: Int = -1
)
