/*
 * Non-instantiable class; its static provide method unconditionally returns true.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels;

public final class TutorialViewModelsEnabler {
  private TutorialViewModelsEnabler() {
  }

  public static boolean provide() {
    return true;
  }
}
