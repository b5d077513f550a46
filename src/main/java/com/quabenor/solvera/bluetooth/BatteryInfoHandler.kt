/*
 * Passes the battery info of each emitted device state, which may be null, to the repository's
 * battery-level callback.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceState
import kotlinx.coroutines.flow.FlowCollector

class BatteryInfoHandler(private val repository: BleBondRepository) : FlowCollector<BleDeviceState> {
    override suspend fun emit(state: BleDeviceState) = repository.onBatteryLevelChanged(state.batteryInfo)
}
