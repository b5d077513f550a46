/*
 * Models the three outcomes a Bluetooth device search can publish: still searching, found, or not
 * found.
 */
package com.quabenor.solvera.heartcommon.ui.connecting.viewmodels

import android.bluetooth.BluetoothDevice

sealed class BluetoothSearchState {
    object Searching : BluetoothSearchState()
    data class Found(val device: BluetoothDevice) : BluetoothSearchState()
    object NotFound : BluetoothSearchState()
}
