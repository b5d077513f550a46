/*
 * Sends editor actions from a text field to a static handler on a fragment, picking the handler by
 * the kind value fixed at construction.
 */
package com.quabenor.solvera.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quabenor.heart.ui.request.send.RequestHeartbeatFragment;

/**
 * Forwards editor actions to the fragment that created it; kind selects which fragment handles them.
 */
public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {

    public final Fragment fragment;
    public final int kind;

    public FragmentEditorActionListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionCode, KeyEvent event) {
        // Kind 0 goes to ParentNameFragment and every other value goes to
        // RequestHeartbeatFragment. The stored fragment must match its kind, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return ParentNameFragment.onLastNameEditorAction((ParentNameFragment) fragment, view, actionCode, event);
            default:
                return RequestHeartbeatFragment.onEditorAction((RequestHeartbeatFragment) fragment, view, actionCode, event);
        }
    }
}
