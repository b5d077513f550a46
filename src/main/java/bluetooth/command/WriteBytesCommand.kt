/*
 * Writes a raw byte array to a characteristic by storing it as the characteristic's value and then
 * requesting a GATT write. The return value reports only whether the write was initiated.
 */
package bluetooth.command

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.quabenor.solvera.bondtouchble.bluetooth.getCharacteristicValueHex
import com.quabenor.solvera.bondtouchble.bluetooth.getShortUuidString
import timber.log.Timber

@SuppressLint("MissingPermission")
internal class WriteBytesCommand (
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic,
    private val value: ByteArray,
    override val id: Int = CharacteristicCommand.NO_ID,
) : CharacteristicCommand() {
    override fun execute() : Boolean {
        // The value has to be set first, because writeCharacteristic sends whatever value the
        // characteristic currently holds.
        characteristic.setValue(value)
        Timber.d( "Value: ${characteristic.getCharacteristicValueHex()}" )
        val success =  gatt.writeCharacteristic(characteristic)
        Timber.d("Write was initiated ${if(success) "successfully" else "unsuccessfully" } to characteristic: ${characteristic.uuid.getShortUuidString()}")

        return success
    }

    /**
     * Each byte becomes two lowercase hex digits with no separator, so bytes 0x0A and 0xFF give
     * 0aff.
     */
    override fun log(): String =
        "Writing characteristic ${characteristic.uuid.getShortUuidString()} with value: ${value.joinToString(""){
            "%02x".format(it)
        }}"
}
