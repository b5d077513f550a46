/*
 * Exposes a heartbeat item as a flow and shares its total count under the current user's profile
 * name, reporting the outcome as a state the UI clears with resetShareStatus.
 */
package com.quabenor.heart.ui.count.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.repository.HeartbeatItemRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HeartbeatCountViewModel(
    private val heartbeatRepository: HeartbeatItemRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    sealed class ShareUiState {
        data object ShareSuccess : ShareUiState()
        data object ShareError : ShareUiState()
        data object None : ShareUiState()
    }

    private val _uiState = MutableStateFlow<ShareUiState>(ShareUiState.None)
    val uiState: StateFlow<ShareUiState> = _uiState

    /**
     * Returns the repository flow directly, so the UI sees each later change to the item.
     */
    fun getByLocalIdFlow(localId: Int): Flow<HeartbeatItem?> {
        return heartbeatRepository.getByLocalIdFlow(localId)
    }

    /**
     * Returning to None lets a repeated outcome register as a new state, since StateFlow does not
     * emit a value equal to the current one.
     */
    fun resetShareStatus() {
        _uiState.update { ShareUiState.None }
    }

    fun shareTotalCount(localId: Int) {
        viewModelScope.launch {
            // With no current user, profile or name, the coroutine ends here and uiState stays
            // unchanged.
            val userName =
                userRepository.getCurrentUser()?.userProfile?.name ?: return@launch
            val success: Boolean =
                heartbeatRepository.shareHeartbeatTotalCount(
                    userName, localId
                )
            if (success) {
                _uiState.update { ShareUiState.ShareSuccess }
            } else {
                _uiState.update { ShareUiState.ShareError }
            }
        }
    }
}
