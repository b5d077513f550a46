/*
 * Adapts a fragment and an int selector to a two-argument callback that passes a String key and a
 * Bundle to one of two fragment handlers. The selector is fixed at construction, so one instance
 * always reaches the same handler.
 */
package com.quabenor.solvera.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quabenor.heart.ui.dashboard.pager.HeartbeatPagerFragment;

public final class FragmentActionDispatcher implements functions.Function2 {
    public final Fragment selector;
    public final int fragment;

    public FragmentActionDispatcher(Fragment fragment, int i) {
        this.fragment = i;
        this.selector = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A selector of 0 treats the held fragment as a DndSettingsFragment, and every other value
        // treats it as a HeartbeatPagerFragment. A fragment of the wrong type makes the cast throw
        // ClassCastException.
        switch (this.fragment) {
            case 0:
                return DndSettingsFragment.onScheduleResult(
                    (DndSettingsFragment) this.selector, (String) obj, (Bundle) obj2);
            default:
                return HeartbeatPagerFragment.onRecordingResults(
                    (HeartbeatPagerFragment) this.selector, (String) obj, (Bundle) obj2);
        }
    }
}
