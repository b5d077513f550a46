/*
 * Keeps a Wear2ViewModel-typed static field and that class's qualified name as a string.
 */
package com.quabenor.solvera.heartcommon.ui.wear2.viewmodels;

public final class WearSearchLazyKeyHolderA {
  static Wear2ViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.Wear2ViewModel";
}
