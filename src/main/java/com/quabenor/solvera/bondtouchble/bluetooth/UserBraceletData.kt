/*
 * Immutable bracelet settings for color, vibration and vibration balance level, each with a
 * default value.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

data class UserBraceletData(
    val color: Int = 0,
    val vibration: Int = -1,
    val vibrationBalanceLevel: Int = 2
)
