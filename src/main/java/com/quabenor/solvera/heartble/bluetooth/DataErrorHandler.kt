/*
 * Logs a throwable through Timber within a Unit collector, emitting nothing.
 */
package com.quabenor.solvera.heartble.bluetooth

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class DataErrorHandler {
	suspend fun FlowCollector<Unit>.handle(e: Throwable) {
		Timber.e(e, "Error on data value!")
	}
}
