/*
 * Puts the device passed to each request-start callback into a shared Ref holder, replacing the
 * previous one.
 */
package com.quabenor.solvera.heartble.bluetooth

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.callback.BeforeCallback
import kotlin.jvm.internal.Ref

class DeviceStartedObserver(
  private val device: Ref.ObjectRef<BluetoothDevice>
): BeforeCallback {

  override fun onRequestStarted(d: BluetoothDevice) {
    device.element = d
  }
}
