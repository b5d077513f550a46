/*
 * Emits MenuActivatedEvent, which takes no arguments, on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

class UserSelectionMenuCollector(
    private val client: BleBondClient
){
    suspend fun collect() = client._eventFlow.emit(MenuActivatedEvent)
}
