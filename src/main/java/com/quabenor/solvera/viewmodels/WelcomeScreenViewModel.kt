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
     * Decoded once, at construction. The cast throws if the decoded route is not PrivateSpaceOobe.
     */
    val showWelcomeScreen: Boolean =
        (savedStateHandle
            .toRoute(Destination.PrivateSpaceOobe::class) as Destination.PrivateSpaceOobe)
            .showWelcomeScreen

    /**
     * Persists the flag through the private-space preferences.
     */
    fun setOobeComplete() {
        bondAppPrefs.privateSpace.oobeComplete = true
    }
}
