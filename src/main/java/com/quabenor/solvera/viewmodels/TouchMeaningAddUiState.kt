/*
 * State for adding a touch meaning: colours default to 0, and no touch item is set.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.TouchItem

data class TouchMeaningAddUiState (
    val userColor: Int = 0,
    val partnerColor: Int = 0,
    val connected: Boolean = false,
    val isReceived: Boolean = false,
    val touchMessage: TouchItem? = null,
)
