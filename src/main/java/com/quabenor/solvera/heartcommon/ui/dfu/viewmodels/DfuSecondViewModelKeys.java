package com.quabenor.solvera.heartcommon.ui.dfu.viewmodels;

/**
 * Holds the view model type and the class name used as its lazy map key.
 */
public final class DfuSecondViewModelKeys {
  /**
   * Never assigned here, so it stays null; only its declared type is used.
   */
  static a_2 keepFieldType;

  /**
   * Evaluates to "com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.a", the same string as
   * DfuFirstViewModelKeys.
   */
  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.dfu.viewmodels" + ".a";
}
