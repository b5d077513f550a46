package com.quabenor.heart.ui.recording;

/**
 * Injects the members of {@link com.quabenor.heart.ui.recording.FinalPreviewHeartbeatFragment}.
 */
public interface FinalPreviewHeartbeatFragmentInjector {
  /**
   * The generated component must implement this, because inject() casts to it without a check.
   */
  void injectFinalPreviewHeartbeatFragment(FinalPreviewHeartbeatFragment injectedFragment);
}
