/*
 * Injection hook that BaseShareHeartbeatErrorFragment.inject calls on its component.
 */
package com.quabenor.heart.ui.share;

public interface ShareHeartbeatErrorFragmentInjector {
  void injectShareHeartbeatErrorFragment(
      ShareHeartbeatErrorFragment shareHeartbeatErrorFragment);
}
