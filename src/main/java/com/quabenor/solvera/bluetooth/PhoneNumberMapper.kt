package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.models.UserWithProfile
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted UserWithProfile to its phoneNumber string and forwards to the wrapped FlowCollector.
class PhoneNumberMapper(
    private val collector: FlowCollector<String>,
) : FlowCollector<UserWithProfile> {
    override suspend fun emit(value: UserWithProfile) {
        // Every emission is forwarded, including repeats of the same number; nothing deduplicates
        // here.
        collector.emit(value.phoneNumber)
    }
}
