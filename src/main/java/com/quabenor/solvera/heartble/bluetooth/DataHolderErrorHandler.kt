package com.quabenor.solvera.heartble.bluetooth

import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs the error with its stack trace and emits nothing to the collector.
 */
class DataHolderErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<HeartBleManagerStateHolder>,
        error: Throwable
    ) = ta.a_2.a.e(error, "Error on data holder!")
}
