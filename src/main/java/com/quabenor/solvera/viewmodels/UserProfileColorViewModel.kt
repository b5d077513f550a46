/*
 * Loads the current user's colour and profile image details into a state flow on creation, lets
 * the screen change the colour in that state, and writes it back to the repository only when it
 * differs from the loaded one. Bracelet colour calls go straight to the BLE client and touch
 * neither the state nor the repository.
 */
package com.quabenor.solvera.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserProfileColorViewModel(
    private val userRepository: UserRepository,
    private val bleBondClient: BleBondClient
) : ViewModel() {

    data class ColorUiState(
        val color: Int = 0,
        val profileImageStorageInfo: ProfileImageStorageInfo? = null
    ) {
        override fun toString(): String =
            "SettingsColorUiInfo(color=$color, profileImageStorageInfo=$profileImageStorageInfo)"
    }

    private val _uiFlow = MutableStateFlow(ColorUiState())
    val uiFlow: StateFlow<ColorUiState> = _uiFlow.asStateFlow()

    /**
     * Colour read at load, which saveColor compares against; it stays 0 until the init coroutine
     * sets it.
     */
    private var initialColor: Int = 0

    init {
        viewModelScope.launch {
            // A missing user throws inside the launched coroutine, so the state keeps its
            // defaults.
            val currentUser =
                userRepository.getCurrentUser() ?: throw IllegalStateException("User cannot be null")
            initialColor = currentUser.userProfile.color
            _uiFlow.update {
                val photoUriToUpload: Uri? = currentUser.photoUriToUpload
                it.copy(
                    color = currentUser.userProfile.color,
                    profileImageStorageInfo =  ProfileImageStorageInfo(
                        firebaseId = currentUser.firebaseId,
                        version = currentUser.userProfile.version,
                        hasImage = currentUser.userProfile.hasImage,
                        photoUri = photoUriToUpload
                    )
                )
            }
        }
    }

    fun disableBraceletColor() {
        bleBondClient.disableColor()
    }

    fun enableBraceletColor(color: Int) {
        bleBondClient.setColor(color)
    }

    fun saveColor() {
        viewModelScope.launch {
            // Reads the latest colour set by setColor; for example, loaded 5 and then setColor(5)
            // again means no update is sent.
            val selectedColor = uiFlow.value.color
            if (selectedColor != initialColor) {
                userRepository.updateUserColor(selectedColor)
            }
        }
    }

    fun setColor(newColor: Int) {
        _uiFlow.update { it.copy(color = newColor) }
    }
}
