/*
 * Injection hook that BaseShareHeartbeatPreviewFragment.inject calls on its component.
 */
package com.quabenor.heart.ui.share;

public interface ShareHeartbeatPreviewFragmentInjector {
  void injectShareHeartbeatPreviewFragment(
      ShareHeartbeatPreviewFragment shareHeartbeatPreviewFragment);
}
