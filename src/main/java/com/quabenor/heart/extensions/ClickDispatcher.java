/*
 * Routes a dialog button click to one of three static handlers, chosen by the kind code fixed at
 * construction, passing along the stored target, the dialog and the button index.
 */
package com.quabenor.heart.extensions;

import android.content.DialogInterface;

import com.quabenor.heart.ui.recording.FinalPreviewHeartbeatFragment;
import com.quabenor.heart.ui.request.received.RequestReceivedFragment;

public final class ClickDispatcher implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                DialogExtensionsKt.onConfirmClick((DialogOptions) target, dialog, which);
                break;
            case 1:
                FinalPreviewHeartbeatFragment.onDialogConfirmed((FinalPreviewHeartbeatFragment) target, dialog, which);
                break;
            // Any kind other than 0 or 1, including negatives, lands here, so the target must then
            // be a RequestReceivedFragment or the cast throws ClassCastException.
            default:
                RequestReceivedFragment.RejectRequestDialogAction.onRejectConfirmed((RequestReceivedFragment) target, dialog, which);
        }
    }
}
