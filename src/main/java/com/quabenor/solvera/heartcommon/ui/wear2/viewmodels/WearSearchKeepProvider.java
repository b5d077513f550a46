/*
 * Non-instantiable holder whose provide() always returns true.
 */
package com.quabenor.solvera.heartcommon.ui.wear2.viewmodels;

public final class WearSearchKeepProvider {
  private WearSearchKeepProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
