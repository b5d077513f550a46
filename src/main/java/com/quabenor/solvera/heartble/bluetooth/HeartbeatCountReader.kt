/*
 * Reads the heartbeat count from the repository's manager, giving null when no manager exists.
 */
package com.quabenor.solvera.heartble.bluetooth

internal class HeartbeatCountReader(private val repository: HeartBleRepository) {
	suspend fun read() = repository.heartBleManager?.readHeartbeatCount()
}
