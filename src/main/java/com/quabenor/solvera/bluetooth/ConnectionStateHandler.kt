/*
 * On every device state, refreshes the foreground and low-battery notifications, then records
 * whether the device is connected.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceState
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateHandler(private val repository: BleBondRepository) : FlowCollector<BleDeviceState> {
    override suspend fun emit(state: BleDeviceState) {
        repository.updateForegroundNotification()
        repository.updateLowBatteryNotification()
        // Every state other than CONNECTED, including connecting ones, sets the flag to false.
        repository.userInfoHelper.setIsBleConnected(state.connectionState == ConnectionState.CONNECTED)

        // Pending message resends are cleaned up only on a full DISCONNECTED state.
        if (state.connectionState == ConnectionState.DISCONNECTED) {
            repository.messageRepository.cleanupResending()
        }
    }
}
