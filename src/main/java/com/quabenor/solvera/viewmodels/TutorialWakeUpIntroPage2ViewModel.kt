/*
 * Supports the second wake-up tutorial intro page. It reports whether the app supports more than
 * one partner and, when asked, saves the wake-up tutorial state as in progress.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.repository.TutorialPreferencesRepository
import com.quabenor.solvera.repository.TutorialState
import kotlinx.coroutines.launch

class TutorialWakeUpIntroPage2ViewModel(
    val tutorialPreferencesRepository: TutorialPreferencesRepository,
    private val solveRaApplication: SolveRaApplication,
) : ViewModel() {
    fun isMultiPartner() = solveRaApplication.supportsMultiPartner()

    fun markWakeUpTutorialStateAsInProgress() {
        // The save runs in viewModelScope, so this function returns before the save finishes, and
        // the save is cancelled if the view model is cleared first.
        viewModelScope.launch {
            tutorialPreferencesRepository.saveWakeUpStateIfNeeded(TutorialState.IN_PROGRESS)
        }
    }
}
