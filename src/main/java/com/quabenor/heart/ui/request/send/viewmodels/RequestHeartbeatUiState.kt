/*
 * Snapshot of the request screen, where a null requestResult means there is no outcome left to
 * show.
 */
package com.quabenor.heart.ui.request.send.viewmodels

internal data class RequestHeartbeatUiState(
    val email: String = "",
    val loading: Boolean = false,
    val requestResult: Boolean? = null
)
