/*
 * Routes a click to one of three handlers, chosen by the stored action number. The two stored
 * objects are cast to that handler's parameter types only at click time.
 */
package com.quabenor.solvera.adapters;

import android.view.View;

import com.quabenor.solvera.fragments.CampaignDialogFragment;
import com.quabenor.solvera.fragments.SettingsUserFragment;

// Forwards a click to the handler selected by action, passing both stored arguments
public final class PartnerClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    @Override // android.view.View.OnClickListener
    public final void onClick(View obj) {
        switch (this.action) {
            case 0:
                PeopleAdapter.WaitingBtmViewHolder.onCancelClick((PeopleAdapter) this.first, (PeopleAdapter.PeopleItem) this.second, obj);
                return;
            case 1:
                CampaignDialogFragment.onCloseButtonClick((CampaignDialogFragment.CampaignDialogUiData) this.first, (CampaignDialogFragment) this.second, obj);
                return;
            default:
                // Action 2 and any other unlisted value end here. The second object must then be
                // the String to copy.
                SettingsUserFragment.copyToClipboard((SettingsUserFragment) this.first, (String) this.second, obj);
                return;
        }
    }

    /**
     * Stored unchecked. For example, action 1 with dialog data and a dialog fragment later calls
     * onCloseButtonClick(data, fragment, view).
     */
    public PartnerClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }
}
