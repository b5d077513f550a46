package com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels;

/**
 * Holds the view model type and the class name used as its lazy map key.
 */
public final class TutorialFirstViewModelKeys {
  /**
   * Never assigned here, so it stays null; only its declared type is used.
   */
  static TutorialConnectHeartStep2ViewModel keepFieldType;

  /**
   * Evaluates to "com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.b", the same string
   * as TutorialSecondViewModelKeys.
   */
  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialConnectHeartStep2ViewModel";
}
