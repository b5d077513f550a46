/*
 * Turns the repository's bracelet data handler into a flow sink. UserFlowCollector2 passes its
 * emit as the action for collectLatest.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BraceletSettings
import kotlinx.coroutines.flow.FlowCollector

// Delegates each emitted BraceletSettings to repository.onUserBraceletData().
class UserBraceletCollector(
    private val repository: BleBondRepository,
) : FlowCollector<BraceletSettings> {
    override suspend fun emit(value: BraceletSettings) {
        // A newer value may cancel this call.
        repository.onUserBraceletData(value)
    }
}
