package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.models.BondMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filters a BondMessage flow to only emit messages where status == 0.
class ConnectedStatusFlow(
    private val source: Flow<BondMessage>,
) : Flow<BondMessage> {
    /**
     * Emits nothing when every message carries a nonzero status; returns once source completes.
     */
    override suspend fun collect(collector: FlowCollector<BondMessage>) {
        source.collect(ConnectedStatusFilter(collector))
    }
}
