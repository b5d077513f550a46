/*
 * Builds pairing payloads as Nordic BLE Data: one frame that carries an integer after a command
 * byte, plus two fixed byte sequences.
 */
package device.command

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

object PairingCommands {

    fun auidData(auid: Int): Data {
        val byteArray = ByteArray(9)
        return MutableData(
            byteArray
        ).apply {
            this.setByte(0x0A, 0)
            // The integer is written at offset 1, and any bytes it does not fill stay zero.
            this.setValue(
                auid,
                20,
                1

            )
        }
    }

    fun paired() : Data = Data(byteArrayOf(0x07, 0x31))

    fun token() : Data = Data(byteArrayOf(0x9, 0x37, 0x36, 0x35, 0x34, 0x33, 0x32, 0x31, 0x30))
}
