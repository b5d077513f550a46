package com.quabenor.solvera.bondtouchcommon.dfu;

public interface DfuUpdateFragmentInjector {
  /**
   * HiltDfuUpdateFragment.inject calls this at most once per instance, passing itself cast.
   */
  void injectDfuUpdateFragment(DfuUpdateFragment unsafeCastedToInject);
}
