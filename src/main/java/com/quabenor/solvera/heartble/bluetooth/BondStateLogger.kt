package com.quabenor.solvera.heartble.bluetooth

import timber.log.Timber

class BondStateLogger {
    /**
     * Logs each bonding state as it arrives without storing or changing it.
     */
    suspend operator fun invoke(state: Q9.a_2) = Timber
        .d("Bonding state changed: $state")
}
