/*
 * Wraps a firmware version string as a BondBleEvent printed as OnFirmwareVersionRead.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal data class FirmwareVersionReadEvent(val fwVersion: String): BondBleEvent() {
    override fun toString() = "OnFirmwareVersionRead(fwVersion=$fwVersion)"
}
