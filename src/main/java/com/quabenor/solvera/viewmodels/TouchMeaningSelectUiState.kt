package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.TouchItem

/**
 * Every field has a default, so TouchMeaningSelectUiState() gives a disconnected, empty starting
 * screen state.
 */
data class TouchMeaningSelectUiState(
    val userColor: Int = 0,
    val partnerColor: Int = 0,
    val connected: Boolean = false,
    val isReceived: Boolean = false,
    val touchMessage: TouchItem? = null,
    val recommendations: List<String> = listOf(),
)
