/*
 * Injection contract for WearSearchingFragment, called from WearSearchingFragmentBase.inject().
 */
package com.quabenor.solvera.heartcommon.ui.wear2;

public interface WearSearchingFragmentInjector {
  void injectWearSearchingFragment(WearSearchingFragment wearSearchingFragment);
}
