/*
 * A single BondBleEvent with no payload whose instances all compare equal and share one fixed
 * hash.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal object MenuActivatedEvent: BondBleEvent() {
    override fun equals(other: Any?) = other is MenuActivatedEvent

    override fun hashCode() = -639531102

    override fun toString() = "OnMenuActivated"
}
