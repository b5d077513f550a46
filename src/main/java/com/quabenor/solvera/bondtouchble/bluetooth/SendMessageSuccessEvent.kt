/*
 * Wraps a BleMessage that was sent successfully as a printable BondBleEvent.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal data class SendMessageSuccessEvent(val message: BleMessage): BondBleEvent() {
    override fun toString() = "OnSendMessageSuccess(message=$message)"
}
