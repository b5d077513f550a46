/*
 * BluetoothLocationPermissionsFragmentBase.inject casts its component to this type and calls this
 * once.
 */
package com.quabenor.solvera.heartcommon.ui.connecting;

public interface BluetoothLocationPermissionsComponent {
  void injectBluetoothLocationPermissionsFragment(
      BluetoothLocationPermissionsFragment bluetoothLocationPermissionsFragment);
}
