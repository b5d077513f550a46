package com.quabenor.heart.ui.heartbeat;

/**
 * generatedComponent() of HeartbeatDetailFragmentBase must return an object implementing this.
 */
public interface HeartbeatDetailFragment_GeneratedInjector {
  void injectHeartbeatDetailFragment(HeartbeatDetailFragment heartbeatDetailFragment);
}
