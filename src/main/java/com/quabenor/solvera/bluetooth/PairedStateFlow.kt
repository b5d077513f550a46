/*
 * A flow of booleans that, on each collect, maps every upstream device state to its paired flag
 * through a new PairedStateMapper.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairedStateFlow(private val upstream: Flow<BleDeviceState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(PairedStateMapper(collector))
}
