package com.quabenor.heart.ui.dashboard.viewmodels;

// Always-true provider for the view model's map key.
public final class BluetoothPairingViewModelKeyProvider {

  public static boolean provide() {
    return true;
  }

  /**
   * Private constructor: the class is used only through its static method.
   */
  private BluetoothPairingViewModelKeyProvider() {
  }
}
