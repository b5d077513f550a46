/*
 * Writes a fixed-length block of byte values to a GATT characteristic. The command rewrites the
 * characteristic's value, then execute requests a write with response and logs the outcome. Each
 * Long becomes one unsigned byte at its own index. The bytes after the last value, up to size (20
 * by default), are filled with 0xFF. The value must be filled before writeCharacteristic is
 * called, because the write sends the current value.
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
class WriteLongsTask(
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic,
    private val command: WriteLongsTask.BaseLongCommand,
    override val id: Int,
) : CharacteristicCommand() {

    /**
     * command holds one value per output byte; size is the total length of the written value.
     */
    abstract class BaseLongCommand(val command: Array<Long>, val size: Int = 20) {
        open fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            characteristic.value = ByteArray(size)
            return true
        }
    }

    class LongArrayCommand(command: Array<Long>) : WriteLongsTask.BaseLongCommand(command) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            // Only the low eight bits of each value are kept, so 300 is stored as 44.
            command.forEachIndexed { id, value ->
                characteristic.setValue(value.toInt(), BluetoothGattCharacteristic.FORMAT_UINT8, id)
            }
            // Pad the remaining bytes with 0xFF
            for (index in (command.size until size)) {
                // With three values, indices 3 through 19 become 0xFF; when command already has
                // size or more values, this range is empty.
                characteristic.setValue(0xFF, BluetoothGattCharacteristic.FORMAT_UINT8, index)
            }

            return true
        }
    }

    /**
     * Returns whether the write request was started, not whether the device accepted it.
     */
    override fun execute(): Boolean {
        command.setValue(characteristic)
        Timber.d(log())
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        val success = gatt.writeCharacteristic(characteristic)
        Timber.d(
            "Write [$id] was initiated %s to characteristic: %s",
            if (success) "successfully" else "unsuccessfully",
            getShortUuidString(characteristic.uuid)
        )
        return success
    }

    fun getShortUuidString(uuid: UUID): String = uuid.toString().subSequence(0, 8).toString()

    override fun log(): String =
        "Writing characteristic ${getShortUuidString(characteristic.uuid)} with value:" +
            ByteString.of(*characteristic.value).hex()
}
