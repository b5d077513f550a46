/*
 * Non-instantiable holder whose static provide method always returns true.
 */
package com.quabenor.heart.ui.recording.viewmodels;

public final class RecordingViewModelFlagProvider {

    private RecordingViewModelFlagProvider() {
    }

    public static boolean provide() {
        return true;
    }
}
