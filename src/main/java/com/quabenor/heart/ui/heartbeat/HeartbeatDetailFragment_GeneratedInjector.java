package com.quabenor.heart.ui.heartbeat;

/**
 * generatedComponent() of Hilt_HeartbeatDetailFragment must return an object implementing this.
 */
public interface HeartbeatDetailFragment_GeneratedInjector {
  void injectHeartbeatDetailFragment(HeartbeatDetailFragment heartbeatDetailFragment);
}
