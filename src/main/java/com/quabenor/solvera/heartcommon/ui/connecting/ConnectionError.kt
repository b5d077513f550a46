package com.quabenor.solvera.heartcommon.ui.connecting

/**
 * Why pairing failed; BluetoothErrorFragment shows one screen for each.
 */
enum class ConnectionError {
    NO_DEVICE_FOUND,
    TIMEOUT
}
