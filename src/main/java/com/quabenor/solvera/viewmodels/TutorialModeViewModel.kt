/*
 * Toggles tutorial mode as a pair: the repository's tutorial menu flag and the client's default
 * users. enterTutorialMode turns both on, and onCleared turns both off when the ViewModel is
 * discarded.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient

class TutorialModeViewModel(
    private val bleBondRepository: BleBondRepository,
    private val bleBondClient: BleBondClient
): ViewModel() {

    fun enterTutorialMode() {
        bleBondRepository.setTutorialMenuEnabled(true)
        bleBondClient.activateTutorialDefaultUsers()
    }

    override fun onCleared() {
        super.onCleared()
        bleBondRepository.setTutorialMenuEnabled(false)
        bleBondClient.disableTutorialDefaultUsers()
    }
}
