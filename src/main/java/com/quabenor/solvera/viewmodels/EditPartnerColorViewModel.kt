/*
 * Backs a partner color picker by reading the bond id from the navigation route and loading the
 * partner's stored color from the repository. Color previews go separately to the Bluetooth
 * client.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.quabenor.solvera.Destination
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.launch

class EditPartnerColorViewModel(
    savedStateHandle: SavedStateHandle,
    private val bondRepository: BondRepository,
    private val bleBondClient: BleBondClient
) : ViewModel() {
    /**
     * This is decoded once from the typed MyPeopleSelectColor route, so this ViewModel only works
     * when opened through that destination.
     */
    val bondId: String = savedStateHandle.toRoute<Destination.MyPeopleSelectColor>().bondId

    suspend fun getPartnerBondColor(): Int? {
        return bondRepository.getPartnerByBondId(bondId)?.color
    }

    fun updateColor(bondColor: Int) {
        viewModelScope.launch {
            bondRepository.updatePartnerSettings(bondId, bondColor)
        }
    }

    /**
     * This sends the color to the device only. Nothing is saved to the repository unless
     * updateColor is also called.
     */
    fun setColor(selectedColor: Int) {
        bleBondClient.setColor(selectedColor)
    }

    fun disableColor() {
        bleBondClient.disableColor()
    }
}
