/*
 * Turns each upstream w_2 into a nullable triple describing the adapter's last item by collecting
 * upstream through ScrollStateMapper.
 */
package com.quabenor.solvera.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import r1.w_2

class ScrollStateFlow(
    private val upstream: Flow<w_2>,
    private val chatFragment: ChatFragment
) : Flow<Triple<Any?, Int, Boolean?>?> {

    override suspend fun collect(collector: FlowCollector<Triple<Any?, Int, Boolean?>?>) {
        upstream.collect(ScrollStateMapper(collector, chatFragment))
    }
}
