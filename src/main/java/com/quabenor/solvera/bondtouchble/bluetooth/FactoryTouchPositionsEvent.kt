/*
 * Carries a finger count and two touch positions as a BondBleEvent, printed with the
 * OnFactoryTouchPositions label.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal data class FactoryTouchPositionsEvent(val fingersCount: Int, val position1: Int, val position2: Int): BondBleEvent() {
    override fun toString() =
        "OnFactoryTouchPositions(fingersCount=$fingersCount, position1=$position1, position2=$position2)"
}
