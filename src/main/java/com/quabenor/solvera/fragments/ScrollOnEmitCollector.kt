/*
 * Ignores the emitted value and calls scrollToBottomIfNeeded on the fragment once for every
 * emission.
 */
package com.quabenor.solvera.fragments

import kotlinx.coroutines.flow.FlowCollector

class ScrollOnEmitCollector(private val chatFragment: ChatFragment) : FlowCollector<Triple<Any?, Int, Boolean?>?> {

    override suspend fun emit(value: Triple<Any?, Int, Boolean?>?) {
        chatFragment.scrollToBottomIfNeeded()
    }
}
