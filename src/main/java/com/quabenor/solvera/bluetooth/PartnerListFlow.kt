package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.models.Partner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects partner lists from the source flow and maps them to indexed PartnerInfo entries before forwarding to the collector.
class PartnerListFlow(
    private val source: Flow<List<Partner>>,
) : Flow<List<PartnerInfo>> {
    /**
     * Every new source list recomputes all indices, so reordering partners changes their bracelet
     * menu positions.
     */
    override suspend fun collect(collector: FlowCollector<List<PartnerInfo>>) {
        source.collect(PartnerListMapper(collector))
    }
}
