/*
 * Runs a two-entry passcode setup: the first code is held in memory, the second must match it
 * before the passcode manager stores it, and uiState tells the screen which step to show.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.helpers.PasscodeManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PasscodeViewModel(
    private val privateSpaceHelper: PasscodeManager
) : ViewModel() {

    sealed class PasscodeUiState {
        data object EnterPasscode : PasscodeUiState()
        data class ConfirmPasscode(val error: Boolean) : PasscodeUiState()
    }

    private var passcode: String? = null
    private val _uiState = MutableStateFlow<PasscodeUiState>(PasscodeUiState.EnterPasscode)
    val uiState = _uiState as StateFlow<PasscodeUiState>

    fun cleanError() {
        _uiState.value = PasscodeUiState.ConfirmPasscode(error = false)
    }

    fun cleanPasscode() {
        passcode = null
        _uiState.value = PasscodeUiState.EnterPasscode
    }

    /**
     * Returns false on the first entry and on a mismatch, true only on a match; e.g. 1234 then
     * 1243 flags an error and keeps 1234 for the next try.
     */
    fun onPasscode(code: String): Boolean {
        val current = passcode
        if (current == null) {
            passcode = code
            _uiState.value = PasscodeUiState.ConfirmPasscode(error = false)
            return false
        }

        return if (code == current) {
            privateSpaceHelper.setPasscode(code)
            true
        } else {
            _uiState.value = PasscodeUiState.ConfirmPasscode(error = true)
            false
        }
    }
}
