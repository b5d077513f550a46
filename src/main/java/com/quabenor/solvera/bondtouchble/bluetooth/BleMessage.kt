package com.quabenor.solvera.bondtouchble.bluetooth

/**
 * A touch message as it goes to the bracelet: the message id and its vibration pattern.
 */
data class BleMessage(val id: String, val pattern: List<Long>)
