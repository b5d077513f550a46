package com.quabenor.solvera.bondtouchble.bluetooth

import androidx.annotation.ColorInt

/**
 * Event that is fired whenever the stored threshold settings are read.
 */
data class OnBatterySettingsRead(
    val lowThresholdValue: Int,
    @ColorInt val lowThresholdColor: Int,
    val criticalThresholdValue: Int,
    @ColorInt val criticalThresholdColor: Int
) : BondBleEvent()
