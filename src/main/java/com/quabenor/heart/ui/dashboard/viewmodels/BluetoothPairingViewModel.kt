/*
 * Reports the repository's paired flag on every call, reading it fresh each time; the view model
 * holds no state of its own.
 */
package com.quabenor.heart.ui.dashboard.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository

class BluetoothPairingViewModel(
    private val heartBleRepository: HeartBleRepository,
) : ViewModel() {
    fun isPaired(): Boolean = heartBleRepository.isPaired
}
