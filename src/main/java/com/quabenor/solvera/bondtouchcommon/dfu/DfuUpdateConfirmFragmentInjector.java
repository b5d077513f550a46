package com.quabenor.solvera.bondtouchcommon.dfu;

public interface DfuUpdateConfirmFragmentInjector {
  /**
   * HiltDfuUpdateConfirmFragment.inject calls this at most once per instance, passing itself cast.
   */
  void injectDfuUpdateConfirmFragment(DfuUpdateConfirmFragment unsafeCastedToInject);
}
