package com.quabenor.heart.ui.request.send;

/**
 * The fragment base casts generatedComponent() to this type to inject itself.
 */
public interface RequestHeartbeatFragmentInjector {
  void injectRequestHeartbeatFragment(RequestHeartbeatFragment requestHeartbeatFragment);
}
