/*
 * Holds the My People screen's partner list, one unbonding status and device-capability checks for
 * the UI. The checks read the stored device generation and ask the application. unbond moves the
 * status to Loading, then to None on success or to Error on failure. errorShown sets it back to
 * None once the UI has shown the error.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class MyPeopleViewModel(
    private val bondRepository: BondRepository,
    val bleBondPrefs: BleBondPrefs,
    val application: SolveRaApplication
) : ViewModel() {

    data class MyPeopleUiState(
        val unbondingState: UnbondingState = UnbondingState.None,
    )

    sealed class UnbondingState {
        data object None : UnbondingState()
        data object Loading : UnbondingState()
        data object Error : UnbondingState()
    }

    private val _uiState = MutableStateFlow(MyPeopleUiState())
    val uiState: StateFlow<MyPeopleUiState> = _uiState

    val partners = bondRepository.partnersFlow()

    fun errorShown() {
        viewModelScope.launch {
            _uiState.update { it.copy(unbondingState = UnbondingState.None) }
        }
    }

    val supportsMultiPartner: Boolean
        get() = application.supportsMultiPartner()

    fun isBt4WithMultiBondingSupport(): Boolean {
        // True only when the stored type is BT4 and the application also reports multi-bonding
        // support; other generations return false without asking the application.
        if (bleBondPrefs.solveRaDeviceType != SolveRaGeneration.BT4) {
            return false
        }
        if (application.isBt4WithMultiBondingSupport() == false) {
            return false
        }
        return true
    }

    fun isBtm(): Boolean {
        if (bleBondPrefs.solveRaDeviceType != SolveRaGeneration.BTM) {
            return false
        } else {
            return true
        }
    }

    fun unbond(bondId: String) {
        viewModelScope.launch {
            // A second call while Loading returns early, so only one cancelBond runs at a time.
            if (uiState.value.unbondingState == UnbondingState.Loading) {
                return@launch
            }

            _uiState.update { it.copy(unbondingState = UnbondingState.Loading) }

            try {
                bondRepository.cancelBond(bondId)

                _uiState.update { it.copy(unbondingState = UnbondingState.None) }
            } catch (t: Throwable) {
                Timber.e(t, "Un-bonding failed")
                _uiState.update { it.copy(unbondingState = UnbondingState.Error) }
            }
        }
    }
}
