/*
 * Declares the injection entry point that BaseHeartbeatCountTutorialFragment.inject() calls after
 * casting the component.
 */
package com.quabenor.solvera.heartcommon.ui.count;

public interface HeartbeatCountTutorialFragmentInjector {
  void injectHeartbeatCountTutorialFragment(HeartbeatCountTutorialFragment heartbeatCountTutorialFragment);
}
