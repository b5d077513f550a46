/*
 * Routes a click to one of four handlers, chosen by the stored action number. The two stored
 * objects are cast per branch at click time, so their order differs by handler. Case 0 expects the
 * adapter first, while case 2 expects the binding first.
 */
package com.quabenor.solvera.adapters;

import app.ui.binding.SetEncounterBinding;

import android.os.Bundle;
import android.view.View;

import com.quabenor.solvera.fragments.EncounterSetFragment;
import com.quabenor.solvera.fragments.SettingsDeviceFragment;

// Forwards a click to the handler selected by action, passing both stored arguments
public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    @Override // android.view.View.OnClickListener
    public final void onClick(View obj) {
        // For example, action 2 with a binding and a fragment calls
        // onSetEncounterButtonClick(binding, fragment, view).
        switch (this.action) {
            case 0:
                PeopleAdapter.BondedV4ViewHolder.onItemClick((PeopleAdapter) this.first, (PeopleAdapter.PeopleItem) this.second, obj);
                return;
            case 1:
                TouchMeaningAdapter.TouchMeaningViewHolder.onOptionsButtonClicked((TouchMeaningAdapter.TouchMeaningLibraryItem) this.first, (TouchMeaningAdapter.TouchMeaningViewHolder) this.second, obj);
                return;
            case 2:
                EncounterSetFragment.onSetEncounterButtonClick((SetEncounterBinding) this.first, (EncounterSetFragment) this.second, obj);
                return;
            default:
                // Reached by action 3 and by any other unlisted value, and this branch expects a
                // Bundle as the second object.
                SettingsDeviceFragment.onBatteryGuideClicked((SettingsDeviceFragment) this.first, (Bundle) this.second, obj);
                return;
        }
    }

    /**
     * Values are stored unchecked, so the caller must pair each action with the types its branch
     * casts to.
     */
    public FragmentClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }
}
