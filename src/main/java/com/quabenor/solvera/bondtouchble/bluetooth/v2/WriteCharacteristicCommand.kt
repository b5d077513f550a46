/*
 * Queued command that writes a fixed byte array to one characteristic when executed and returns
 * whether Android accepted the write.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.quabenor.solvera.bondtouchble.bluetooth.getByteArrayValueHex
import com.quabenor.solvera.bondtouchble.bluetooth.getShortUuidString
import bluetooth.command.CharacteristicCommand
import timber.log.Timber

internal class WriteCharacteristicCommand(
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic,
    private val byteArray: ByteArray,
    override val id: Int = CharacteristicCommand.NO_ID,
) : CharacteristicCommand() {

    @SuppressLint("MissingPermission")
    override fun execute(): Boolean {
        characteristic.value = byteArray
        Timber.d(log())

        val success = gatt.writeCharacteristic(characteristic)
        Timber.d("Write [$id] was initiated %s to characteristic: %s", if (success) "successfully" else "unsuccessfully", characteristic.uuid.getShortUuidString())

        return success
    }

    /**
     * Reads the characteristic's current value, so it shows the bytes to send only after execute
     * has assigned them.
     */
    override fun log(): String {
        return "Writing characteristic ${characteristic.uuid.getShortUuidString()} with value:${characteristic.value.getByteArrayValueHex()}"
    }
}
