/*
 * Writes one command to a GATT characteristic. A command object first fills the characteristic's
 * value, then execute asks the GATT connection to write it and logs whether the request was
 * started. The value is the identifier byte followed by the payload. It is written one unsigned
 * byte per index into a buffer sized to hold exactly those bytes. setValue must run before
 * writeCharacteristic, because the write sends whatever value the characteristic holds at that
 * moment.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import bluetooth.command.CharacteristicCommand
import okio.ByteString
import timber.log.Timber
import java.util.UUID

@SuppressLint("MissingPermission")
class WriteCharacteristicTask(
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic,
    private val command: BaseCommand,
    override val id: Int = CharacteristicCommand.NO_ID,
) : CharacteristicCommand() {

    abstract class BaseCommand(val identifier: Byte, val payload: ByteArray) {
        // Identifier byte plus the payload
        val size = payload.size + 1

        /**
         * Only replaces the value with a zeroed array of size bytes, so the indexed writes in the
         * subclasses land inside the array; subclasses call this first.
         */
        internal open fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            characteristic.value = ByteArray(size)
            return true
        }
    }

    class SingleByteCommand(identifier: Byte, byteValue: Byte) : BaseCommand(identifier, byteArrayOf(byteValue)) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            // For identifier 0x05 and byte 0x01 the value becomes 05 01; negative bytes still
            // store their low eight bits under FORMAT_UINT8.
            byteArrayOf(identifier).plus(payload)
                .forEachIndexed { index, byte ->
                    characteristic.setValue(byte.toInt(), BluetoothGattCharacteristic.FORMAT_UINT8, index)
                }
            return true
        }
    }

    class PayloadCommand(identifier: Byte, payload: ByteArray) : BaseCommand(identifier, payload) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            byteArrayOf(identifier).plus(payload)
                .forEachIndexed { index, byte ->
                    characteristic.setValue(byte.toInt(), BluetoothGattCharacteristic.FORMAT_UINT8, index)
                }
            return true
        }
    }

    override fun execute(): Boolean {
        command.setValue(characteristic)
        Timber.d(log())
        // The default write type asks for a write with a response from the device.
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        val success = gatt.writeCharacteristic(characteristic)
        Timber.d(
            "Write [$id] was initiated %s to characteristic: %s",
            if (success) "successfully" else "unsuccessfully",
            getShortUuidString(characteristic.uuid)
        )
        return success
    }

    /**
     * Keeps the first eight characters of the UUID text, e.g. "0000fff1" from
     * "0000fff1-0000-1000-8000-00805f9b34fb".
     */
    fun getShortUuidString(uuid: UUID): String = uuid.toString().subSequence(0, 8).toString()

    override fun log(): String =
        "Writing characteristic ${getShortUuidString(characteristic.uuid)} with value:" +
            ByteString.of(*characteristic.value).hex()
}
