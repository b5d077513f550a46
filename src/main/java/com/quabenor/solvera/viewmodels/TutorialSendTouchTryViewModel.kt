/*
 * Splits a Bluetooth bond repository's state stream into connection, touching and waiting-touch
 * flows, and caches the current user's profile color for synchronous reads. The color collection
 * starts at construction in viewModelScope and runs until the ViewModel is cleared.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TutorialSendTouchTryViewModel(
    private val userRepository: UserRepository,
    private val bleBondRepository: BleBondRepository
) : ViewModel() {

    /**
     * Stays 0 until the first non-null user arrives, so getUserColor returns 0 before then.
     */
    private var userColor: Int = 0

    var hasTouched = false

    fun getUserColor(): Int = userColor

    /**
     * Each mapped flow is cold: every collector maps the repository's state stream on its own.
     */
    val connectionStateFlow: Flow<ConnectionState> = bleBondRepository.bleStateFlow.map { it.connectionState }

    val isTouchingFlow = bleBondRepository.bleStateFlow.map { it.isTouching }

    val waitingTouchFlow = bleBondRepository.bleStateFlow.map { it.waitingTouch }

    init {
        viewModelScope.launch {
            userRepository.currentUserFlow()
                .filterNotNull()
                .distinctUntilChanged()
                .map { it.userProfile.color }
                .collectLatest { color ->
                    userColor = color
                }
        }
    }

    fun setTutorialModeEnabled(enabled: Boolean) {
        bleBondRepository.setTutorialMenuEnabled(enabled)
    }
}
