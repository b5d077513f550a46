/*
 * A flow that, on each collect, collects the upstream through a new ConnectionStateFilter, so OOBE
 * states never reach the caller.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateFlow(private val upstream: Flow<BleDeviceState>) : Flow<BleDeviceState> {
    override suspend fun collect(collector: FlowCollector<BleDeviceState>) {
        upstream.collect(ConnectionStateFilter(collector))
    }
}
