/*
 * Maps the integer states 0, 1 and 2 to activation values; getByState returns null for any other
 * number.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

enum class ActivationState(val state: Int) {
    INACTIVE(0),
    ACTIVE(1),
    IGNORE(2);

    companion object {
        fun getByState(state: Int): ActivationState? {
            for (item in values()) {
                if (item.state == state) return item
            }
            return null
        }
    }
}
