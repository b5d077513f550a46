/*
 * Waiting-screen state; a null resendResult means no unseen resend outcome.
 */
package com.quabenor.heart.ui.waiting.viewmodels

data class WaitingHeartbeatUiState(
    val requestLocalId: Int? = null,
    val loading: Boolean = false,
    val resendResult: Boolean? = null,
)
