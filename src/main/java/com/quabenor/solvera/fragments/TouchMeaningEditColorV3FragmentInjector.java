/*
 * One-method contract that receives a TouchMeaningEditColorV3Fragment instance for injection.
 */
package com.quabenor.solvera.fragments;

public interface TouchMeaningEditColorV3FragmentInjector {
  void injectTouchMeaningEditColorV3Fragment(
      TouchMeaningEditColorV3Fragment touchMeaningEditColorV3Fragment);
}
