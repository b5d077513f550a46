package com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels;

/**
 * Holds the view model type and the class name used as its lazy map key.
 */
public final class TutorialFourthViewModelKeys {
  /**
   * Never assigned here, so it stays null; only its declared type is used.
   */
  static TutorialPairingViewModel keepFieldType;

  /**
   * Evaluates to "com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.f", the same string
   * as TutorialThirdViewModelKeys.
   */
  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialPairingViewModel";
}
