/*
 * Dispatches a dialog button click to one of three static handlers chosen by the case index set at
 * construction. The stored fragment is cast to that handler's fragment type when the click
 * arrives.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quabenor.solvera.heartcommon.ui.recording.RecordingCompletedFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatMessageFragment;

public final class RecordingShareDialogClickRouter implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int caseIndex;

    public RecordingShareDialogClickRouter(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0:
                PrepareDfuUpdateFragment.onPermissionDeniedSettings((PrepareDfuUpdateFragment)  fragment, dialog, which);
                return;
            case 1:
                RecordingCompletedFragment.onCloseConfirmed((RecordingCompletedFragment)  fragment, dialog, which);
                return;
            // Every index other than 0 and 1 ends up here, so the fragment must then be a
            // ShareHeartbeatMessageFragment or the cast throws.
            default:
                ShareHeartbeatMessageFragment.onLeaveConfirmed((ShareHeartbeatMessageFragment)  fragment, dialog, which);
                return;
        }
    }
}
