/*
 * Forwards a dialog button click to one of four static handlers, chosen by the case index fixed at
 * construction. The handler receives the stored fragment, cast to its own fragment type, plus the
 * dialog and the clicked button. A fragment that doesn't match its index fails with a
 * ClassCastException only when the button is clicked.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quabenor.heart.ui.heartbeat.DeleteMemoryDialogCoroutine;
import com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment;
import com.quabenor.heart.ui.receive.ReceiveHeartbeatFragment;
import com.quabenor.heart.ui.receive.RejectHeartbeatDialogCoroutine;
import com.quabenor.heart.ui.waiting.CancelRequestDialog;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatFragment;

public final class FragmentDialogClickRouter implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    /**
     * Picks the handler: 0, 1 and 2 have their own cases, and every other value, negatives
     * included, reaches the default branch.
     */
    public final int caseIndex;

    public FragmentDialogClickRouter(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0:
                PrepareDfuUpdateFragment.onRationaleConfirm((PrepareDfuUpdateFragment)  fragment, dialog, which);
                return;
            case 1:
                DeleteMemoryDialogCoroutine.onConfirmClick((HeartbeatDetailFragment)  fragment, dialog, which);
                return;
            case 2:
                RejectHeartbeatDialogCoroutine.onRejectConfirmed((ReceiveHeartbeatFragment)  fragment, dialog, which);
                return;
            default:
                CancelRequestDialog.onConfirmCancel((WaitingHeartbeatFragment)  fragment, dialog, which);
                return;
        }
    }
}
