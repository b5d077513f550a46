package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.models.UserWithProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects user profile changes and maps them to phone number strings before forwarding to the collector.
class PhoneNumberFlow(
    private val source: Flow<UserWithProfile>,
) : Flow<String> {
    /**
     * Each collect call re-collects source with its own mapper; nothing is shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PhoneNumberMapper(collector))
    }
}
