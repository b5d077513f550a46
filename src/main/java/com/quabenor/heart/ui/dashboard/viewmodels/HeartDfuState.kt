/*
 * A closed set of three singleton states, so a when over them needs no else branch.
 */
package com.quabenor.heart.ui.dashboard.viewmodels

sealed class HeartDfuState {
    data object Idle : HeartDfuState()

    data object BatteryNeeded : HeartDfuState()

    data object Dfu : HeartDfuState()
}
