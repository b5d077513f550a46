/*
 * Turns each upstream item into a triple of state, the result's device address and firmware
 * version; the casts are unchecked, so any other item throws ClassCastException.
 */
package com.quabenor.solvera.heartble.bluetooth

import com.quabenor.solvera.heartble.bluetooth.utils.FirmwareVersion
import com.quabenor.solvera.heartble.bluetooth.utils.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlowCollector(private val downstream: FlowCollector<Triple<ConnectionState, String, FirmwareVersion>>) : FlowCollector<Any> {
	override suspend fun emit(value: Any) {
		(value as SuccessResult<*>).run {
			val data = this.data as HeartBleManagerStateHolder
			downstream.emit(Triple(data.state, device.address, data.firmwareVersion))
		}
	}
}
