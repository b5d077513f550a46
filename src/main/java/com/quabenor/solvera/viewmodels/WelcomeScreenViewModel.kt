/*
 * Reads the welcome-screen flag from the typed PrivateSpaceOobe route in the saved state, and
 * records in app preferences that private-space onboarding is complete.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quabenor.solvera.Destination
import com.quabenor.solvera.helpers.BondAppPrefs
import androidx.navigation.toRoute

class WelcomeScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val bondAppPrefs: BondAppPrefs,
) : ViewModel() {
    /**
     * Decoded once, at construction.
     */
    val showWelcomeScreen: Boolean =
        savedStateHandle
            .toRoute(Destination.PrivateSpaceOobe::class)
            .showWelcomeScreen

    /**
     * Only ever sets the flag to true; this view model never clears it or reads it back.
     */
    fun setOobeComplete() {
        bondAppPrefs.privateSpace.oobeComplete = true
    }
}
