/*
 * Names two LED selection flags: 0 for all LEDs and 1 for LED 0.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

enum class DisplayLed(val flag: Int) {
    ALL(0b00), LED_0(0b01)
}
