package com.quabenor.solvera.viewmodels

import analytics.BondAnalytics
import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.launch

class ProfileSetupColorViewModel(
        private val userRepository: UserRepository,
        private val bleBondClient: BleBondClient,
        private val bondAnalytics: BondAnalytics) : ViewModel() {

    @ColorInt
    var selectedColor: Int = 0
        private set

    fun setColor(@ColorInt color: Int, setBraceletColor: Boolean = true) {
        selectedColor = color
        // Passing false only records the selection, without writing it to the bracelet.
        if (setBraceletColor){
            bleBondClient.setColor(color)
        }
    }

    fun disableColor() {
        bleBondClient.disableColor()
    }

    suspend fun saveColor() {
        val color = selectedColor

        //Log event
        bondAnalytics.updateProfile(mapOf("light_color" to color))

        //Save color on the user profile
        userRepository.updateUserColor(color)
        //Don't wait for saving the profile on the server
        viewModelScope.launch {
            //Write the user profile, which stores the color, to the server
            userRepository.updateUserOnServer()
        }
    }

    suspend fun getUser(): User {
        // Throws IllegalStateException when there is no current user.
        return userRepository.getCurrentUser() ?: error("User cannot be null")
    }
}
