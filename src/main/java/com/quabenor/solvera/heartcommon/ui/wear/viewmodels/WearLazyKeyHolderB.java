/*
 * Same as WearLazyKeyHolderA: a WearReadyViewModel-typed static field plus its qualified class
 * name.
 */
package com.quabenor.solvera.heartcommon.ui.wear.viewmodels;

public final class WearLazyKeyHolderB {
  static WearReadyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearReadyViewModel";
}
