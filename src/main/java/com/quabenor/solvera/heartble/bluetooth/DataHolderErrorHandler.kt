/*
 * Logs a failure from the manager state-holder flow with its stack trace. It emits nothing to the
 * collector.
 */
package com.quabenor.solvera.heartble.bluetooth

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

class DataHolderErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<HeartBleManagerStateHolder>,
        error: Throwable
    ) = Timber.e(error, "Error on data holder!")
}
