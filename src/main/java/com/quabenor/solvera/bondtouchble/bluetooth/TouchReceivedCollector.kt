/*
 * Emits the received Long values, paired with their ThresholdLevel, as a single TouchReceivedEvent
 * on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

class TouchReceivedCollector(
    private val client: BleBondClient,
    private val messages: List<Long>,
    private val menuIndex:  ThresholdLevel
){
    suspend fun collect() =
        client._eventFlow.emit(TouchReceivedEvent(messages,menuIndex) )
}
