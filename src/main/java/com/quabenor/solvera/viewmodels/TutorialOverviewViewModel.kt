/*
 * Exposes the tutorial preferences flow and whether the application supports multiple partners,
 * passing both through from the repository and application unchanged.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.repository.TutorialPreferencesRepository

class TutorialOverviewViewModel(
    val tutorialPreferencesRepository: TutorialPreferencesRepository,
    private val solveRaApplication: SolveRaApplication,
) : ViewModel() {
    val tutorialPreferencesFlow = tutorialPreferencesRepository.tutorialPreferencesFlow

    fun isMultiPartner(): Boolean {
        return solveRaApplication.supportsMultiPartner()
    }
}
