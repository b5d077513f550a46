/*
 * Wraps an untyped upstream flow and, on collection, routes every item through
 * MappedFlowCollector, yielding triples of connection state, device address and firmware version.
 */
package com.quabenor.solvera.heartble.bluetooth

import com.quabenor.solvera.heartble.bluetooth.utils.FirmwareVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceStateFlow(private val upstream: Flow<Any>) : Flow<Triple<ConnectionState, String, FirmwareVersion>> {
	override suspend fun collect(collector: FlowCollector<Triple<ConnectionState, String, FirmwareVersion>>) {
		upstream.collect(MappedFlowCollector(collector))
	}
}
