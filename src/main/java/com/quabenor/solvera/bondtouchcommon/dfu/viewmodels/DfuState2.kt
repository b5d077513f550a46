package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels

/**
 * Started is the only state carrying data: its progress percent.
 */
sealed class DfuState2 {
    data object None : DfuState2()
    data class Started(val progressPercent: Int) : DfuState2()
    data object Error : DfuState2()
    data object Done : DfuState2()
}
