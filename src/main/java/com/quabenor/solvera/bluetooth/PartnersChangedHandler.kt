package com.quabenor.solvera.bluetooth

import kotlinx.coroutines.flow.FlowCollector

// Delegates each emitted partner list to repository.onPartnersChanged().
class PartnersChangedHandler(
    private val repository: BleBondRepository,
) : FlowCollector<List<PartnerInfo>> {
    /**
     * Suspends the upstream flow until the repository has handled the list.
     */
    override suspend fun emit(value: List<PartnerInfo>) {
        repository.onPartnersChanged(value)
    }
}
