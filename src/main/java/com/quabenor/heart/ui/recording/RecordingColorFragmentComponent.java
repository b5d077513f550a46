/*
 * Declares the single method through which a component injects a RecordingColorFragment.
 */
package com.quabenor.heart.ui.recording;

public interface RecordingColorFragmentComponent {

    void injectRecordingColorFragment(RecordingColorFragment fragment);
}
