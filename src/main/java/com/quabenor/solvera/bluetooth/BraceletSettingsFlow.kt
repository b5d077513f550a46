package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BraceletSettings
import com.quabenor.solvera.models.UserWithProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects user profile changes and maps them to BraceletSettings before forwarding to the collector.
class BraceletSettingsFlow(
    private val source: Flow<UserWithProfile>,
) : Flow<BraceletSettings> {
    /**
     * Each collect call starts a new collection of source, with a fresh mapper for that collector.
     */
    override suspend fun collect(collector: FlowCollector<BraceletSettings>) {
        source.collect(BraceletSettingsMapper(collector))
    }
}
