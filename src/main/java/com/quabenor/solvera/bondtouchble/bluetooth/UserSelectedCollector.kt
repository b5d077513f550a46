/*
 * Emits the chosen ThresholdLevel as a MenuIndexSelectedEvent on the client's event flow whenever
 * collect runs.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

class UserSelectedCollector(
    private val client: BleBondClient,
    private val menuIndex: ThresholdLevel
){
    suspend fun collect() =
        client._eventFlow.emit(MenuIndexSelectedEvent( menuIndex) )
}
