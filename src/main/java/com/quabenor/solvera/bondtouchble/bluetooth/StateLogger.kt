package com.quabenor.solvera.bondtouchble.bluetooth

import ta.Logger2

/**
 * Logs through string templating, so the state's toString decides the output.
 */
private suspend fun stateLogger(state: BondBleState) {
    Logger2.d("State: $state")
}
