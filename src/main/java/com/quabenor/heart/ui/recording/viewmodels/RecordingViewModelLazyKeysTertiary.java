/*
 * Pairs a view model's fully qualified class name string with a static field of that view model
 * type.
 */
package com.quabenor.heart.ui.recording.viewmodels;

public final class RecordingViewModelLazyKeysTertiary {

    public static String lazyClassKeyName = "com.quabenor.heart.ui.recording.viewmodels.RecordingColorViewModel";

    static RecordingColorViewModel keepFieldType;
}
