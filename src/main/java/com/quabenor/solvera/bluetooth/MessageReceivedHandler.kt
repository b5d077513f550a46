/*
 * Turns the repository's message handler into a flow sink, so a BondMessage flow can be collected
 * directly into it.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.models.BondMessage
import kotlinx.coroutines.flow.FlowCollector

// Delegates each emitted BondMessage to repository.onMessageReceived().
class MessageReceivedHandler(
    private val repository: BleBondRepository,
) : FlowCollector<BondMessage> {
    override suspend fun emit(value: BondMessage) {
        // Upstream waits for this call to finish before emitting again.
        repository.onMessageReceived(value)
    }
}
