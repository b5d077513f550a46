/*
 * Non-instantiable holder whose provide() always returns true.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels;

public final class WakeupKeepProvider {
  private WakeupKeepProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
