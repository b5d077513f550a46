package com.quabenor.solvera.heartble.bluetooth

import device.command.TestMode

/**
 * Device link states; only Connected carries data. The objects override toString so logs show a
 * bare name.
 */
sealed class ConnectionState {

    data object Disconnected : ConnectionState() {
        override fun toString(): String = "Disconnected"
    }

    data object Dfu : ConnectionState() {
        override fun toString(): String = "Dfu"
    }

    data object NeedsBattery : ConnectionState() {
        override fun toString(): String = "NeedsBattery"
    }

    /**
     * Connected state of the device
     * @see batteryLevel The current battery level
     * @see factoryTestMode The current Factory Test Mode
     */
    data class Connected(
        val batteryLevel: Int,
        val factoryTestMode: TestMode?
    ) : ConnectionState()

}
