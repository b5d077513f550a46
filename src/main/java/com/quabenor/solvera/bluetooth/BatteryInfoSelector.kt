/*
 * A function object that reads the nullable battery info out of a device state, usable wherever a
 * mapping function is expected.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BatteryInfo
import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceState

object BatteryInfoSelector : (BleDeviceState) -> BatteryInfo? {
    override fun invoke(state: BleDeviceState) = state.batteryInfo
}
