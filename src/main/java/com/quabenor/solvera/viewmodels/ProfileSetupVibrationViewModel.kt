/*
 * Holds the vibration intensity and balance chosen during profile setup, plays them on the paired
 * device and saves them. sendVibration picks the BLE call from the device generation in prefs,
 * read again on each access. saveVibration reports the intensity to analytics and stores both
 * values through the user repository in a coroutine.
 */
package com.quabenor.solvera.viewmodels

import analytics.BondAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.launch

class ProfileSetupVibrationViewModel(
    private val userRepository: UserRepository,
    private val bleBondClient: BleBondClient,
    private val bondAnalytics: BondAnalytics,
    private val bleBondPrefs: BleBondPrefs
) : ViewModel() {

    /**
     * Reads the device type once, at construction, to pick the default intensity (58 for BTM, 60
     * otherwise). solveRaDeviceType has no backing field, so referencing it before its
     * declaration is fine.
     */
    var vibration = if (solveRaDeviceType == SolveRaGeneration.BTM) 58 else 60
    var vibrationBalance = 2

    /**
     * Has no backing field, so every read goes to the prefs and can change after construction,
     * unlike the default intensity picked once.
     */
    val solveRaDeviceType: SolveRaGeneration?
        get() = bleBondPrefs.solveRaDeviceType

    /**
     * Runs in a coroutine because the color lookup suspends; vibrationBalance is not sent on this
     * path.
     */
    private fun sendSingleColorVibration() {
        viewModelScope.launch {
            val userColor = getUserColor()
            bleBondClient.sendSingleColorVibration(vibration, userColor)
        }
    }

    private fun sendSingleVibration() {
        bleBondClient.sendSingleVibration(vibration, vibrationBalance)
    }

    fun activateTutorialBottomIndicator(color: Int) {
        bleBondClient.activateTutorialBottomIndicator(color)
    }

    fun disableColor() {
        bleBondClient.disableColor()
    }

    suspend fun getUserColor(): Int {
        // With no current user this throws, so sendSingleColorVibration's coroutine ends before
        // any BLE call.
        val user = userRepository.getCurrentUser() ?: throw IllegalStateException("User cannot be null")
        return user.userProfile.color
    }

    fun saveVibration() {
        bondAnalytics.updateProfile(
            mapOf(
                "touch_intensity" to vibration
            )
        )
        // Analytics is updated before this write runs, whether or not the write succeeds.
        viewModelScope.launch {
            userRepository.updateUserVibration(vibration, vibrationBalance)
        }
    }

    fun sendVibration() {
        if (solveRaDeviceType == SolveRaGeneration.BTM) sendSingleVibration() else sendSingleColorVibration()
    }
}
