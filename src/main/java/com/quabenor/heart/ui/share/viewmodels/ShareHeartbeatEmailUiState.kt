/*
 * Immutable email state for sharing, starting with an empty address.
 */
package com.quabenor.heart.ui.share.viewmodels

data class ShareHeartbeatEmailUiState(
    val email: String = ""
)
