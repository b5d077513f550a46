/*
 * Declares the one method a component uses to inject a LightsMeaningFragment.
 */
package com.quabenor.solvera.fragments.v3.tutorial;

public interface LightsMeaningOverlayComponent {
  void injectLightsMeaningOverlayFragment(LightsMeaningFragment lightsMeaningFragment);
}
