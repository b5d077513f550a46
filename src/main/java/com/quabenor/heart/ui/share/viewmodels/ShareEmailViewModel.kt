/*
 * Holds the email address typed on the share screen as observable state, and lowercases every
 * value that passes through setEmail.
 */
package com.quabenor.heart.ui.share.viewmodels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class ShareEmailViewModel @Inject constructor() : ViewModel() {

    private val _uiStateFlow = MutableStateFlow(ShareHeartbeatEmailUiState())
    val uiStateFlow: StateFlow<ShareHeartbeatEmailUiState> = _uiStateFlow

    fun setEmail(newEmail: String) {
        _uiStateFlow.update { it.copy(email = newEmail.lowercase()) }
    }
}
