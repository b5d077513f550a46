/*
 * Logs a throwable through Timber from inside a collector of connection-state triples, emitting
 * nothing to that collector.
 */
package com.quabenor.solvera.heartble.bluetooth

import com.quabenor.solvera.heartble.bluetooth.utils.FirmwareVersion
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ConnectErrorHandler {
	suspend fun FlowCollector<Triple<ConnectionState, String, FirmwareVersion>>.handle(e: Throwable) {
		Timber.e(e, "Error on data value!")
	}
}
