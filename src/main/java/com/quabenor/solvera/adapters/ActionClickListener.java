/*
 * A single listener class serves four click handlers. The action number chosen at construction
 * picks the handler, and first and second are cast to that handler's parameter types only when a
 * click arrives. A mismatched pair therefore surfaces as a ClassCastException on click, not when
 * the listener is built.
 */
package com.quabenor.solvera.adapters;

import app.ui.binding.EditUsernameBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.fragments.SettingsChangeUsernameFragment;

import q1.g_2;

// Forwards a click to the handler selected by action, passing both stored arguments
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    @Override // android.view.View.OnClickListener
    public final void onClick(View obj) {
        switch (this.action) {
            case 0:
                ChatMessageListAdapter.TouchViewHolder.onCoachMarkCloseClick((ConstraintLayout) this.first, (ChatMessageListAdapter) this.second, obj);
                return;
            case 1:
                HistoryAdapter.MessageViewHolder.onMeaningAddClicked((HistoryAdapter.MessageViewHolder) this.first, (HistoryAdapter.HistoryListItem) this.second, obj);
                return;
            case 2:
                SettingsChangeUsernameFragment.handleDoneClick((SettingsChangeUsernameFragment) this.first, (EditUsernameBinding) this.second, obj);
                return;
            default:
                // Any action other than 0, 1 or 2 lands here, and unlike the other branches the
                // clicked view is not forwarded.
                g_2.b((l1.A_2) this.first, (q1.c_2) this.second);
                return;
        }
    }

    /**
     * Stores the values without checking them. For example, action 2 with a fragment and a binding
     * later calls handleDoneClick(fragment, binding, view).
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }
}
