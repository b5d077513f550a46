/*
 * Sends a dialog button click to one of three fragment handlers, chosen by an integer action. 0
 * selects LocationPermissionFragment, 1 selects SettingsUserFragment, and any other value selects
 * DashboardPartnerFragment. The stored fragment is cast to match, so the action and fragment given
 * to the constructor must agree, or the click throws ClassCastException.
 */
package com.quabenor.solvera.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quabenor.solvera.fragments.v3.dashboard.DashboardPartnerFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Values other than 0 and 1, negatives included, all fall to the DashboardPartnerFragment
     * branch.
     */
    public final int action;

    public final Fragment fragment;

    public DialogClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // Both the dialog and the button index go to the chosen handler unchanged.
        switch (this.action) {
            case 0:
                LocationPermissionFragment.onOpenSettingsClick((LocationPermissionFragment) this.fragment, dialogInterface, which);
                break;
            case 1:
                SettingsUserFragment.confirmDeleteAccount((SettingsUserFragment) this.fragment, dialogInterface, which);
                break;
            default:
                DashboardPartnerFragment.onDialogClick((DashboardPartnerFragment) this.fragment, dialogInterface, which);
                break;
        }
    }
}
