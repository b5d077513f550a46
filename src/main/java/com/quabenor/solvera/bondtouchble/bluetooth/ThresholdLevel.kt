/*
 * Three levels numbered 1 to 3; from throws NoSuchElementException for any other int, such as 0 or
 * 4.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

enum class ThresholdLevel(val value: Int) {
    FIRST(1),
    SECOND(2),
    THIRD(3),
    ;

    companion object {
        fun from(value: Int) = entries.first { it.value == value }
    }
}
