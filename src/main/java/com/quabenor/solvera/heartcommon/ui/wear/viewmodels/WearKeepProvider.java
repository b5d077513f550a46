/*
 * Non-instantiable holder whose provide() always returns true.
 */
package com.quabenor.solvera.heartcommon.ui.wear.viewmodels;

public final class WearKeepProvider {
  private WearKeepProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
