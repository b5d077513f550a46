package com.quabenor.solvera.bondtouchcommon.dfu;

public interface DfuUpdateCompleteFragmentInjector {
  /**
   * HiltDfuUpdateCompleteFragment.inject calls this at most once per instance, passing itself
   * cast.
   */
  void injectDfuUpdateCompleteFragment(DfuCompleteFragment unsafeCastedToInject);
}
