/*
 * Holds the vibration strength and balance level being edited, loads them once from the current
 * user, and writes them back only when saveUser is called. The sendVibration flag tells the screen
 * that a new strength should be played on the device. A strength change raises the flag, and a
 * balance change or vibrationSent lowers it. Calls about the colour indicator and single
 * vibrations go straight to the BLE client.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VibrationSettingsViewModel (
    private val userRepository: UserRepository,
    private val bleBondClient: BleBondClient,
): ViewModel() {
    data class VibrationState(
        val vibration: Int = 58,
        val balanceLevel: Int = 2,
        val sendVibration: Boolean = false,
    )

    private val _vibrationState = MutableStateFlow(VibrationState())
    val vibrationState: StateFlow<VibrationState> = _vibrationState
    private var initialVibration = 0

    init {
        viewModelScope.launch {
            userRepository.getCurrentUser()?.let {
                // Loaded values replace the defaults of 58 and 2 and raise sendVibration. If there
                // is no current user, the defaults stay and sendVibration stays false.
                _vibrationState.value = VibrationState(it.vibration, it.vibrationBalanceLevel, true)
                initialVibration = it.vibration
            }
        }
    }

    fun activateTutorialBottomIndicator(color: Int) {
        bleBondClient.activateTutorialBottomIndicator(color)
    }

    fun disableColor() {
        bleBondClient.disableColor()
    }

    fun saveUser() {
        viewModelScope.launch {
            val vibration = _vibrationState.value.vibration
            val balanceLevel = _vibrationState.value.balanceLevel
            userRepository.updateUserVibration(
                vibration, balanceLevel
            )
        }
    }

    fun sendSingleVibration(vibrationLevel: Int, balanceLevel: Int){
        bleBondClient.sendSingleVibration(vibrationLevel, balanceLevel)
    }

    fun setBalanceLevel(balanceLevel: Int) {
         // Setting the same level again is ignored, so the flag is left as it was.
         if(_vibrationState.value.balanceLevel != balanceLevel){
            _vibrationState.update { currentState ->
                 currentState.copy(
                     balanceLevel = balanceLevel,
                     sendVibration = false
                 )
            }
         }
    }

    fun setVibration(vibration: Int) {
        // For example, moving from 58 to 60 sets sendVibration to true, and passing 60 again
        // leaves the flag unchanged.
        if (_vibrationState.value.vibration != vibration){
            _vibrationState.update { currentState ->
                currentState.copy(vibration = vibration, sendVibration = true)
            }
        }
    }

    fun vibrationSent(){
        _vibrationState.update { currentState ->
            currentState.copy(sendVibration = false)
        }
    }
}
