/*
 * Starts an asynchronous read of one characteristic. execute returns whether the read request was
 * accepted, or false without any GATT call when the characteristic is null.
 */
package bluetooth.command

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.quabenor.solvera.bondtouchble.bluetooth.getShortUuidString
import timber.log.Timber

@SuppressLint("MissingPermission")
internal class ReadCommand(private val gatt: BluetoothGatt, private val characteristic: BluetoothGattCharacteristic?, override val id: Int = CharacteristicCommand.NO_ID) :
    CharacteristicCommand() {
    override fun execute() : Boolean {
        var success = false
        if(characteristic ==null)
        {
            Timber.e("Tried to execute a ReadCommand, but characteristic is null")
        }else {
            success = gatt.readCharacteristic(characteristic)
            Timber.d("Read was initiated ${if(success) "successfully" else "unsuccessfully" } to characteristic: ${characteristic.uuid.getShortUuidString()}")
        }
        return success
    }

    /**
     * A null characteristic and a null uuid both produce the same failure text, so log never
     * dereferences a missing uuid.
     */
    override fun log(): String = characteristic?.let {
        if(it.uuid != null)
        {
            "Reading characteristic ${it.uuid.getShortUuidString()}"
        }else{
            "Fail Reading characteristic"
        }
    }
        ?: "Fail Reading characteristic"
}
