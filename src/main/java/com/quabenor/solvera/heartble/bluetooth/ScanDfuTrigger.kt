/*
 * Logs a debug line, then collects the repository's DFU update flow to completion, discarding
 * every value.
 */
package com.quabenor.solvera.heartble.bluetooth

import kotlinx.coroutines.flow.collect
import timber.log.Timber

internal class ScanDfuTrigger(private val repository: HeartBleRepository) {
	suspend fun run() {
		Timber.d("Trigger Dfu from scanning.")
		repository.internalUpdateDfu().collect()
	}
}
