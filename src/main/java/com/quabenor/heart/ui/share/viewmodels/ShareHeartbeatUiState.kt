/*
 * Immutable share progress, which defaults to not loading with sharingState NONE.
 */
package com.quabenor.heart.ui.share.viewmodels

data class ShareHeartbeatUiState(
    val loading: Boolean = false,
    val sharingState: SharingState = SharingState.NONE
)
