package com.quabenor.solvera.fragments;

/**
 * Fills in the injected members of the given TouchMeaningEditColorFragment2.
 */
public interface TouchMeaningEditColorV3FragmentInjector {
  void injectTouchMeaningEditColorV3Fragment(
      TouchMeaningEditColorFragment2 touchMeaningEditColorFragment2);
}
