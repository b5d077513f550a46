/*
 * Holds a loading flag and an optional SetupStep, both unset by default.
 */
package com.quabenor.solvera.viewmodels

data class KickOffUiState(val isLoading: Boolean = false, val navigate: SetupStep? = null)
