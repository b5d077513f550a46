/*
 * Keeps one ConnectInfoStatus in a StateFlow, starting false; onGoToPairing raises the flag and
 * goToPairingSeen clears it.
 */
package com.quabenor.solvera.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.ViewModel

class ConnectInfoViewModel : ViewModel() {

    private val _infoState = MutableStateFlow(ConnectInfoStatus(false))
    val infoState: Flow<ConnectInfoStatus> = _infoState

    /**
     * A StateFlow replays its latest value to new collectors, so the flag stays true until this
     * resets it.
     */
    fun goToPairingSeen() {
        _infoState.update { it.copy(goToPairing = false) }
    }

    fun onGoToPairing() {
        _infoState.update { it.copy(goToPairing = true) }
    }
}
