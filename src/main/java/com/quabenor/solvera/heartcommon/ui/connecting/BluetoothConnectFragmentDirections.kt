/*
 * Builds the navigation actions available from the Bluetooth connect screen: one carries a
 * ConnectionError under the key "error", and the other carries no arguments. Callers use the
 * companion factories, because the outer class has a private constructor.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.R
import java.io.Serializable

class BluetoothConnectFragmentDirections private constructor() {
  data class ConnectToBluetoothErrorFragment(
    val error: ConnectionError
  ) : NavDirections {
    override val actionId: Int = R.id.connect_to_bluetoothErrorFragment

    /**
     * The Bundle is rebuilt on every read, storing the error the same way
     * BluetoothErrorFragmentArgs.fromBundle expects to read it back.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ConnectionError::class.java)) {
          result.putParcelable("error", this.error as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConnectionError::class.java)) {
          result.putSerializable("error", this.error as Serializable)
        } else {
          throw UnsupportedOperationException(ConnectionError::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun connectToBluetoothErrorFragment(error: ConnectionError): NavDirections =
        ConnectToBluetoothErrorFragment(error)

    /**
     * Its argument bundle is empty.
     */
    fun toBluetoothPairedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_bluetoothPairedFragment)
  }
}
