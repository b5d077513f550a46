/*
 * Feeds each connection state to a new ConnectionStateUpdater, and collectLatest cancels an update
 * still running when a newer state arrives.
 */
package com.quabenor.solvera.fragments

import kotlinx.coroutines.flow.collectLatest

class ConnectionStateCollector(private val chatFragment: ChatFragment) {

    suspend fun collect() {
        chatFragment.chatMessageViewModel.connectedStateFlow.collectLatest { connectionState ->
            ConnectionStateUpdater(chatFragment).update(connectionState)
        }
    }
}
