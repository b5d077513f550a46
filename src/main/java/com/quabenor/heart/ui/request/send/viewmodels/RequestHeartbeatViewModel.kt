/*
 * Keeps the request screen's state in a single StateFlow and sends at most one repository request
 * for each sendRequest call. The UI pushes typed text through setEmail, triggers sendRequest, then
 * calls requestResultSeen once the outcome has been shown so it is not shown again.
 */
package com.quabenor.heart.ui.request.send.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondcommon.helpers.isValidEmail
import com.quabenor.heart.repository.RequestRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RequestHeartbeatViewModel(
    private val requestRepository: RequestRepository
) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow(RequestHeartbeatUiState())
    val uiStateFlow: StateFlow<RequestHeartbeatUiState> = _uiStateFlow

    fun requestResultSeen() {
        _uiStateFlow.update { it.copy(requestResult = null) }
    }

    fun sendRequest() {
        viewModelScope.launch {
            // The email is read when the coroutine starts, so it is the value present at launch.
            val email = _uiStateFlow.value.email
            // An invalid address is dropped silently, so neither the loading flag nor a result is
            // emitted.
            if (!isValidEmail(email)) return@launch

            _uiStateFlow.update { it.copy(loading = true) }
            val success = requestRepository.sendRequest(toUserEmail = email)
            // Both fields change in one update, so observers never see loading cleared without a
            // result.
            _uiStateFlow.update { it.copy(loading = false, requestResult = success) }
        }
    }

    fun setEmail(newEmail: String) {
        // The address is stored lowercased, so the field and the request both use the lowercased
        // form.
        val lowercaseEmail = newEmail.lowercase()
        _uiStateFlow.update { it.copy(email = lowercaseEmail) }
    }
}
