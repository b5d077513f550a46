/*
 * Enables notifications for one characteristic on a connected GATT. execute first turns on local
 * notification routing, then writes the enable value into the descriptor named by
 * configDescriptor. The result reports only whether that descriptor write was started, because the
 * write completes later through the GATT callback.
 */
package bluetooth.command

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.quabenor.solvera.bondtouchble.bluetooth.getShortUuidString
import timber.log.Timber
import java.util.UUID

@SuppressLint("MissingPermission")
internal class NotifyCommand(
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic?,
    private val configDescriptor: UUID,
    override val id: Int = CharacteristicCommand.NO_ID
) : CharacteristicCommand() {


    override fun execute() : Boolean {
        val notificationStatus : Boolean
        val registrationSuccessful : Boolean
        // A null characteristic returns false before any GATT call is made.
        if(characteristic == null)
        {
            Timber.e("Skipping execute(), characteristic is null!")
            return false
        }
        else
        {
            // This local result is only logged and does not affect what execute returns.
            notificationStatus =
                gatt.setCharacteristicNotification(characteristic, true)
            val descriptor: BluetoothGattDescriptor? = characteristic.getDescriptor(configDescriptor)
            // If the characteristic lacks this descriptor, no remote write is attempted and
            // execute returns false even when local routing succeeded.
            registrationSuccessful = if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                gatt.writeDescriptor(descriptor)
            } else {
                false
            }
            Timber.d("Setting characteristic (" + characteristic.uuid.getShortUuidString() + ") notification, requested notification status: " + notificationStatus +
                ", Enabled remote notifications initiated successfully: ${registrationSuccessful}")
        }

        return registrationSuccessful
    }

    /**
     * A null characteristic yields a fixed placeholder, and building this text also logs an error
     * as a side effect.
     */
    override fun log(): String = characteristic?.let {
        "Enabling characteristic ${it.uuid.getShortUuidString()}"
    }
        ?: "Characteristic is null".also{ Timber.e("The characteristic that was attempted to be enabled is null.") }


}
