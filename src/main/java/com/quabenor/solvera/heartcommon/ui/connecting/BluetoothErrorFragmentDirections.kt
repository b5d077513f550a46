/*
 * Offers one argument-free action, leading from the error screen back to Bluetooth scanning,
 * through its companion factory.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.R

class BluetoothErrorFragmentDirections private constructor() {
  companion object {
    fun errorToBluetoothSearchingScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.error_to_bluetoothSearchingScanFragment)
  }
}
