/*
 * Builds two-byte payloads to start or cancel a test mode; only the first byte differs between
 * them.
 */
package device.command

import no.nordicsemi.android.ble.data.Data

object TestModeCommands {
    fun cancelTestMode(): Data {
        return Data(byteArrayOf(0xF3.toByte(), 0x32))
    }

    fun testMode(mode: TestMode): Data {
        // The when has no else branch, so a new TestMode will not compile until it gets its own
        // payload.
        return when (mode) {
            TestMode.TOUCH -> Data(byteArrayOf(0xF0.toByte(), 0x32))
            TestMode.SHAKE -> Data(byteArrayOf(0xF1.toByte(), 0x32))
            TestMode.LED_LRA -> Data(byteArrayOf(0xF2.toByte(), 0x32))
        }
    }

}
