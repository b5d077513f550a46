/*
 * Gives each LED mode a one-byte code from 1 to 4.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

enum class LedMode(val value: Byte) {
    On(1),
    Breathe(2),
    Blink(3),
    Off(4),
}
