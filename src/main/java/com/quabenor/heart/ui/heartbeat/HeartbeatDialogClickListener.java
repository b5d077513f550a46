/*
 * One click listener class serves three dialogs: the variant fixed at construction picks which
 * static handler receives the dialog and button index. Each handler is called with both arguments
 * unchanged.
 */
package com.quabenor.heart.ui.heartbeat;

import android.content.DialogInterface;

import com.quabenor.heart.ui.receive.ReceiveHeartbeatFragment.RejectHeartbeatDialogCoroutine;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatFragment.CancelRequestDialog;

public final class HeartbeatDialogClickListener implements DialogInterface.OnClickListener {
    public HeartbeatDialogClickListener(int variant) {
        this.variant = variant;
    }

    // Selects which dialog's handler receives the click.
    public final int variant;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Example: variant 0 reaches DeleteMemoryDialogCoroutine, 1 reaches
        // RejectHeartbeatDialogCoroutine, and 2 or any other value, negatives included, falls
        // through to CancelRequestDialog.onDismissCancel.
        switch(variant) {
            case 0:
                HeartbeatDetailFragment.DeleteMemoryDialogCoroutine.onCancelClick(dialogInterface, which);
                return;
            case 1:
                RejectHeartbeatDialogCoroutine.onCancelClick(dialogInterface, which);
                return;
            default:
                CancelRequestDialog.onDismissCancel(dialogInterface, which);
                return;
        }
    }
}
