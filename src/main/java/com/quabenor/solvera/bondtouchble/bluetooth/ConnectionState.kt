package com.quabenor.solvera.bondtouchble.bluetooth

/**
 *
 * The common mapping of the connection states to a single object
 *
 */

enum class ConnectionState {
    /**
     * DISCONNECTED is the default connection state in BondBleState.
     */
    DISCONNECTED,
    OOBE,
    CONNECTED
}
