/*
 * Writes a string to a characteristic by setting it as the value and requesting a GATT write.
 * execute returns whether the write was initiated.
 */
package bluetooth.command

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.quabenor.solvera.bondtouchble.bluetooth.getShortUuidString
import timber.log.Timber

@SuppressLint("MissingPermission")
internal class WriteStringCommand(
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic,
    private val value: String,
    override val id: Int = CharacteristicCommand.NO_ID
) : CharacteristicCommand() {
    override fun execute() : Boolean {
        // The string's bytes become the characteristic value, which the following
        // writeCharacteristic then sends.
        characteristic.setValue(value)
        val success =  gatt.writeCharacteristic(characteristic)
        Timber.d("Write was initiated ${if(success) "successfully" else "unsuccessfully" } to characteristic: ${characteristic.uuid.getShortUuidString()}")
        return success
    }

    override fun log(): String =
        "Writing characteristic ${characteristic.uuid.getShortUuidString()} with value: ${value}"
}
