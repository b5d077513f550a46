/*
 * Reconnects the paired device through the repository, if needed, on each run.
 */
package com.quabenor.solvera.heartble.bluetooth

internal class LocationChangeReconnect(private val repository: HeartBleRepository) {
	suspend fun run() {
		repository.connectToPairedDeviceIfNeeded()
	}
}
