/*
 * Injection hook that BaseShareHeartbeatMessageFragment.inject calls on its component.
 */
package com.quabenor.heart.ui.share;

public interface ShareHeartbeatMessageFragmentInjector {
  void injectShareHeartbeatMessageFragment(
      ShareHeartbeatMessageFragment shareHeartbeatMessageFragment);
}
