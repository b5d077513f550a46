/*
 * Same as WearSearchLazyKeyHolderA: a Wear2ViewModel-typed static field plus its qualified class
 * name.
 */
package com.quabenor.solvera.heartcommon.ui.wear2.viewmodels;

public final class WearSearchLazyKeyHolderB {
  static Wear2ViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.Wear2ViewModel";
}
