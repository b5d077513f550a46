package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.IndicatorState
import com.quabenor.solvera.bondtouchble.bluetooth.PartnersMenu
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel

/**
 * A bonded partner as the bracelet menu shows it: the slot it takes and its colour.
 */
data class PartnersInfo(
    val bondId: String,
    val color: Int,
    val menuIndex: ThresholdLevel,
)

/**
 * Each partner lights the slot of its menu index in its colour; slots without a partner stay
 * inactive.
 */
fun List<PartnersInfo>.toPartnersMenu(): PartnersMenu {
    fun slot(level: ThresholdLevel): IndicatorState =
        find { it.menuIndex == level }?.let { IndicatorState.Active(it.color) } ?: IndicatorState.Inactive
    return PartnersMenu(
        slot(ThresholdLevel.FIRST),
        slot(ThresholdLevel.SECOND),
        slot(ThresholdLevel.THIRD),
    )
}
