/*
 * Lists the screen states published by the wear view model; only the upload state carries data.
 */
package com.quabenor.solvera.heartcommon.ui.wear2.viewmodels

sealed class ViewState {
    data object Searching: ViewState()
    data object BatteryNeeded: ViewState()
    data object Timeout: ViewState()
    data object Ready: ViewState()
    data object Dfu: ViewState()
    data class HeartbeatUploaded(val previousHeartbeatCount: Int?): ViewState()
}
