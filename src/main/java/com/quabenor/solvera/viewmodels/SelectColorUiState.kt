/*
 * Holds the colour-selection screen state as one immutable value, changed by copying it with new
 * fields.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.TouchItem

data class SelectColorUiState(
    val connected: Boolean = false,
    val isReceived: Boolean = false,
    val touchMessage: TouchItem? = null,
    val replaying: Boolean = false,
    val startColor: Int = -1,
    val endColor: Int = -1,
    val chosenStartColor: Int = -1,
    val chosenEndColor: Int = -1,
    val saveTouchResult: MeaningResult? = null
) {
    override fun toString(): String =
        "TouchMeaningSelectColorUiState(connected=$connected, isReceived=$isReceived, " +
            "touchMessage=$touchMessage, replaying=$replaying, startColor=$startColor, " +
            "endColor=$endColor, chosenStartColor=$chosenStartColor, chosenEndColor=$chosenEndColor, " +
            "saveTouchResult=$saveTouchResult)"
}
