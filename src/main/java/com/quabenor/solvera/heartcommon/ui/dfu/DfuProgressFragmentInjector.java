/*
 * Declares the injection entry point that BaseDfuProgressFragment.inject() calls after casting the
 * component.
 */
package com.quabenor.solvera.heartcommon.ui.dfu;

public interface DfuProgressFragmentInjector {
  void injectDfuProgressFragment(DfuProgressFragment dfuProgressFragment);
}
