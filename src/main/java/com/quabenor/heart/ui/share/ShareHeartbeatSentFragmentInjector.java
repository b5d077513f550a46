/*
 * Injection hook that BaseShareHeartbeatSentFragment.inject calls on its component.
 */
package com.quabenor.heart.ui.share;

public interface ShareHeartbeatSentFragmentInjector {
  void injectShareHeartbeatSentFragment(ShareHeartbeatSentFragment shareHeartbeatSentFragment);
}
