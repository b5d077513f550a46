/*
 * Declares the single method through which a component injects a RecordingMemoryHeartbeatFragment.
 */
package com.quabenor.heart.ui.recording;

public interface RecordingMemoryHeartbeatFragmentComponent {

    void injectRecordingMemoryHeartbeatFragment(RecordingMemoryHeartbeatFragment fragment);
}
