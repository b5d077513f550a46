/*
 * Contract the component implements to inject a SettingsDeviceFragment's fields.
 */
package com.quabenor.solvera.fragments;

public interface SettingsDeviceFragmentInjector {
  void injectSettingsDeviceFragment(SettingsDeviceFragment settingsDeviceFragment);
}
