/*
 * Same as WakeupLazyKeyHolderA: a WakeUpViewModel-typed static field plus its qualified class
 * name.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels;

public final class WakeupLazyKeyHolderB {
  static WakeUpViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeUpViewModel";
}
