/*
 * Immutable display data: connection flag, user and partner colour ints, and history messages.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.HistoryMessage

data class PairedTouchHistoryUiData(
    val connected: Boolean,
    val userColor: Int,
    val partnerColor: Int,
    val messages: List<HistoryMessage>
) : NonInstantiableBase()
