package com.quabenor.solvera.bondtouchble.bluetooth

internal class DfuCommandEmitter(
        private val client: BleBondClient,
        private val hasError: Boolean
) {
    suspend fun emit() {
        // hasError passes into OnDfuCommandSent unchanged; nothing else about the command is emitted.
        client._eventFlow.emit(OnDfuCommandSent(hasError))
    }
}
