package com.quabenor.solvera.heartble.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the successful results of the upstream flow.
 */
internal class FilteredFlow(private val upstream: Flow<Any>) : Flow<Any> {
	/**
	 * Each collection gets a fresh filtering collector; other values are dropped silently.
	 */
	override suspend fun collect(collector: FlowCollector<Any>) {
		upstream.collect(FilteredFlowCollector(collector))
	}
}
