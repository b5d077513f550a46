// Stand-in for Nordic's no.nordicsemi.android.ble:ble-ktx (not served): the bonding states that
// `bondingStateAsFlow()` emits.
package no.nordicsemi.android.ble.ktx.state

enum class BondState {
    NOT_BONDED,
    BONDING,
    BONDED
}
