/*
 * Reacts to each connection-failure event by logging a warning, then calling the activity's
 * checkBlePaired, inside the collecting coroutine.
 */
package com.quabenor.solvera

import com.quabenor.solvera.bondtouchble.bluetooth.BondBleEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ConnectionErrorCollector(
    private val activity: DashboardActivity
) : FlowCollector<BondBleEvent> {

    override suspend fun emit(value: BondBleEvent) {
        Timber.w("Connection failure!")
        activity.checkBlePaired()
    }
}
