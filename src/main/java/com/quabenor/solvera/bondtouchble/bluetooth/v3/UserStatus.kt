package com.quabenor.solvera.bondtouchble.bluetooth.v3

import android.graphics.Color

data class UserStatus(val active: ActivationState, val color: Int) {
    // An unchanged status is marked as IGNORE
    fun diff(other: UserStatus): UserStatus {
        // Data-class equality compares both active and color, so a status counts as unchanged only
        // when both match.
        return if (copy() == other) {
            copy(active = ActivationState.IGNORE)
        } else {
            this
        }
    }

    // State byte followed by the RGB components of the color
    fun toByteArray(): ByteArray {
        // Alpha is dropped. For example, 0xFF336699 gives [state, 0x33, 0x66, 0x99].
        return byteArrayOf(
            active.state.toByte(),
            (color and 0x00FF0000 shr 16).toByte(),
            (color and 0x0000FF00 shr 8).toByte(),
            (color and 0x000000FF).toByte()
        )
    }

    companion object {
        fun inactive() = UserStatus(active = ActivationState.INACTIVE, color = Color.BLACK)
        fun active(color: Int) = UserStatus(active = ActivationState.ACTIVE, color = color)
    }
}
