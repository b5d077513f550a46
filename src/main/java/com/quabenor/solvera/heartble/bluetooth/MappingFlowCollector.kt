/*
 * Forwards the response field of each upstream HeartResponse to the downstream collector in order.
 * It suspends while that collector suspends.
 */
package com.quabenor.solvera.heartble.bluetooth

import app.solvera.heart.HeartResponse
import app.solvera.heart.HeartResponse.Response
import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val collector: FlowCollector<Response>
) : FlowCollector<HeartResponse> {
    override suspend fun emit(value: HeartResponse) {
        collector.emit(value.response)
    }
}
