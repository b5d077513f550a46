/*
 * Writes each bond-state change to the debug log and does nothing else.
 */
package com.quabenor.solvera.heartble.bluetooth

import no.nordicsemi.android.ble.ktx.state.BondState
import timber.log.Timber

class BondStateLogger {
    suspend operator fun invoke(state: BondState) = Timber
        .d("Bonding state changed: $state")
}
