/*
 * Announces the chosen ThresholdLevel as MenuIndexSelectedEvent on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal class UserSelectedDispatcher(
    private val client: BleBondClient,
    private val menuIndex: ThresholdLevel
) {
    /**
     * Every call emits again, so dispatching twice reports the selection twice.
     */
    suspend fun dispatch() {
        client._eventFlow.emit(MenuIndexSelectedEvent(menuIndex))
    }
}
