/*
 * Drives the paired-device profile setup as a sequence of InfoState steps published through
 * infoState, and progress turns each step into a number for a progress indicator. On creation it
 * loads the current user and skips the colour step when a colour is already set. The device
 * generation decides whether the bracelet step appears. Back navigation walks the same path in
 * reverse, limited by allowBackToColor.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.launch

class ProfileSetupPairedViewModel(
    private val userRepository: UserRepository,
    private val bleBondPrefs: BleBondPrefs,
) : ViewModel() {
    // True only when the colour step was shown, so back from the bracelet step may return to it
    var allowBackToColor = false
        private set

    var infoState = MutableLiveData<InfoState>()

    init {
        viewModelScope.launch {
            val user = getUser()
            // A non-zero colour counts as already chosen, so the flow starts past Color; a colour
            // of 0 shows Color first and allows returning to it.
            if (user.userProfile.color != 0) {
                allowBackToColor = false
                // If no current user exists, getUser throws IllegalStateException, which fails
                // this launched coroutine before any state is set.
                goToBraceletOnFragment()
            } else {
                allowBackToColor = true
                infoState.value = InfoState.Color
            }
        }
    }

    sealed class InfoState {
        data object Color : InfoState()
        data object BraceletOn : InfoState()
        data object Vibration : InfoState()
        data object Done : InfoState()
    }

    /**
     * Done maps to 6 like Vibration, so finishing the setup does not advance the indicator past
     * the vibration step.
     */
    val progress = infoState.map {
        when (it) {
            InfoState.Color -> 4
            InfoState.BraceletOn -> 5
            InfoState.Vibration -> 6
            InfoState.Done -> 6
        }
    }.asFlow()

    private suspend fun getUser(): User {
        return userRepository.getCurrentUser()
            ?: throw IllegalStateException("User cannot be null")
    }

    val solveRaDeviceType get() = bleBondPrefs.solveRaDeviceType

    /**
     * Only BTM devices get the BraceletOn step; any other generation goes straight to Vibration.
     */
    fun goToBraceletOnFragment() {
        if (solveRaDeviceType == SolveRaGeneration.BTM) {
            infoState.value = InfoState.BraceletOn
        } else {
            infoState.value = InfoState.Vibration
        }
    }

    fun goToVibrationFragment() {
        infoState.value = InfoState.Vibration
    }

    /**
     * From Color, from Done, or before init has set a state, back is ignored here and infoState
     * keeps its value.
     */
    fun onBackPressed() {
        when (infoState.value) {
            InfoState.BraceletOn -> {
                if (allowBackToColor) {
                    infoState.value = InfoState.Color
                }
            }
            InfoState.Vibration -> {
                // This mirrors goToBraceletOnFragment, so a non-BTM device skips the bracelet step
                // on the way back too.
                if (solveRaDeviceType == SolveRaGeneration.BTM) {
                    infoState.value = InfoState.BraceletOn
                } else if (allowBackToColor) {
                    infoState.value = InfoState.Color
                }
            }
            else -> {
            }
        }
    }

    fun onProfileSetupDone() {
        infoState.value = InfoState.Done
    }
}
