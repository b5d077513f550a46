/*
 * Exposes the bond's BLE state and the current user as flows for a settings screen, and passes
 * unpair and firmware-version requests straight to the BLE client. It keeps no state of its own.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleState
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

class BondSettingsViewModel(
    private val userRepository: UserRepository,
    private val bleBondClient: BleBondClient,
) : ViewModel() {

    val bleStateFlow: StateFlow<BondBleState> = bleBondClient.stateFlow

    /**
     * Null users from the repository are dropped, so collectors get nothing until a user exists.
     */
    val userFlow: Flow<User> = userRepository.currentUserFlow().filterNotNull()

    fun forgetBond() {
        bleBondClient.unpair()
    }

    fun getFirmwareVersion(): String {
        return bleBondClient.getFirmwareVersion()
    }
}
