package com.quabenor.solvera.bondtouchble.bluetooth

internal class UserSelectionMenuActivatedDispatcher(
    private val client: BleBondClient,
) {
    /**
     * Menu activation is reported as MenuActivatedEvent, the same object every call.
     */
    suspend fun dispatch() {
        client._eventFlow.emit(MenuActivatedEvent)
    }
}
