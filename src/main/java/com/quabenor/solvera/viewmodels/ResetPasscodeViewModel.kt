/*
 * A StateFlow of UiState drives a passcode-reset screen by holding the current user's email and a
 * reset status. At construction, a coroutine in viewModelScope starts copying each email from the
 * user flow into that state. resetPassCode moves the status to LOADING and then to SUCCESS or
 * ERROR. Both writers use update with copy, so each changes only its own field.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.PassCodeRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class ResetPasscodeViewModel(
    userRepository: UserRepository,
    private val passCodeRepository: PassCodeRepository
) : ViewModel() {

    private val userFlow: Flow<User?> = userRepository.currentUserFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    data class UiState(
        val userEmail: String = "",
        val resetStatus: ResetStatus = ResetStatus.NONE
    )

    enum class ResetStatus {
        NONE, LOADING, SUCCESS, ERROR
    }

    init {
        viewModelScope.launch {
            // A null user or a missing email is skipped, so userEmail keeps its last value, which
            // starts out empty.
            userFlow.filterNotNull()
                .mapNotNull { user -> user.email }
                .collect { email ->
                    _uiState.update { it.copy(userEmail = email) }
                }
        }
    }

    fun resetPassCode() {
        // Prevent multiple requests to be executed in parallel
        if (_uiState.value.resetStatus == ResetStatus.LOADING) return

        // The status is set before the launch, so a second call made before the coroutine runs
        // already sees LOADING and returns.
        _uiState.update {
            it.copy(resetStatus = ResetStatus.LOADING)
        }
        viewModelScope.launch {
            try {
                val success = passCodeRepository.resetPassCode()
                _uiState.update {
                    if (success) {
                        it.copy(resetStatus = ResetStatus.SUCCESS)
                    } else {
                        it.copy(resetStatus = ResetStatus.ERROR)
                    }
                }
            } catch (e: Throwable) {
                // A thrown exception is logged and shown as ERROR, the same as a false result from
                // the repository.
                Timber.e(e, "Error resetting pin code")
                _uiState.update {
                    it.copy(resetStatus = ResetStatus.ERROR)
                }
            }
        }
    }
}
