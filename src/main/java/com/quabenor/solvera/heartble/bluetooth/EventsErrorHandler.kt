package com.quabenor.solvera.heartble.bluetooth

import app.solvera.heart.b_2
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Logs the event failure and emits nothing downstream.
 */
internal class EventsErrorHandler {
	suspend fun FlowCollector<b_2>.handle(e: Throwable) {
		Timber.e(e, "Error on events value!")
	}
}
