/*
 * Collects its upstream through MessageFilterCollector, so its own collectors see only the values
 * that filter lets through.
 */
package com.quabenor.solvera.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import r1.w_2

class MessageFilterFlow(private val upstream: Flow<w_2>) : Flow<w_2> {

    override suspend fun collect(collector: FlowCollector<w_2>) {
        upstream.collect(MessageFilterCollector(collector))
    }
}
