/*
 * Pairs a view model's fully qualified class name string with a static field of that view model
 * type.
 */
package com.quabenor.heart.ui.recording.viewmodels;

public final class RecordingViewModelLazyKeysQuinary {

    public static String lazyClassKeyName = "com.quabenor.heart.ui.recording.viewmodels.RecordingMemoryHeartbeatViewModel";

    static RecordingMemoryHeartbeatViewModel keepFieldType;
}
