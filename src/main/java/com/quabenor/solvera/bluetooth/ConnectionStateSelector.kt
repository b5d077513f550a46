/*
 * A function object that reads the connection state out of a device state, usable as a mapping
 * function.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceState
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState

object ConnectionStateSelector : (BleDeviceState) -> ConnectionState {
    override fun invoke(state: BleDeviceState) = state.connectionState
}
