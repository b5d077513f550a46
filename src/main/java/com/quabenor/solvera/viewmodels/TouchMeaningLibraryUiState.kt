/*
 * Screen state for a touch meaning library: two colors, a connection flag and the list items.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.adapters.TouchMeaningAdapter

data class TouchMeaningLibraryUiState(
    val userColor: Int = 0,
    val partnerColor: Int = 0,
    val connected: Boolean = false,
    val touchMeanings: List<TouchMeaningAdapter.TouchMeaningLibraryItem> = emptyList()
)
