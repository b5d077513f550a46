/*
 * Firmware update states: not started, running with a percent, failed, or finished.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels

sealed class DfuState {
    data object None : DfuState()
    data class Started(val progressPercent: Int) : DfuState()
    data object Error : DfuState()
    data object Done : DfuState()
}
