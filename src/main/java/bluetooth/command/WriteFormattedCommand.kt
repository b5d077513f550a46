/*
 * Writes an integer to a characteristic, encoding it by formatType at byte offset offset through
 * setValue. It then requests a GATT write and returns whether that write was initiated.
 */
package bluetooth.command

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.quabenor.solvera.bondtouchble.bluetooth.getShortUuidString
import timber.log.Timber

@SuppressLint("MissingPermission")
internal class WriteFormattedCommand (
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic,
    private val value: Int,
    private val formatType : Int,
    private val offset : Int,
    override val id: Int = CharacteristicCommand.NO_ID
) : CharacteristicCommand() {
    override fun execute() : Boolean {
        characteristic.setValue(value,formatType,offset)
        val success =  gatt.writeCharacteristic(characteristic)
        Timber.d("Write was initiated ${if(success) "successfully" else "unsuccessfully" } to characteristic: ${characteristic.uuid.getShortUuidString()}")

        return success
    }

    /**
     * Integer.toHexString ignores formatType, so negative values appear in 32-bit two's-complement
     * form; for example, -1 is shown as ffffffff.
     */
    override fun log(): String =

        "Writing characteristic ${characteristic.uuid.getShortUuidString()} with value:${
            Integer.toHexString(value)
        }"

}
