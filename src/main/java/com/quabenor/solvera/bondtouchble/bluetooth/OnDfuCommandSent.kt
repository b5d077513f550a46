package com.quabenor.solvera.bondtouchble.bluetooth

/**
 * Reports the result of sending a DFU command.
 */
data class OnDfuCommandSent(val hasError: Boolean) : BondBleEvent()
