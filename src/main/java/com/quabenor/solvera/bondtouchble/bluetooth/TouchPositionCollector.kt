/*
 * Holds a finger count and two positions, all plain Ints, and emits them together as one
 * FactoryTouchPositionsEvent on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

class TouchPositionCollector(private val client: BleBondClient,
                    private val fingers: Int,
                    private val position1: Int,
                    private val position2: Int
){
    suspend fun collect() =
        client._eventFlow.emit(FactoryTouchPositionsEvent(fingers,position1,position2) )
}
