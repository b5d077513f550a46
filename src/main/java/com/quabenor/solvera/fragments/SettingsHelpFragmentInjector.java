/*
 * Contract the component implements to inject a SettingsFragment's fields.
 */
package com.quabenor.solvera.fragments;

public interface SettingsHelpFragmentInjector {
  void injectSettingsHelpFragment(SettingsFragment settingsFragment);
}
