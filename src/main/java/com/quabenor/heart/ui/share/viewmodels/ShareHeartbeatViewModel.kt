/*
 * Shares a heartbeat item through the repository and publishes progress as a StateFlow.
 * shareHeartbeat sets loading, runs the repository call in viewModelScope, then records DONE or
 * ERROR from its Boolean result. resetShareState and shareAgain only rewrite the state and make no
 * repository call. The message sent is whatever the message field holds when the coroutine reads
 * it.
 */
package com.quabenor.heart.ui.share.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.repository.HeartbeatItemRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ShareHeartbeatViewModel @Inject constructor(
    private val heartbeatItemRepository: HeartbeatItemRepository,
) : ViewModel() {

    /**
     * Free text passed to the repository as the share message; it is kept outside uiState, so
     * changes to it emit nothing.
     */
    var message = ""

    private val _uiState = MutableStateFlow(ShareHeartbeatUiState())
    val uiState: StateFlow<ShareHeartbeatUiState> = _uiState

    fun getByLocalIdFlow(localId: Int): Flow<HeartbeatItem> = heartbeatItemRepository.getByLocalIdFlow(localId)

    fun resetShareState() {
        _uiState.update {
            it.copy(sharingState = SharingState.NONE)
        }
    }

    fun shareAgain() {
        // Sets loading and TRY_AGAIN without starting a share, so loading stays true until a later
        // update clears it.
        _uiState.update {
            it.copy(loading = true, sharingState = SharingState.TRY_AGAIN)
        }
    }

    fun shareHeartbeat(toUser: String, localId: Int, notify: Boolean) {
        _uiState.update {
            // Clearing sharingState first stops an earlier DONE or ERROR from being seen again
            // while the new request runs.
            it.copy(loading = true, sharingState = SharingState.NONE)
        }
        viewModelScope.launch {
            val ok = heartbeatItemRepository.share(
                message,
                toUser,
                localId,
                notify
            )
            _uiState.update {
                // Loading is cleared on both outcomes, and a false return from share maps to
                // ERROR.
                it.copy(loading = false, sharingState = if (ok) SharingState.DONE else SharingState.ERROR)
            }
        }
    }
}
