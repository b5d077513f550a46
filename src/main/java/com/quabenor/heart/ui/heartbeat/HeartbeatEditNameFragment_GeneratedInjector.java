package com.quabenor.heart.ui.heartbeat;

/**
 * generatedComponent() of Hilt_HeartbeatEditNameFragment must return an object implementing this.
 */
public interface HeartbeatEditNameFragment_GeneratedInjector {
  void injectHeartbeatEditNameFragment(HeartbeatEditNameFragment heartbeatEditNameFragment);
}
