/*
 * Reads a reset token from the navigation route when created and publishes the result of checking
 * it as one status in a StateFlow. The status starts at LOADING. An empty token goes straight to
 * ERROR without a repository call. Otherwise the repository's boolean answer becomes SUCCESS or
 * ERROR, and any thrown exception is logged and also becomes ERROR.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.quabenor.solvera.Destination
import com.quabenor.solvera.repository.PassCodeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import timber.log.Timber

class ValidateResetPasscodeViewModel(
    savedStateHandle: SavedStateHandle,
    private val passCodeRepository: PassCodeRepository,
) : ViewModel() {

    data class UiState(
        val validateResetStatus: ValidateResetStatus = ValidateResetStatus.LOADING,
    )

    enum class ValidateResetStatus {
        LOADING,
        SUCCESS,
        ERROR,
    }

    private val _uiState = MutableStateFlow(
        UiState()
    )

    val uiState: StateFlow<UiState> = _uiState

    /**
     * Validation runs once for each ViewModel instance, so a screen that collects uiState again
     * after a configuration change sees the stored result and does not start a new request.
     */
    init {
        val token =
            savedStateHandle.toRoute<Destination.ResetPasscodeValidator>().token

        validatePassCode(token)
    }

    private fun validatePassCode(
        token: String
    ) {
        // An empty token cannot be checked, so ERROR is set at once and the repository is never
        // called.
        if (token.isEmpty()) {
            _uiState.update {
                it.copy(validateResetStatus = ValidateResetStatus.ERROR)
            }

            return
        }

        _uiState.update {
            it.copy(validateResetStatus = ValidateResetStatus.LOADING)
        }

        viewModelScope.launch {
            try {
                val isValidated =
                    passCodeRepository.validatePassCode(
                        token
                    )

                val newResetStatus = if (isValidated) {
                    ValidateResetStatus.SUCCESS
                } else {
                    ValidateResetStatus.ERROR
                }

                _uiState.update {
                    it.copy(validateResetStatus = newResetStatus)
                }

            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error validating pin code")

                _uiState.update {
                    it.copy(validateResetStatus = ValidateResetStatus.ERROR)
                }
            }
        }
    }
}
