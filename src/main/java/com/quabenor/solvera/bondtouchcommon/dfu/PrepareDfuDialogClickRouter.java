/*
 * Sends a dialog button click to one of two static handlers: index 0 calls
 * PrepareDfuUpdateFragment.onRationaleCancel, and any other index calls
 * SettingsPartnerFragment.onUnbondConfirmed, with the fragment cast to the matching type at click
 * time.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quabenor.solvera.fragments.SettingsPartnerFragment;

public final class PrepareDfuDialogClickRouter implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int caseIndex;

    public PrepareDfuDialogClickRouter(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0:
                PrepareDfuUpdateFragment.onRationaleCancel((PrepareDfuUpdateFragment)  fragment, dialog, which);
                return;
            default:
                SettingsPartnerFragment.onUnbondConfirmed((SettingsPartnerFragment)  fragment, dialog, which);
                return;
        }
    }
}
