/*
 * Assigns each of the three menu threshold levels a fixed opaque ARGB color, FIRST to COLOR_1,
 * SECOND to COLOR_2 and THIRD to COLOR_3.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel

/**
 * Possible color values for the menu entries
 */
enum class BraceletColor(val color: Int) {
    /**
     * Hex literals above Int.MAX_VALUE are Long in Kotlin, so toInt() keeps the bits as a negative
     * Int, e.g. 0xFFFFFF00 becomes -256.
     */
    COLOR_1(0xFFFFFF00.toInt()),
    COLOR_2(0xFF007AFF.toInt()),
    COLOR_3(0xFFFF2D55.toInt());

    companion object {
        fun fromMenuIndex(id: ThresholdLevel): BraceletColor =
                when (id) {
                    ThresholdLevel.FIRST -> COLOR_1
                    ThresholdLevel.SECOND -> COLOR_2
                    ThresholdLevel.THIRD -> COLOR_3
                }
    }
}
