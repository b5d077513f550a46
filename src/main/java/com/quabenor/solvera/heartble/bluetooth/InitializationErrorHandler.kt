/*
 * Logs a failure raised while collecting initialization responses, including the throwable. It
 * emits nothing to the given collector.
 */
package com.quabenor.solvera.heartble.bluetooth

import timber.log.Timber
import app.solvera.heart.HeartResponse.Response
import kotlinx.coroutines.flow.FlowCollector

class InitializationErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Response>,
        error: Throwable
    ) = Timber.e(error, "Error on initialization!")
}
