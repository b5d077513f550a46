/*
 * Non-instantiable holder whose static provide method always returns true.
 */
package com.quabenor.solvera.heartcommon.ui.dfu.viewmodels;

public final class DfuViewModelsEnabler {
  private DfuViewModelsEnabler() {
  }

  public static boolean provide() {
    return true;
  }
}
