/*
 * Immutable state holding one flag that marks a pending move to pairing.
 */
package com.quabenor.solvera.viewmodels

data class ConnectInfoStatus(val goToPairing: Boolean)
