package com.quabenor.solvera.heartble.bluetooth

class BondStateLogger {
    /**
     * Logs each bonding state as it arrives without storing or changing it.
     */
    suspend operator fun invoke(state: Q9.a_2) = ta.a_2.a
        .d("Bonding state changed: $state")
}
