/*
 * Wraps a lot number string as a BondBleEvent printed as OnLotNumberRead.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal data class LotNumberReadEvent(val lotNumber: String): BondBleEvent() {
    override fun toString() = "OnLotNumberRead(lotNumber=$lotNumber)"
}
