/*
 * Declares the one method a component uses to inject a LightsMeaningBatteryFragment.
 */
package com.quabenor.solvera.fragments.v3.tutorial;

public interface LightsMeaningPageComponent {
  void injectLightsMeaningPageFragment(LightsMeaningBatteryFragment lightsMeaningBatteryFragment);
}
