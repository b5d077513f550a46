/*
 * UI data for touch history that carries only a connected flag.
 */
package com.quabenor.solvera.viewmodels

data class NotBondedTouchHistoryUiData(
    val connected: Boolean
) : NonInstantiableBase()
