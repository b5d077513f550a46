/*
 * Injection hook that BaseShareHeartbeatEmailFragment.inject calls on its component.
 */
package com.quabenor.heart.ui.share;

public interface ShareHeartbeatEmailFragmentInjector {
  void injectShareHeartbeatEmailFragment(
      ShareHeartbeatEmailFragment shareHeartbeatEmailFragment);
}
