/*
 * Colour-meaning edit state, defaulting to disconnected, not replaying and a default
 * EditColorMeaningInfo.
 */
package com.quabenor.solvera.viewmodels

data class TouchMeaningEditColorUiState(
    val connected: Boolean = false,
    val replaying: Boolean = false,
    val editColorMeaningInfo: EditColorMeaningInfo = EditColorMeaningInfo(),
)
