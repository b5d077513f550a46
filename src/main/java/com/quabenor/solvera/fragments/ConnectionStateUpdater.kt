/*
 * Reduces a connection state to a flag, true only for CONNECTED, and passes it to updateAdapter.
 */
package com.quabenor.solvera.fragments

import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState

class ConnectionStateUpdater(private val chatFragment: ChatFragment) {

    suspend fun update(connectionState: ConnectionState) {
        chatFragment.updateAdapter(connectionState == ConnectionState.CONNECTED)
    }
}
