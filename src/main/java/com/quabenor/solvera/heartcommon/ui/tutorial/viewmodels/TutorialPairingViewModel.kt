package com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository

/**
 * Nothing is cached here; each call asks the repository again.
 */
class TutorialPairingViewModel(
    private val repo: HeartBleRepository
) : ViewModel() {

    /**
     * True if the heart is in always advertising state, false otherwise.
     */
    fun isAlwaysAdvertising() = repo.isAlwaysAdvertising()

    /**
     * True if a heart is already paired, false otherwise.
     */
    fun isPaired() = repo.isPaired
}
