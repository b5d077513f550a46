package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BraceletMenuIndex
import com.quabenor.solvera.models.Partner
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted partner list to PartnerInfo with assigned bracelet menu indices (1-based) and forwards to the wrapped FlowCollector.
class PartnerListMapper(
    private val collector: FlowCollector<List<PartnerInfo>>,
) : FlowCollector<List<Partner>> {
    override suspend fun emit(value: List<Partner>) {
        // Indices follow list order and start at 1: partners [a, b, c] get 1, 2, 3. An empty list
        // forwards an empty list.
        collector.emit(
            value.mapIndexed { i, partner ->
                PartnerInfo(
                    phoneNumber = partner.phoneNumber,
                    color = partner.color,
                    braceletIndex = BraceletMenuIndex.from(i + 1),
                )
            },
        )
    }
}
