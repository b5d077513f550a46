/*
 * BluetoothSearchingScanFragmentBase.inject casts its component to this type and calls this method
 * once.
 */
package com.quabenor.solvera.heartcommon.ui.connecting;

public interface BluetoothSearchingScanComponent {
  void injectBluetoothSearchingScanFragment(
      BluetoothSearchingScanFragment bluetoothSearchingScanFragment);
}
