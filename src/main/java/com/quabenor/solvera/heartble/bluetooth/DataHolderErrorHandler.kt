package com.quabenor.solvera.heartble.bluetooth

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Logs the error with its stack trace and emits nothing to the collector.
 */
class DataHolderErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<HeartBleManagerStateHolder>,
        error: Throwable
    ) = Timber.e(error, "Error on data holder!")
}
