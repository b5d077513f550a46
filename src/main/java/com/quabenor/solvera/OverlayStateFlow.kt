package com.quabenor.solvera

import com.quabenor.solvera.viewmodels.DashboardUiState
import com.quabenor.solvera.viewmodels.OverlayType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state to the overlay or dialog it asks for.
class OverlayStateFlow(
    val upstream: Flow<DashboardUiState>,
) : Flow<OverlayType?> {
    /**
     * Each collect starts a new upstream collection and wraps the given collector in the mapping
     * one.
     */
    override suspend fun collect(collector: FlowCollector<OverlayType?>) {
        upstream.collect(OverlayStateMapCollector(collector))
    }
}
