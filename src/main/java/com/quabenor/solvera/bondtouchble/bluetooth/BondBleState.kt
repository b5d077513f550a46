/*
 * Holds an immutable snapshot of device state whose defaults mean disconnected, unpaired, idle,
 * not busy and unknown update status; the data class copy() yields changed snapshots.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

data class BondBleState(
    val firmwareUpdate: FirmwareUpdateState = FirmwareUpdateState.UNKNOWN,
    val connectionState: ConnectionState = ConnectionState.DISCONNECTED,
    val isPaired: Boolean = false,
    val batteryInfo: BondBatteryInfo = BondBatteryInfo(),
    val isDummyUserMenu: Boolean = false,
    val waitingTouch: Boolean = false,
    val isBusy: Boolean = false,
    val isTouching: Boolean = false
)
