package com.quabenor.heart.ui.recording;

/**
 * Injects the members of {@link com.quabenor.heart.ui.recording.FirstPreviewHeartbeatFragment}.
 */
public interface FirstPreviewHeartbeatFragmentInjector {
  /**
   * The generated component must implement this, because inject() casts to it without a check.
   */
  void injectFirstPreviewHeartbeatFragment(FirstPreviewHeartbeatFragment injectedFragment);
}
