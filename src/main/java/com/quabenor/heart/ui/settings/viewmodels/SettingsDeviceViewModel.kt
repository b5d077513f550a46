/*
 * Backs the device settings screen by passing BLE queries and commands to HeartBleRepository and
 * exposing its enabled and battery state as they are. downgrade and unpair launch their work in
 * viewModelScope. unpair also joins its job, so its caller resumes only after the device is
 * forgotten and the heartbeat in use is cleared. Clearing the view model requests a disconnect.
 */
package com.quabenor.heart.ui.settings.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.DFU_DOWNGRADE_FILE_RES_ID
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import com.quabenor.solvera.heartble.bluetooth.dfu.ResDfuFile
import com.quabenor.heart.repository.HeartbeatItemRepository
import com.quabenor.heart.utils.HeartStateManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingsDeviceViewModel(
    private val heartBleRepository: HeartBleRepository,
    private val heartbeatItemRepository: HeartbeatItemRepository,
    private val heartAppPrefs: HeartStateManager,
) : ViewModel() {

    /**
     * App UI State
     */
    data class UiState(
        val showDowngrade: Boolean = false,
    )

    /**
     * Only this class writes the state; screens read it through uiState.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    fun downgrade() {
        // Fire-and-forget: the prompt is cleared only after updateDfu returns, so an exception
        // from it leaves the prompt stored.
        viewModelScope.launch {
            // start the DFU update with the bundled downgrade firmware
            heartBleRepository.updateDfu(ResDfuFile(DFU_DOWNGRADE_FILE_RES_ID))

            // clear dfu prompt status
            heartAppPrefs.heartDfuPrompt.clear()
        }
    }

    val bleEnabledState = heartBleRepository.bleEnabledState
    val batteryInfoState = heartBleRepository.batteryInfo

    override fun onCleared() {
        super.onCleared()
        // Leaving this screen drops the BLE connection; the overview view model does the same.
        heartBleRepository.disconnectAsync()
    }

    fun isPaired(): Boolean = heartBleRepository.isPaired

    fun scanForPairedDevice() = heartBleRepository.scanForPairedDevice()

    fun stopScanForPairedDevice() = heartBleRepository.stopScanForPairedDevice()

    init {
        viewModelScope.launch {
            // the resulting flow is not collected
            heartBleRepository.status.onEach {
                _uiState.value = UiState(showDowngrade = false)
            }
        }
    }


    fun isAlwaysAdvertising(): Boolean = heartBleRepository.isAlwaysAdvertising()



    suspend fun unpair() {
        // The steps run in viewModelScope, so cancelling the caller only cancels the join, not the
        // work. Forgetting the device comes before clearing the heartbeat in use.
        viewModelScope.launch {
            heartBleRepository.forgetDevice()
            heartbeatItemRepository.clearHeartbeatInUse()
        }.join()
    }
}
