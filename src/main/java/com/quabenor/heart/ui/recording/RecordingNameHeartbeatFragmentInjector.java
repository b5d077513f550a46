package com.quabenor.heart.ui.recording;

/**
 * Injects the members of {@link com.quabenor.heart.ui.recording.RecordingNameHeartbeatFragment}.
 */
public interface RecordingNameHeartbeatFragmentInjector {
  /**
   * The generated component must implement this, because inject() casts to it without a check.
   */
  void injectRecordingNameHeartbeatFragment(RecordingNameHeartbeatFragment injectedFragment);
}
