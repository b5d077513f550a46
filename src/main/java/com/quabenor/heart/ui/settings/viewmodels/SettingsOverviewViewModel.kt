/*
 * Exposes the current user, with null values dropped, and BLE state for the settings overview.
 * Pairing checks and scans go straight to HeartBleRepository, and clearing the view model requests
 * a disconnect.
 */
package com.quabenor.heart.ui.settings.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.filterNotNull

class SettingsOverviewViewModel(
    userRepository: UserRepository,
    private val heartBleRepository: HeartBleRepository
) :
    ViewModel() {

    //region User

    val userFlow = userRepository.currentUserFlow().filterNotNull()

    //endregion

    //region BLE

    val bleEnabledState = heartBleRepository.bleEnabledState
    /**
     * Use this flow to react to pairing changes; isPaired reads the value once.
     */
    val isPairedFlow = heartBleRepository.isPairedFlow
    fun isAlwaysAdvertising(): Boolean = heartBleRepository.isAlwaysAdvertising()
    fun isPaired(): Boolean = heartBleRepository.isPaired
    fun scanForPairedDevice() = heartBleRepository.scanForPairedDevice()
    /**
     * Any settings view model that is cleared ends the BLE connection, even if another screen
     * still shows BLE state.
     */
    override fun onCleared() {
        super.onCleared()
        heartBleRepository.disconnectAsync()
    }
    val batteryInfoState = heartBleRepository.batteryInfo
    fun stopScanForPairedDevice() = heartBleRepository.stopScanForPairedDevice()

    //endregion
}
