/*
 * One OnEditorActionListener class serves three fragments. It forwards each editor action to a
 * static handler picked by switching_field and returns that handler's result, which tells the
 * TextView whether the action was consumed.
 */
package com.quabenor.solvera.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    // Selects which fragment's editor-action handler receives the event.
    public final int switching_field;
    public final Fragment fragment;

    /**
     * The index must match the fragment's type: 0 needs a ParentNameFragment and 1 an
     * InvitationFragment. Any other value needs a TouchMeaningAddCustomFragment, or the cast in
     * onEditorAction throws ClassCastException.
     */
    public EditorActionDispatcher(Fragment fragment, int i) {
        this.switching_field = i;
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.switching_field) {
            case 0:
                return ParentNameFragment.onFirstNameEditorAction((ParentNameFragment) this.fragment, textView, i, keyEvent);
            case 1:
                return InvitationFragment.onPartnerEmailEditorAction((InvitationFragment) this.fragment, textView, i, keyEvent);
            default:
                return TouchMeaningAddCustomFragment.onEditorAction((TouchMeaningAddCustomFragment) this.fragment, textView, i, keyEvent);
        }
    }
}
