// Stand-in for Nordic's no.nordicsemi.android.ble:ble-ktx (not served): the connection states
// that `BleManager.state` reports. Only what the app uses.
package no.nordicsemi.android.ble.ktx.state

sealed class ConnectionState {
    object Connecting : ConnectionState()
    object Initializing : ConnectionState()
    object Ready : ConnectionState()
    object Disconnecting : ConnectionState()
    data class Disconnected(val reason: Int) : ConnectionState()
}
