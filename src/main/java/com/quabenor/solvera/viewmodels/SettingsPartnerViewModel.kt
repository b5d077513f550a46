/*
 * Shows one partner for the bond named in the navigation route and lets the user cancel that bond.
 * The init block keeps the partner in uiState current from the repository flow, and unbond reads
 * that stored partner, moving status from NONE through LOADING to SUCCESS or ERROR.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.quabenor.solvera.Destination
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsPartnerViewModel(
    savedStateHandle: SavedStateHandle,
    private val bondRepository: BondRepository
) : ViewModel() {

    enum class UnbondStatus {
        NONE,
        LOADING,
        SUCCESS,
        ERROR
    }

    data class SettingsPartnerUiState(
        val status: UnbondStatus = UnbondStatus.NONE,
        val partner: Partner? = null
    )

    private val _uiState = MutableStateFlow(SettingsPartnerUiState())
    val uiState = _uiState as StateFlow<SettingsPartnerUiState>
    val bondId: String = savedStateHandle.toRoute<Destination.Partner>().bondId
    /**
     * Null until the repository flow first emits.
     */
    val partner get() = _uiState.value.partner

    init {
        bondRepository.partnerFlowByBondId(bondId)
            .onEach { partner -> _uiState.update { it.copy(partner = partner) } }
            .launchIn(viewModelScope)
    }

    fun unbond() {
        val partner = this.partner
        // Does nothing before the partner is loaded or while a cancel is running, so repeated taps
        // start only one request.
        if (partner == null || _uiState.value.status == UnbondStatus.LOADING) return

        _uiState.update { it.copy(status = UnbondStatus.LOADING) }
        viewModelScope.launch {
            try {
                bondRepository.cancelBond(partner.bondId)
                _uiState.update { it.copy(status = UnbondStatus.SUCCESS) }
            } catch (e: Throwable) {
                Timber.e(e, "Unbonding failed")
                _uiState.update { it.copy(status = UnbondStatus.ERROR) }
            }
        }
    }
}
