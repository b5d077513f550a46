package com.quabenor.solvera.bondtouchble.bluetooth.v3

import com.quabenor.solvera.bondtouchble.bluetooth.MenuIndex

/**
 * Possible color values for the menu entries
 */
enum class BraceletColor(val color: Int) {
    COLOR_1(0xFFFFFF00.toInt()),
    COLOR_2(0xFF007AFF.toInt()),
    COLOR_3(0xFFFF2D55.toInt());

    companion object {
        fun fromMenuIndex(id: MenuIndex): BraceletColor =
                when (id) {
                    MenuIndex.FIRST -> COLOR_1
                    MenuIndex.SECOND -> COLOR_2
                    MenuIndex.THIRD -> COLOR_3
                }
    }
}
