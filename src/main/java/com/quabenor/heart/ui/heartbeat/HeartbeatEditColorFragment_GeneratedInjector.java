package com.quabenor.heart.ui.heartbeat;

/**
 * generatedComponent() of HeartbeatEditColorFragmentBase must return an object implementing this.
 */
public interface HeartbeatEditColorFragment_GeneratedInjector {
  void injectHeartbeatEditColorFragment(HeartbeatEditColorFragment heartbeatEditColorFragment);
}
