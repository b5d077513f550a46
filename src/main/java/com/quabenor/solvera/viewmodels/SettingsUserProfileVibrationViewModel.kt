/*
 * Loads the current user's vibration level and colour into a StateFlow. It sends a BLE preview
 * vibration as the picker changes and saves the level only if it changed. sendFirstVibration is
 * false until the user loads, becomes true once loaded, and is cleared after the first vibration
 * is sent. saveUser compares against initialVibration, which stays 0 until the load finishes.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.helpers.VibrationHelper
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SettingsUserProfileVibrationViewModel(
    private val userRepository: UserRepository,
    private val bleBondClient: BleBondClient,
    private val bleBondPrefs: BleBondPrefs
) : ViewModel() {

    private val _vibrationFlow: MutableStateFlow<VibrationData> =
        MutableStateFlow(VibrationData(0, 0, false))
    val vibrationFlow: StateFlow<VibrationData> = _vibrationFlow.asStateFlow()
    private var initialVibration: Int = 0

    init {
        viewModelScope.launch {
            val currentUser = userRepository.getCurrentUser() ?: return@launch
            _vibrationFlow.value =
                VibrationData(currentUser.vibration, currentUser.userProfile.color, true)
            initialVibration = currentUser.vibration
        }
    }

    fun onVibrationChanged(level: Int) {
        // With no stored device type, the picker change is dropped entirely, with no state update
        // and no send.
        val deviceType = bleBondPrefs.solveRaDeviceType ?: return
        // The stored value is the device-specific conversion, not the raw picker level.
        val vibration = VibrationHelper.vibrationFromPickerValue(level, deviceType)
        _vibrationFlow.update { it.copy(vibration = vibration) }
        // This reads the state after the update, so the new vibration is sent with the loaded user
        // colour.
        vibrationFlow.value.run {
            bleBondClient.sendSingleColorVibration(vibration, userColor)
        }
    }

    fun saveUser() {
        // For example, if 3 was loaded and the picker ends back at 3, nothing is written.
        if (initialVibration != vibrationFlow.value.vibration) {
            viewModelScope.launch {
                userRepository.updateUserVibration(vibrationFlow.value.vibration)
            }
        }
    }

    fun sendFirstVibration() {
        val deviceType = bleBondPrefs.solveRaDeviceType ?: return
        // Falls back to a device default when the current value is not valid for this device type.
        val vibrationForWearing =
            VibrationHelper.getValidOrDefaultVibration(vibrationFlow.value.vibration, deviceType)
        bleBondClient.sendSingleColorVibration(vibrationForWearing, vibrationFlow.value.userColor)
        _vibrationFlow.update { it.copy(sendFirstVibration = false) }
    }

    data class VibrationData(
        val vibration: Int,
        val userColor: Int,
        val sendFirstVibration: Boolean
    )
}
