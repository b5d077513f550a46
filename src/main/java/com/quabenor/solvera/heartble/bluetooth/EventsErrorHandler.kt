/*
 * Logs a throwable through Timber inside a DeviceEvent collector, passing no event on.
 */
package com.quabenor.solvera.heartble.bluetooth

import app.solvera.heart.DeviceEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class EventsErrorHandler {
	suspend fun FlowCollector<DeviceEvent>.handle(e: Throwable) {
		Timber.e(e, "Error on events value!")
	}
}
