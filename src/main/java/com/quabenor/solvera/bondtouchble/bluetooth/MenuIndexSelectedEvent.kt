/*
 * Carries the selected menu index, typed as ThresholdLevel, as a printable BondBleEvent.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal data class MenuIndexSelectedEvent(val index: ThresholdLevel): BondBleEvent() {
    override fun toString() = "OnMenuIndexSelected(index=$index)"
}
