package com.quabenor.solvera.heartcommon.ui.wear.viewmodels

/**
 * States of the wear wake-up screen; the view model starts in Connecting.
 */
sealed class WearWakeUpState {
    data object Connecting : WearWakeUpState()
    data object Connected : WearWakeUpState()
    data object Timeout : WearWakeUpState()
    data object Dfu : WearWakeUpState()
    data object DfuNeedsBattery : WearWakeUpState()
}
