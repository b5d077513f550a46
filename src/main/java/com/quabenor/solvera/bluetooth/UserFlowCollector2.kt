/*
 * Sends a user's bracelet settings to the repository whenever they change.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.models.UserWithProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

// Transmits userflow to the bracelet
class UserFlowCollector2(
    private val userFlow: Flow<UserWithProfile>,
    private val repository: BleBondRepository,
) {
    suspend fun collect() {
        // Settings equal to the previous value are skipped, and collectLatest cancels an
        // unfinished repository call once a newer value arrives.
        BraceletSettingsFlow(userFlow).distinctUntilChanged().collectLatest(UserBraceletCollector(repository)::emit)
    }
}
