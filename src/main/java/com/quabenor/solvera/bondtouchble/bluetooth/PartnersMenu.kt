/*
 * Holds three IndicatorState slots as an immutable value, each Inactive unless it is given.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

data class PartnersMenu(
    val first: IndicatorState = IndicatorState.Inactive,
    val second: IndicatorState = IndicatorState.Inactive,
    val third: IndicatorState = IndicatorState.Inactive
)
