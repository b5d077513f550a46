/*
 * Forwards each dashboard UI state downstream as only its requested overlay or dialog, which may
 * be null. OverlayStateFlow wraps its collector in this.
 */
package com.quabenor.solvera

import com.quabenor.solvera.viewmodels.DashboardUiState
import com.quabenor.solvera.viewmodels.OverlayType
import kotlinx.coroutines.flow.FlowCollector

class OverlayStateMapCollector(
    private val downstream: FlowCollector<OverlayType?>,
) : FlowCollector<DashboardUiState> {
    override suspend fun emit(value: DashboardUiState) {
        downstream.emit(value.showOverlayOrDialog)
    }
}
