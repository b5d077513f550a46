/*
 * Logs each device state at debug level through Timber, called like a function.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceState
import timber.log.Timber

class PairedStateLogger {
    suspend operator fun invoke(state: BleDeviceState) = Timber.d("State: $state")
}
