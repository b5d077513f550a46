/*
 * Publishes the lot number given at construction on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal class LotNumberReadDispatcher(
    private val client: BleBondClient,
    private val lotNumber: String
) {
    suspend fun dispatch() {
        client._eventFlow.emit(LotNumberReadEvent(lotNumber))
    }
}
