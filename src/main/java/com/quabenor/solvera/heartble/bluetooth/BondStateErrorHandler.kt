package com.quabenor.solvera.heartble.bluetooth

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BondStateErrorHandler {
    /**
     * Logs the bonding-state error and emits nothing to the collector.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Q9.a_2>,
        error: Throwable
    ) = Timber.e(error, "Error on bonding state!")
}
