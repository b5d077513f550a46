package com.quabenor.solvera.heartcommon.ui.dfu.viewmodels;

/**
 * Holds the view model type and the class name used as its lazy map key.
 */
public final class DfuFirstViewModelKeys {
  /**
   * Never assigned here, so it stays null; only its declared type is used.
   */
  static DfuViewModel keepFieldType;

  /**
   * Evaluates to DfuViewModel's class name, the same string as
   * DfuSecondViewModelKeys.
   */
  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuViewModel";
}
