/*
 * Sealed set of fixed device commands; each object turns itself into a two-byte Nordic BLE Data
 * payload through toData.
 */
package device.command

import no.nordicsemi.android.ble.data.Data

sealed class DeviceCommand {

    internal abstract fun toData(): Data

    object DfuModeRequest : DeviceCommand() {
        override fun toData(): Data {
            return Data(byteArrayOf(0x10, 0x33))
        }
    }

    object FirmwareVersionRequest : DeviceCommand() {
        override fun toData(): Data {
            return Data(byteArrayOf(28, 49))
        }
    }
}
