/*
 * Lists the distinct states a device connection flow can report.
 */
package com.quabenor.solvera.heartcommon.ui.connecting.viewmodels

enum class ConnectingState {
    Connecting,
    Connected,
    DfuInProgress,
    NeedsBattery,
    Timeout,
}
