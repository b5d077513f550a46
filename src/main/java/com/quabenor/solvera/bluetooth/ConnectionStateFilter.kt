/*
 * A collector wrapper that forwards each device state to the wrapped collector, except states
 * whose connection state is OOBE, which are silently dropped.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceState
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateFilter(private val collector: FlowCollector<BleDeviceState>) : FlowCollector<BleDeviceState> {
    override suspend fun emit(state: BleDeviceState) {
        if (state.connectionState != ConnectionState.OOBE) {
            collector.emit(state)
        }
    }
}
