/*
 * Keeps a WakeUpViewModel-typed static field and that class's qualified name as a string.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels;

public final class WakeupLazyKeyHolderA {
  static WakeUpViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeUpViewModel";
}
