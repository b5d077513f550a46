/*
 * Converts an IndicatorState to a UserStatus, carrying an active state's color and mapping
 * Inactive to an inactive status.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

import com.quabenor.solvera.bondtouchble.bluetooth.IndicatorState

internal fun IndicatorState.toUserStatus(): UserStatus = when (this) {
    is IndicatorState.Active -> UserStatus.active(this.color)
    IndicatorState.Inactive -> UserStatus.inactive()
}
