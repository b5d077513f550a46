package com.quabenor.solvera.bondtouchble.bluetooth

/**
 * Base of the events the client emits on its event flow (BleBondClient.getEventFlow()). Sealed, so
 * every event is declared in this package.
 */
sealed class BondBleEvent
