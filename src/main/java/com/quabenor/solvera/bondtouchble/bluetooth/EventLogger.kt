package com.quabenor.solvera.bondtouchble.bluetooth

import ta.Logger2

/**
 * Logs through string templating, so the event's toString decides what appears.
 */
private suspend fun eventLogger(event: BleEvent) {
    Logger2.d("Event: $event")
}
