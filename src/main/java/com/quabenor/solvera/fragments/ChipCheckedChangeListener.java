/*
 * Routes a compound button's checked-state change by an integer action code. Code 0 forwards the
 * change to a static handler on SettingsNotificationsFragment. Any other code passes it on to the
 * OnCheckedChangeListener read from a Chip's q field.
 */
package com.quabenor.solvera.fragments;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Chooses the branch in onCheckedChanged: 0 selects the settings handler, and every other
     * value, including negatives, selects the Chip relay.
     */
    public final int action;

    /**
     * Cast to SettingsNotificationsFragment or Chip according to action, so a mismatched pair
     * throws ClassCastException when the event arrives.
     */
    public final Object target;

    public ChipCheckedChangeListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                SettingsNotificationsFragment.onGeneralNotificationToggled((SettingsNotificationsFragment) this.target, compoundButton, isChecked);
                return;
            default:
                Chip chip = (Chip) this.target;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.q;
                // When chip.q is null the change is dropped without error.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
