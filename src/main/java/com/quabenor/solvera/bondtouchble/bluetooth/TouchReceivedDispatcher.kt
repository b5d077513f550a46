/*
 * Emits TouchReceivedEvent carrying the list of Long messages and a ThresholdLevel on the client's
 * event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal class TouchReceivedDispatcher(
    private val client: BleBondClient,
    private val messages: List<Long>,
    private val menuIndex: ThresholdLevel

) {
    suspend fun dispatch() {
        client._eventFlow.emit(TouchReceivedEvent(messages, menuIndex))
    }
}
