/*
 * Answers two companion-device questions: whether a Bluetooth address is among a
 * CompanionDeviceManager's associations, compared as exact strings, and a readable label for a
 * device's transport type.
 */
package app.hardware

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.companion.CompanionDeviceManager

object CompanionDeviceUtils {
fun isDeviceAssociated(manager: CompanionDeviceManager, address: String) = manager.associations.contains(address)

@SuppressLint("MissingPermission")
fun typeDescription(device: BluetoothDevice): String {
    // Values outside the four known constants map to the invalid label.
    return when (device.type) {
        BluetoothDevice.DEVICE_TYPE_DUAL -> "Dual Mode - BR/EDR/LE"
        BluetoothDevice.DEVICE_TYPE_CLASSIC -> "Classic - BR/EDR"
        BluetoothDevice.DEVICE_TYPE_LE -> "Low Energy - LE-only"
        BluetoothDevice.DEVICE_TYPE_UNKNOWN -> "Unknown"
        else -> "Invalid device type"
    }
}
}
