/*
 * Immutable state for the touch-meaning edit screen; by default nothing is replaying and the
 * device is not connected.
 */
package com.quabenor.solvera.viewmodels

data class TouchMeaningEditUiState(
    val replaying: Boolean = false,
    val connected: Boolean = false,
    val editMeaningInfo: EditMeaningInfo = EditMeaningInfo(),
)
