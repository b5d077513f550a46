/*
 * Injection contract for WearReadyFragment, invoked from WearReadyFragmentBase.inject().
 */
package com.quabenor.solvera.heartcommon.ui.wear;

public interface WearReadyFragmentInjector {
  void injectWearReadyFragment(WearReadyFragment wearReadyFragment);
}
