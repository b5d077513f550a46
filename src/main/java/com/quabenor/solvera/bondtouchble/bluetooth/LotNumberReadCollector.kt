/*
 * Publishes the stored lot number as an event on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

class LotNumberReadCollector(
    private val client: BleBondClient,
    private val lotNumber: String
){
    suspend fun collect() =
        client._eventFlow.emit(LotNumberReadEvent(lotNumber) )
}
