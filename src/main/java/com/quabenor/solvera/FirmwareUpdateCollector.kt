/*
 * Passes each emitted firmware update state to the activity's checkUpdates, in emission order,
 * inside the collecting coroutine.
 */
package com.quabenor.solvera

import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import kotlinx.coroutines.flow.FlowCollector

class FirmwareUpdateCollector(
    private val activity: DashboardActivity
) : FlowCollector<FirmwareUpdateState> {

    override suspend fun emit(value: FirmwareUpdateState) {
        activity.checkUpdates(value)
    }
}
