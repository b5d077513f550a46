/*
 * Indicator state: either active with a color int, or inactive with none.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import androidx.annotation.ColorInt

sealed class IndicatorState {
    data class Active(@ColorInt val color: Int) : IndicatorState()
    data object Inactive : IndicatorState()
}
