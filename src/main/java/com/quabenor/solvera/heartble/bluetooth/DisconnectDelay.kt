/*
 * Suspends the calling coroutine for two seconds on each run.
 */
package com.quabenor.solvera.heartble.bluetooth

import kotlinx.coroutines.delay

internal class DisconnectDelay {
	suspend fun run() {
		delay(2_000L)
	}
}
