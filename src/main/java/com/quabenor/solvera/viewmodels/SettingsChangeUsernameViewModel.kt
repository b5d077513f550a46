/*
 * Exposes the current user's flow and saves a new username in the view model's scope, so clearing
 * the view model cancels a save still running.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.launch

class SettingsChangeUsernameViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    val userFlow = userRepository.currentUserFlow()

    fun saveUsername(name: String) {
        viewModelScope.launch {
            userRepository.updateUserName(name)
        }
    }
}
