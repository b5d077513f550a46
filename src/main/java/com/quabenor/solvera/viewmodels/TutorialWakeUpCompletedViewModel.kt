/*
 * Ends the wake-up tutorial step: reports whether the application supports multiple partners, and
 * saves the wake-up state as done before enabling the send-touch step in tutorial preferences.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.repository.TutorialPreferencesRepository
import com.quabenor.solvera.repository.TutorialState
import kotlinx.coroutines.launch

class TutorialWakeUpCompletedViewModel(
    val tutorialPreferencesRepository: TutorialPreferencesRepository,
    private val solveRaApplication: SolveRaApplication
): ViewModel() {
    /**
     * Asked of the application on every read, not cached.
     */
    val isMultiPartner: Boolean
        get() = solveRaApplication.supportsMultiPartner()

    /**
     * Marking the wake-up Tutorial as done and the send-touch tutorial is now enabled
     */
    fun markWakeUpTutorialStateAsDone() {
        viewModelScope.launch {
            tutorialPreferencesRepository.saveWakeUpStateIfNeeded(TutorialState.DONE)
            // Runs in the same coroutine, so it starts only after the wake-up save returns.
            tutorialPreferencesRepository.saveSendTouchStateIfNeeded(TutorialState.ENABLED)
        }
    }
}
