/*
 * Forwards only SuccessResult values to the downstream collector and silently drops every other
 * item, so later mapping stages receive only SuccessResult values.
 */
package com.quabenor.solvera.heartble.bluetooth

import com.quabenor.solvera.heartble.bluetooth.utils.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
	override suspend fun emit(value: Any) {
		if (value is SuccessResult<*>) {
			downstream.emit(value)
		}
	}
}
