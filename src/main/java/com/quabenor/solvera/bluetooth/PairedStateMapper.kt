/*
 * A collector adapter that forwards only the isPaired flag of each device state to the wrapped
 * boolean collector.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceState
import kotlinx.coroutines.flow.FlowCollector

class PairedStateMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<BleDeviceState> {
    override suspend fun emit(state: BleDeviceState) = collector.emit(state.isPaired)
}
