/*
 * Handles account actions on the user settings screen. Name and photo edits are launched without
 * waiting, and each is pushed to the server after the local update. delete and logout forget the
 * paired device first and suspend until both steps finish.
 */
package com.quabenor.heart.ui.settings.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class SettingsUserViewModel(
    private val heartBleRepository: HeartBleRepository,
    private val userRepository: UserRepository
) :
    ViewModel() {

    //region User
    val userFlow = userRepository.currentUserFlow().filterNotNull()

    /**
     * Returns the Boolean from deleteUser. async in viewModelScope keeps the work running if the
     * caller is cancelled while awaiting.
     */
    suspend fun delete(): Boolean = viewModelScope.async {
        heartBleRepository.forgetDevice()
        userRepository.deleteUser()
    }.await()


    fun updateUserName(name: String) {
        viewModelScope.launch {
            userRepository.updateUserName(name)
            // Runs only after updateUserName returns, in the same coroutine.
            userRepository.updateUserOnServer()
        }
    }

    fun updateUserPhoto(uri: Uri) {
        viewModelScope.launch {
            userRepository.updateUserPhoto(uri)
            userRepository.updateUserOnServer()
        }
    }

    suspend fun logout() {
        // Joined so the caller can navigate away only after the device is forgotten and the user
        // is logged out.
        viewModelScope.launch {
            heartBleRepository.forgetDevice()
            userRepository.logoutUser()
        }.join()

    }

    //endregion
}
