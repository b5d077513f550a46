/*
 * Contract the generated component is cast to for WakeUpFragment member injection.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup;

public interface WakeUpInjector {
  void injectWakeUpFragment(WakeUpFragment wakeUpFragment);
}
