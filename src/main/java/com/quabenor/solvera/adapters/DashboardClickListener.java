/*
 * Dispatches a click to one of two handlers, chosen by the action number stored at construction.
 * The two stored objects are cast to that handler's parameter types only when the click happens.
 */
package com.quabenor.solvera.adapters;

import app.ui.binding.ProfileEncounterBinding;

import android.view.View;

import com.quabenor.solvera.components.DashboardUserPartnerView;
import com.quabenor.solvera.models.ChatAndTouchMessage;

// Forwards a click to the handler selected by action, passing both stored arguments
public final class DashboardClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    @Override // android.view.View.OnClickListener
    public final void onClick(View obj) {
        switch (this.action) {
            case 0:
                ChatMessageListAdapter.TouchViewHolder.onAddTouchMeaningClick((ChatAndTouchMessage) this.first, (ChatMessageListAdapter) this.second, obj);
                return;
            // Every action except 0, such as 1 or 5, falls to the coachmark dismiss handler.
            default:
                DashboardUserPartnerView.onCoachmarkDismissClicked((ProfileEncounterBinding) this.first, (DashboardUserPartnerView) this.second, obj);
                return;
        }
    }

    /**
     * No validation happens here. A wrong pairing of action and objects fails only at click time.
     */
    public DashboardClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }
}
