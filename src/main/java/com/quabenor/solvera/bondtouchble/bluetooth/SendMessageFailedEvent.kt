/*
 * Wraps a BleMessage whose sending failed as a printable BondBleEvent.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal data class SendMessageFailedEvent(val message: BleMessage): BondBleEvent() {
    override fun toString() = "OnSendMessageFailed(message=$message)"
}
