package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.models.BondMessage
import kotlinx.coroutines.flow.FlowCollector

// Filters BondMessage flow to only forward messages with status == 0.
class ConnectedStatusFilter(
    private val collector: FlowCollector<BondMessage>,
) : FlowCollector<BondMessage> {
    override suspend fun emit(value: BondMessage) {
        // Messages with any nonzero status are dropped silently, neither forwarded nor reported.
        if (value.status == 0) collector.emit(value)
    }
}
