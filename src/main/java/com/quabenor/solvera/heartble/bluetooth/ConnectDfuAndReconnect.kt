/*
 * Waits for the first DFU state from the repository; only when it is COMPLETED does it store the
 * triple's address as paired, set the stored firmware version to MIN_FW_VERSION and reconnect.
 */
package com.quabenor.solvera.heartble.bluetooth

import com.quabenor.solvera.heartble.bluetooth.dfu.DfuState
import com.quabenor.solvera.heartble.bluetooth.utils.FirmwareVersion
import kotlinx.coroutines.flow.first

internal class ConnectDfuAndReconnect(private val repository: HeartBleRepository) {
	suspend fun run(it: Triple<ConnectionState, String, FirmwareVersion>) {
		val state = repository.internalUpdateDfu().first()
		if (state == DfuState.COMPLETED) {
			repository.prefs.setPairedDeviceAddress(it.second)
			repository.prefs.setPairedDeviceFirmwareVersion(MIN_FW_VERSION)
			repository.connectToPairedDeviceIfNeeded()
		}
	}
}
