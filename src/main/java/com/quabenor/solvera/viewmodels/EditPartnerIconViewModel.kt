/*
 * Loads and saves the partner icon for one bond, whose id is read from the route the screen was
 * opened with.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.quabenor.solvera.Destination
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.launch

class EditPartnerIconViewModel(
    savedStateHandle: SavedStateHandle,
    private val bondRepository: BondRepository
) : ViewModel() {

    val bondId: String = savedStateHandle.toRoute<Destination.MyPeopleSelectIcon>().bondId

    /**
     * Null when no partner exists or any link in the settings chain is null.
     */
    suspend fun getPartnerBondIcon(): String? {
        return bondRepository.getPartnerByBondId(bondId)?.bondInfo?.partnerSettings?.bondIcon
    }

    fun updateIcon(bondIcon: String) {
        // Fire-and-forget: callers get no result or error back.
        viewModelScope.launch {
            bondRepository.updatePartnerSettings(
                bondId = bondId,
                bondIcon = bondIcon
            )
        }
    }
}
