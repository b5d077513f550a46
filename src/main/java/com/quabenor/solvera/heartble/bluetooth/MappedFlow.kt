/*
 * A cold flow that unwraps each HeartResponse into its inner Response. Every collect call starts a
 * new collection of the upstream through MappingFlowCollector.
 */
package com.quabenor.solvera.heartble.bluetooth

import app.solvera.heart.HeartResponse
import app.solvera.heart.HeartResponse.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: Flow<HeartResponse>
) : Flow<Response> {
    override suspend fun collect(collector: FlowCollector<Response>) {
        upstream.collect(MappingFlowCollector(collector))
    }
}
