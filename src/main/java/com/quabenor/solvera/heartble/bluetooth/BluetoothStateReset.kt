/*
 * Resets the repository's manager first, then cancels any running DFU.
 */
package com.quabenor.solvera.heartble.bluetooth

internal class BluetoothStateReset(private val repository: HeartBleRepository) {
	suspend fun run() {
		repository.resetManager()
		repository.cancelDfu()
	}
}
