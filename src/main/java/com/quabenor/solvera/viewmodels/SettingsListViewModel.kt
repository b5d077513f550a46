/*
 * Gives a settings screen the Bluetooth bond state, the current user, the active partner's bond id
 * and whether multiple partners are supported. The bond id is copied into its own StateFlow by a
 * collector started in init on viewModelScope, so it runs until the ViewModel is cleared.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleState
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SettingsListViewModel(
    userRepository: UserRepository,
    bondRepository: BondRepository,
    private val bleBondClient: BleBondClient,
    private val application: SolveRaApplication
) : ViewModel() {

    /**
     * Passes the client's flow through unchanged, so BleBondClient owns this state.
     */
    val bleStateFlow: StateFlow<BondBleState> = bleBondClient.stateFlow

    val userFlow: Flow<User> = userRepository.currentUserFlow().filterNotNull()

    /**
     * Stays empty until an active partner arrives; a null partner keeps the last id.
     */
    private val _activePartnerBondId = MutableStateFlow("")
    val activePartnerBondId: StateFlow<String> = _activePartnerBondId.asStateFlow()

    init {
        bondRepository.activePartner
            .filterNotNull()
            .map { it.bondId }
            .onEach { _activePartnerBondId.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Asks the application on every call; the answer is not cached.
     */
    fun isMultiPartner() = application.supportsMultiPartner()
}
