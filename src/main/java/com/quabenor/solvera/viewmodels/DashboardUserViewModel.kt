/*
 * Builds one dashboard UI state from three sources: the current user, the BLE connection state and
 * the location-sharing preference. Each source is collected in init for the life of the view
 * model, and each collector writes only its own fields into the shared state. The connected flag
 * is written by two collectors that both derive it from the same connection state.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.models.SharingState
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class DashboardUserViewModel(
    userRepository: UserRepository,
    bleBondClient: BleBondClient,
    bondAppPrefs: BondAppPrefs,
    val solveRaApplication: SolveRaApplication,
) : ViewModel() {
    /**
     * Writes go through update, which retries the copy against the latest value, so collectors
     * changing different fields at the same time don't wipe out each other's changes.
     */
    private val _uiState = MutableStateFlow(DashboardUserState())
    val uiState: StateFlow<DashboardUserState> = _uiState

    private val userFlow: Flow<User> = userRepository.currentUserFlow().filterNotNull()
    /**
     * Only the connection part of the BLE state is kept, so the two collectors below react to the
     * connection and not to the whole BLE state.
     */
    private val connectionStateFlow: Flow<ConnectionState> = bleBondClient.stateFlow.map { it.connectionState }
    private val sharingEnabledFlow: Flow<Boolean> = bondAppPrefs.location.sharingEnabledFlow()

    init {
        userFlow
            .onEach { user -> _uiState.update { it.copy(user = user) } }
            .launchIn(viewModelScope)

        // combine below emits only after the sharing preference has emitted too, so this collector
        // lets connected change without waiting for it.
        connectionStateFlow
            .map { it == ConnectionState.CONNECTED }
            .onEach { connected -> _uiState.update { it.copy(connected = connected) } }
            .launchIn(viewModelScope)

        // Re-runs whenever either input changes. For example, with a CONNECTED state and sharing
        // switched off, connected becomes true and userStatus becomes SharingState.from(CONNECTED,
        // false).
        combine(connectionStateFlow, sharingEnabledFlow) { connectionState, sharingEnabled ->
            (connectionState == ConnectionState.CONNECTED) to SharingState.from(connectionState, sharingEnabled)
        }.onEach { (connected, sharingState) ->
            _uiState.update { it.copy(connected = connected, userStatus = sharingState) }
        }.launchIn(viewModelScope)
    }

    fun isMultiPartner() = solveRaApplication.supportsMultiPartner()
}
