/*
 * Declares the entry point that injects fields into a SelectBondDeviceActivity.
 */
package com.quabenor.solvera;

public interface SelectBondDeviceActivityInjector {
  void injectSelectBondDeviceActivity(SelectBondDeviceActivity selectBondDeviceActivity);
}
