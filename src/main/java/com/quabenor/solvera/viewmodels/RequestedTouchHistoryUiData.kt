/*
 * Holds one connection flag and extends NonInstantiableBase.
 */
package com.quabenor.solvera.viewmodels

data class RequestedTouchHistoryUiData(
    val connected: Boolean
) : NonInstantiableBase()
