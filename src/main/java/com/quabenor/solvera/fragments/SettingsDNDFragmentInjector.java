/*
 * One-method contract through which a SettingsDNDFragment instance is handed over for injection.
 */
package com.quabenor.solvera.fragments;

public interface SettingsDNDFragmentInjector {
  void injectSettingsDNDFragment(SettingsDNDFragment settingsDNDFragment);
}
