/*
 * Backs a user settings screen. It streams the current user and the preferred temperature unit,
 * and keeps the sharing toggle as a local field until flush runs. Unless skipFlush is set, flush
 * uploads the profile. It also pushes the sharing change and reports it to analytics, but only
 * when the field differs from the stored preference. Repository calls run in viewModelScope, so
 * they are cancelled when the view model is cleared.
 */
package com.quabenor.solvera.viewmodels

import analytics.BondAnalytics
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.TemperatureFormatter
import com.quabenor.solvera.helpers.TemperatureUnit
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.UserDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsUserViewModel(
    private val userRepository: UserRepository,
    private val userDetailsRepository: UserDetailsRepository,
    private val bondAppPrefs: BondAppPrefs,
    private val bondAnalytics: BondAnalytics
) : ViewModel() {

    val userFlow: Flow<User> = userRepository.currentUserFlow().filterNotNull()

    /**
     * When true, flush returns at once, with no upload, sharing call or analytics event.
     */
    var skipFlush = false

    /**
     * Read from preferences once at construction; flush compares it with the stored value to
     * detect a change.
     */
    var isSharingEnabled = bondAppPrefs.location.sharingEnabled

    // Falls back to the default unit when the stored unit string is not recognised
    val temperatureUnitFlow: Flow<TemperatureUnit> =
        bondAppPrefs
            .personal
            .temperatureUnitFlow(true)
            .map { TemperatureUnit.fromUnitString(it) ?: TemperatureFormatter.getDefaultTemperatureUnit() }

    private fun disableUserSharing() {
        viewModelScope.launch {
            userDetailsRepository.disableUserSharing()
        }
    }

    private fun enableUserSharing() {
        viewModelScope.launch {
            userDetailsRepository.enableUserSharing()
        }
    }

    private fun uploadUserProfileIfNeeded() {
        viewModelScope.launch {
            userRepository.updateUserOnServer()
        }
    }

    /**
     * Awaits deletion inside viewModelScope and returns deleteUser's result.
     */
    suspend fun delete(): Boolean {
        return viewModelScope.async { userRepository.deleteUser() }.await()
    }

    fun flush() {
        Timber.d("Flush called, skipping: $skipFlush")
        if (skipFlush) {
            return
        }
        // Runs on every flush that is not skipped, whether or not sharing changed.
        uploadUserProfileIfNeeded()
        // For example, a stored false with the field set to true leads to enableUserSharing and an
        // analytics value of true; equal values send nothing.
        if (bondAppPrefs.location.sharingEnabled != isSharingEnabled) {
            if (isSharingEnabled) {
                enableUserSharing()
            } else {
                disableUserSharing()
            }
            bondAnalytics.updateProfile(mapOf("share_data_enabled" to isSharingEnabled))
        }
    }

    fun logoutUser() {
        userRepository.logoutUser()
    }

    fun saveUserPhoto(photoUri: Uri) {
        viewModelScope.launch {
            userRepository.updateUserPhoto(photoUri)
        }
    }
}
