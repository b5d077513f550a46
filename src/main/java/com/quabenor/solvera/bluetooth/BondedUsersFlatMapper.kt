package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.models.Partner
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Maps a phone number to the flow of paired partners from bondRepository and emits them all.
class BondedUsersFlatMapper(
    private val repository: BleBondRepository,
) {
    suspend fun transform(
        collector: FlowCollector<List<Partner>>,
        phoneNumber: String,
    ) {
        // Suspends until the loaded flow completes; each list it yields is forwarded to collector
        // in order.
        collector.emitAll(repository.bondRepository.loadBondedPairedUsers(phoneNumber))
    }
}
