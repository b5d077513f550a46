/*
 * Builds navigation actions that leave the Bluetooth scan screen. Each companion factory wraps its
 * argument in a NavDirections data class. That class's actionId picks the navigation action, and
 * its arguments getter packs the value into a new Bundle every time it is read. The packing checks
 * the argument's class at runtime and prefers Parcelable over Serializable. If the class is
 * neither, it throws UnsupportedOperationException, so a bad type fails only when arguments is
 * read, not when the action is built.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ids.ViewIds
import java.io.Serializable

/**
 * The private constructor prevents instances, so the companion factories are the only entry
 * points.
 */
class BluetoothSearchingScanFragmentDirections private constructor() {
    companion object {
        /**
         * @param error [ConnectionError]
         */
        public fun searchToBluetoothErrorFragment(error: ConnectionError): NavDirections =
            SearchToBluetoothErrorFragment(
                error
            )

        /**
         * @param device [BluetoothDevice]
         */
        public fun toBluetoothConnectFragment(device: BluetoothDevice): NavDirections =
            ToBluetoothConnectFragment(device)
    }

    public data class SearchToBluetoothErrorFragment(
        public val error: ConnectionError
    ) : NavDirections {
        /**
         * Each action class has one fixed action id from ViewIds, independent of its argument.
         */
        public override val actionId: Int = ViewIds.search_to_bluetoothErrorFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces is stored
                // with putParcelable. The value goes under the key "error", which the destination
                // must read with the same key.
                if (Parcelable::class.java.isAssignableFrom(ConnectionError::class.java)) {
                    result.putParcelable("error", this.error as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConnectionError::class.java)) {
                    result.putSerializable("error", this.error as Serializable)
                } else {
                    throw UnsupportedOperationException(ConnectionError::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The Bundle is rebuilt on every read of arguments, so changes made to a returned
                // Bundle are not kept.
                return result
            }
    }

    public data class ToBluetoothConnectFragment(
        public val device: BluetoothDevice
    ) : NavDirections {
        public override val actionId: Int = ViewIds.to_bluetoothConnectFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // BluetoothDevice goes through the same runtime check, and the result is stored
                // under the key "device".
                if (Parcelable::class.java.isAssignableFrom(BluetoothDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BluetoothDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(BluetoothDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
