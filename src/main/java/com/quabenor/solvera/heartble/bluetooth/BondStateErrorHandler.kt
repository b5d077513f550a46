/*
 * Logs a failure from the bond-state flow with its stack trace. It emits nothing to the given
 * collector.
 */
package com.quabenor.solvera.heartble.bluetooth

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.ktx.state.BondState

class BondStateErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BondState>,
        error: Throwable
    ) = Timber.e(error, "Error on bonding state!")
}
