/*
 * Keeps a WearReadyViewModel-typed static field and that class's qualified name as a string.
 */
package com.quabenor.solvera.heartcommon.ui.wear.viewmodels;

public final class WearLazyKeyHolderA {
  static WearReadyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearReadyViewModel";
}
