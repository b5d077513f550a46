/*
 * Routes a click to one of three handlers, chosen by the stored action number. The two stored
 * objects are cast at click time, and their order depends on the branch. Case 0 takes the adapter
 * first, while cases 1 and 2 take a binding first.
 */
package com.quabenor.solvera.adapters;

import app.ui.binding.TouchMessageReplayBinding;
import app.ui.binding.AccountBinding;

import android.view.View;

import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask2CompletedFragment;
import com.quabenor.heart.ui.settings.HeartSettingsUserFragment;

// Forwards a click to the handler selected by action, passing both stored arguments
public final class TutorialSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    @Override // android.view.View.OnClickListener
    public final void onClick(View obj) {
        switch (this.action) {
            case 0:
                PeopleAdapter.WaitingV4ViewHolder.onCancelClick((PeopleAdapter) this.first, (PeopleAdapter.PeopleItem) this.second, obj);
                return;
            case 1:
                TutorialV3SendTouchTask2CompletedFragment.onReplayTooltipClick((TouchMessageReplayBinding) this.first, (TutorialV3SendTouchTask2CompletedFragment) this.second, obj);
                return;
            default:
                // Any action other than 0 or 1 copies the email through the account binding and
                // the settings fragment.
                HeartSettingsUserFragment.copyEmail((AccountBinding) this.first, (HeartSettingsUserFragment) this.second, obj);
                return;
        }
    }

    /**
     * Values are stored without checks. For example, action 1 with a replay binding and the
     * tutorial fragment calls onReplayTooltipClick(binding, fragment, view).
     */
    public TutorialSettingsClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }
}
