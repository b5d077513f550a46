/*
 * Holds the state for a tutorial step that lets the user try selecting a partner. It narrows the
 * repository's BLE event stream to menu-selection events and keeps the current user's profile
 * colour. The colour collector starts in init and runs in viewModelScope until the view model is
 * cleared. Toggling the tutorial menu is passed straight to the repository.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondtouchble.bluetooth.MenuIndexSelectedEvent
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TutorialSelectPartnerTryViewModel constructor(
    private val userRepository: UserRepository,
    private val bleBondRepository: BleBondRepository
) : ViewModel() {

    /**
     * Stays 0 until the first non-null user arrives, and only the init collector writes it.
     */
    var userColor: Int = 0
        private set

    /**
     * Passes on only MenuIndexSelectedEvent instances and drops every other BLE event type.
     */
    internal val onMenuIndexSelectedFlow: Flow<MenuIndexSelectedEvent> = bleBondRepository.bleEventFlow.filterIsInstance()

    init {
        // Keep the current user's profile colour in sync
        viewModelScope.launch {
            // Null users are skipped, so a null emission leaves the last known colour in place.
            userRepository.currentUserFlow().filterNotNull().map { it.userProfile.color }.collectLatest {
                userColor = it
            }
        }
    }

    fun setTutorialMenuEnabled(enabled: Boolean) {
        bleBondRepository.setTutorialMenuEnabled(enabled)
    }
}
