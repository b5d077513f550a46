package com.quabenor.heart.ui.heartbeat;

/**
 * generatedComponent() of HeartbeatEditNameFragmentBase must return an object implementing this.
 */
public interface HeartbeatEditNameFragment_GeneratedInjector {
  void injectHeartbeatEditNameFragment(HeartbeatEditNameFragment heartbeatEditNameFragment);
}
