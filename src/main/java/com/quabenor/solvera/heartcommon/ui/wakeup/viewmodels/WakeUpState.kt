/*
 * Lists each state the wake-up screen can show while a device is sought.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels

sealed class WakeUpState {
    data object Searching : WakeUpState()
    data object BatteryNeeded: WakeUpState()
    data object Connected : WakeUpState()
    data object Timeout : WakeUpState()
    data object Dfu : WakeUpState()
}
