/*
 * Asks the repository to reconnect the paired device whenever needed.
 */
package com.quabenor.solvera.heartble.bluetooth

internal class BluetoothStateReconnect(private val repository: HeartBleRepository) {
	suspend fun run() {
		repository.connectToPairedDeviceIfNeeded()
	}
}
