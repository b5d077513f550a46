/*
 * Non-instantiable holder whose static provide method always returns true.
 */
package com.quabenor.heart.ui.recording.viewmodels;

public final class RecordingViewModelSwitch {

    private RecordingViewModelSwitch() {
    }

    public static boolean provide() {
        return true;
    }
}
