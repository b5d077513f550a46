/*
 * Carries a list of touch durations and a ThresholdLevel index as a printable BondBleEvent.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal data class TouchReceivedEvent(val durations: List<Long>, val index: ThresholdLevel): BondBleEvent() {
    override fun toString() = "OnTouchReceived(durations=$durations, index=$index)"
}
