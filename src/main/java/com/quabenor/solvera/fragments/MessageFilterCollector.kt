/*
 * Passes a w_2 downstream only when its a is a P_2.c_2, and drops every other value.
 */
package com.quabenor.solvera.fragments

import kotlinx.coroutines.flow.FlowCollector
import r1.P_2
import r1.w_2

class MessageFilterCollector(private val downstream: FlowCollector<w_2>) : FlowCollector<w_2> {

    override suspend fun emit(value: w_2) {
        if (value.a is P_2.c_2) {
            downstream.emit(value)
        }
    }
}
