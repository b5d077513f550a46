/*
 * Exposes the user's color, the active partner's color and a flow of history messages for a touch
 * history list. Two coroutines started in init copy each non-null user and partner emission into
 * one shared UiState. historyMessages follows the active partner on its own. Selecting a message
 * only records it in that same state.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.models.HistoryMessage
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TouchMeaningHistoryListViewModel(
    userRepository: UserRepository,
    bondRepository: BondRepository,
    messagesRepository: MessagesRepository
) : ViewModel() {

    data class UiState(
        val userColor: Int = -1,
        val partnerColor: Int = -1,
        val selectHistoryMessage: HistoryMessage? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    init {
        viewModelScope.launch {
            // filterNotNull drops null users, so a null emission leaves the last known color in
            // place.
            userRepository.currentUserFlow().filterNotNull().collect { user ->
                _uiState.update {
                    it.copy(userColor = user.userProfile.color)
                }
            }
        }
        viewModelScope.launch {
            bondRepository.activePartner.filterNotNull().collect { partner ->
                _uiState.update {
                    it.copy(partnerColor = partner.color)
                }
            }
        }
    }

    // Switches to the message history of whichever partner is currently active
    @OptIn(ExperimentalCoroutinesApi::class)
    val historyMessages: Flow<List<HistoryMessage>> = bondRepository.activePartner.filterNotNull().flatMapLatest { partner ->
            messagesRepository.historyMessagesFlow(
                bondId = partner.bondId,
                historyLimitTimestamp = DateUtils.getHistoryLimitUnixTimestamp()
            )
        }

    fun selectHistoryMessage(historyMessage: HistoryMessage) {
        viewModelScope.launch {
            // update applies the copy atomically, so it cannot overwrite a color written at the
            // same time by the init collectors.
            _uiState.update { it.copy(selectHistoryMessage = historyMessage) }
        }
    }
}
