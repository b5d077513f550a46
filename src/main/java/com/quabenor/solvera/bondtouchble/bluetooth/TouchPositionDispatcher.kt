/*
 * Publishes a finger count and two positions together as one FactoryTouchPositionsEvent on the
 * client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

internal class TouchPositionDispatcher(
    private val client: BleBondClient,
    private val fingers: Int,
    private val position1: Int,
    private val position2: Int
) {
    suspend fun dispatch() {
        client._eventFlow.emit(FactoryTouchPositionsEvent(fingers, position1, position2))
    }
}
