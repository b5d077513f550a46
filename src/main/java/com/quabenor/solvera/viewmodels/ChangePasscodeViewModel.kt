/*
 * Runs a change-passcode flow as a step held in a StateFlow. It starts at EnterPasscodeState, or
 * at EnterNewPasscodeState when the navigation route marks the user as already validated. Callers
 * check input with isCurrentPasscode, move between steps with setState and store the result with
 * setNewPasscode. The ViewModel enforces no order between steps.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.quabenor.solvera.Destination
import com.quabenor.solvera.helpers.PasscodeManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class ChangePasscodeViewModel(
    savedStateHandle: SavedStateHandle,
    private val privateSpaceHelper: PasscodeManager
) :
    ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    init {
        val validated = savedStateHandle.toRoute<Destination.ChangePasscode>().validated
        if (validated) {
            setState(PasscodeState.EnterNewPasscodeState)
        }
    }

    fun isCurrentPasscode(passcode: String): Boolean {
        // compareTo returning 0 means an exact string match. If no passcode is stored, the safe
        // call gives null, which is not 0, so the result is false.
        return privateSpaceHelper.getPasscode()?.compareTo(passcode) == 0
    }

    fun setNewPasscode(passcode: String) {
        privateSpaceHelper.setPasscode(passcode)
    }

    data class UiState(
        val state: PasscodeState = PasscodeState.EnterPasscodeState
    )

    sealed class PasscodeState {
        data object EnterPasscodeState : PasscodeState() {
            override fun toString(): String = "EnterPasscode"
        }

        data object EnterNewPasscodeState : PasscodeState() {
            override fun toString(): String = "EnterNewPasscode"
        }

        /**
         * This is the only step that carries data: the new passcode string entered before this
         * step.
         */
        data class ConfirmPasscode(
            val newPasscode: String
        ) : PasscodeState()

        data object DonePasscodeState : PasscodeState() {
            override fun toString(): String = "Done"
        }
    }

    fun setState(newState: PasscodeState) {
        // Any state may replace any other. The copy keeps other UiState fields, though UiState
        // currently has only this one.
        _uiState.update { it.copy(state = newState) }
    }
}
