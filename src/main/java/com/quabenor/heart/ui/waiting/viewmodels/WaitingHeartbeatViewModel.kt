/*
 * Keeps the waiting screen's state in a StateFlow and runs request work on viewModelScope.
 * setRequestLocalId must run before sendAgain. sendAgain sets loading, waits for the repository's
 * resend and then stores its result. The view calls resendResultSeen once it has handled that
 * result, so it is not shown twice.
 */
package com.quabenor.heart.ui.waiting.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.heart.repository.RequestRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WaitingHeartbeatViewModel(private val requestRepository: RequestRepository) : ViewModel() {
    private val _uiStateFlow = MutableStateFlow(WaitingHeartbeatUiState())
    val uiStateFlow: StateFlow<WaitingHeartbeatUiState> = _uiStateFlow

    fun setRequestLocalId(localId: Int) {
        _uiStateFlow.update { currentState ->
            currentState.copy(requestLocalId = localId)
        }
    }

    fun sendAgain() {
        viewModelScope.launch {
            // A missing id throws inside the launched coroutine, not at the call site, so the
            // caller cannot catch it.
            val requestLocalId = uiStateFlow.value.requestLocalId
                ?: throw Exception("Invalid request local Id")
            _uiStateFlow.update { currentState ->
                currentState.copy(loading = true)
            }
            val resendResult = requestRepository.sendAgain(requestLocalId)
            _uiStateFlow.update { currentState ->
                currentState.copy(resendResult = resendResult, loading = false)
            }
        }
    }

    fun resendResultSeen() {
        _uiStateFlow.update { currentState ->
            currentState.copy(resendResult = null)
        }
    }

    /**
     * Rejects the given id, which need not match requestLocalId. The UI state is left unchanged.
     */
    fun cancel(localId: Int) {
        viewModelScope.launch {
            requestRepository.reject(localId)
        }
    }

}
