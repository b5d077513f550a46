package com.quabenor.heart.ui.receive;

/**
 * Injects the members of {@link com.quabenor.heart.ui.receive.ReceiveHeartbeatFragment}.
 */
public interface ReceiveHeartbeatFragmentInjector {
  /**
   * The generated component must implement this, because inject() casts to it without a check.
   */
  void injectReceiveHeartbeatFragment(ReceiveHeartbeatFragment injectedFragment);
}
