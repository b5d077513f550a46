/*
 * Tracks a partner chosen by bond id and lets the UI edit that partner's bond message.
 * setPartnerBondId feeds partnerBondId, and partner follows the repository flow for the latest id.
 * updateMessage reads that partner once, saves the message with the current time and reports
 * progress through uiState. bondMessageAndSuggestions pairs the repository's recommendations with
 * the stored message.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.threeten.bp.Instant

class DashboardMessageViewModel(
    private val bondRepository: BondRepository
) : ViewModel() {
    private val partnerBondId = MutableStateFlow("")
    fun setPartnerBondId(bondId: String) {
        partnerBondId.value = bondId
    }

    /**
     * flatMapLatest drops the flow for the previous id once a new id is set; until then it queries
     * with the initial empty string.
     */
    val partner = partnerBondId
        .flatMapLatest { bondId ->
            bondRepository.partnerFlowByBondId(bondId)
        }

    sealed class DashboardUiState {
        data object None : DashboardUiState()
        data object Loading : DashboardUiState()
        data object EditSuccess : DashboardUiState()
    }

    private val _uiState = MutableStateFlow<DashboardUiState>(DashboardUiState.None)
    val uiState: StateFlow<DashboardUiState> = _uiState

    fun updateMessage(bondMessage: String) {
        viewModelScope.launch {
            // A call made while a save is running returns at once, so a second tap during Loading
            // starts no second write.
            if (uiState.value == DashboardUiState.Loading) return@launch

            val currentPartner = partner.first()
            if (currentPartner != null) {
                _uiState.emit(DashboardUiState.Loading)
                try {
                    val setBondMessageSuccess = bondRepository.setBondMessage(
                        currentPartner.bondId,
                        bondMessage,
                        Instant.now().toEpochMilli()
                    )
                    if (setBondMessageSuccess) {
                        _uiState.emit(DashboardUiState.EditSuccess)
                    }
                } finally {
                    // Returns to None when the save reports false or throws; after a successful
                    // save, EditSuccess stays for the UI to see.
                    if (_uiState.value == DashboardUiState.Loading) {
                        _uiState.value = DashboardUiState.None
                    }
                }
            }
        }
    }

    private val bondMessage = partner
        .map { it?.bondInfo?.dashboardMessageInfo?.bondMessage }
    val bondMessageAndSuggestions = bondMessage.map {
        bondRepository.getBondMessageRecommendations() to it
    }
}
