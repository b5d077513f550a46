/*
 * Routes a click to one of five handlers in the people list, campaign dialog, device settings,
 * touch-meaning editor and heart dashboard, chosen by the stored action number. The two stored
 * objects are cast to the chosen handler's parameter types only when the click arrives. Their
 * order varies by branch: case 0 takes the adapter first, while case 1 takes the dialog data
 * before the fragment.
 */
package com.quabenor.solvera.adapters;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.TouchMeaningAddCustomSaveBinding;

import com.quabenor.solvera.fragments.CampaignDialogFragment;
import com.quabenor.solvera.fragments.SettingsDeviceFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditFragment;
import com.quabenor.heart.ui.dashboard.DashboardHeartFragment;
import com.quabenor.heart.ui.dashboard.DashboardHeartFragment.UiStateCollector;
import com.quabenor.heart.ui.dashboard.viewmodels.DashboardHeartbeatViewModel;

// Forwards a click to the handler selected by action, passing both stored arguments
public final class HeartDashboardClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    @Override // android.view.View.OnClickListener
    public final void onClick(View obj) {
        // For example, action 3 with a fragment and a binding calls onSaveClick(fragment, binding,
        // view).
        switch (this.action) {
            case 0:
                PeopleAdapter.WaitingBtmViewHolder.onOptionsClick((PeopleAdapter) this.first, (PeopleAdapter.PeopleItem) this.second, obj);
                return;
            case 1:
                CampaignDialogFragment.onActionButtonClick((CampaignDialogFragment.CampaignDialogUiData) this.first, (CampaignDialogFragment) this.second, obj);
                return;
            case 2:
                SettingsDeviceFragment.onTutorialClicked((SettingsDeviceFragment) this.first, (Bundle) this.second, obj);
                return;
            case 3:
                TouchMeaningEditFragment.onSaveClick((TouchMeaningEditFragment) this.first, (TouchMeaningAddCustomSaveBinding) this.second, obj);
                return;
            default:
                // Action 4 and any other value not matched above open the heartbeat count details
                // with the fragment and UI state.
                UiStateCollector.openHeartbeatCountDetails((DashboardHeartFragment) this.first, (DashboardHeartbeatViewModel.UiState) this.second, obj);
                return;
        }
    }

    /**
     * The constructor does no checks. A mismatch between action and object types shows up as a
     * ClassCastException on click.
     */
    public HeartDashboardClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }
}
