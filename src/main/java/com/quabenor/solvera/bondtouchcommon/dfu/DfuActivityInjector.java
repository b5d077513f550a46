/*
 * Declares the one method through which a DfuActivity receives its injected members.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

public interface DfuActivityInjector {
  void injectDfuActivity(DfuActivity unsafeCastedToInject);
}
