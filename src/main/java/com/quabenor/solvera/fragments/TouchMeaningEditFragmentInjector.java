/*
 * Contract the component implements to inject a TouchMeaningEditFragment's fields.
 */
package com.quabenor.solvera.fragments;

public interface TouchMeaningEditFragmentInjector {
  void injectTouchMeaningEditFragment(TouchMeaningEditFragment touchMeaningEditFragment);
}
