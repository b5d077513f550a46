// Stand-in for the touch bracelet's bootloader, which the bracelet restarts into after the app's
// DFU command: it advertises a DFU name (BOND_DFU, Bond DFU V3 or V4) at the bracelet's address with
// the last two octets XORed with 0xAA, accepts the GATT connection and offers its services (generic
// access, generic attribute and Nordic's legacy DFU service) for discovery, when there is no radio,
// e.g. under Robolectric's Bluetooth shadows. The firmware transfer itself (Nordic's DFU protocol,
// which the app's DfuService speaks through the Nordic library) is not played.
package com.quabenor.solvera.bondtouchble.device

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import java.util.UUID

class BraceletBootloaderStandIn(
    val name: String = "BOND_DFU",
    private val handler: Handler = Handler(Looper.getMainLooper()),
) {
    /** How many times the app connected. */
    var connections = 0
        private set

    val services: List<BluetoothGattService> = listOf(GENERIC_ACCESS, GENERIC_ATTRIBUTE, LEGACY_DFU).map {
        BluetoothGattService(it, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    }

    /** One advertisement of [device] carrying the bootloader's complete local name. */
    fun advertisement(device: BluetoothDevice): ScanResult {
        val nameBytes = name.toByteArray(Charsets.US_ASCII)
        val record = byteArrayOf((nameBytes.size + 1).toByte(), COMPLETE_LOCAL_NAME) + nameBytes
        return ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0L)
    }

    /** Takes the app's callback for [gatt]; the bootloader reports the connection right away. */
    fun serve(gatt: BluetoothGatt, appCallback: BluetoothGattCallback): BluetoothGattCallback {
        connections++
        handler.post { appCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED) }
        return appCallback
    }

    companion object {
        private const val COMPLETE_LOCAL_NAME: Byte = 0x09
        private val GENERIC_ACCESS: UUID = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb")
        private val GENERIC_ATTRIBUTE: UUID = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb")
        private val LEGACY_DFU: UUID = UUID.fromString("00001530-1212-efde-1523-785feabcd123")
    }
}
