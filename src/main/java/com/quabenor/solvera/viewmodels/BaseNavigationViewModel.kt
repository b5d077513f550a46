package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * This helps in supporting the different
 * multi partner aspects of the base screen
 */
class BaseNavigationViewModel(
    private val bondRepository: BondRepository,
    private val solveRaApplication: SolveRaApplication,
) : ViewModel() {

    /**
     * Determines whether multi partner is supported or not
     */
    val isMultiPartner: Boolean get() = solveRaApplication.supportsMultiPartner()

    /**
     * Returns all partners
     */
    suspend fun getPartners(): List<Partner> =
        bondRepository.getPartners()


    /**
     * The update runs in viewModelScope, so it is cancelled if the view model is cleared first.
     * Callers get no completion signal and should observe partnersFlow for the change.
     */
    fun setActivePartner(activeBondId: String) {
        viewModelScope.launch {
            bondRepository.updateActivePartner(activeBondId)
        }
    }

    /**
     * Provides all partners
     * in a Flow
     */
    val partnersFlow: Flow<List<Partner>> = bondRepository.partnersFlow()
}
