/*
 * Routes a dialog button click to one of four static handlers selected by the case index given at
 * construction. The target is held as a plain Object because the handlers expect different
 * classes. It is cast to the chosen handler's type only when the click arrives, so a wrong pairing
 * fails then with a ClassCastException.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

import android.content.DialogInterface;

import com.quabenor.solvera.heartcommon.ui.recording.RecordingProgressFragment;
import com.quabenor.heart.ui.dashboard.HeartMainActivity;
import com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragment;

public final class ObjectDialogClickRouter implements DialogInterface.OnClickListener {
    public final Object target;
    public final int caseIndex;

    public ObjectDialogClickRouter(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0:
                PrepareDfuUpdateFragment.onPermissionDeniedFinish((PrepareDfuUpdateFragment)  target, dialog, which);
                return;
            case 1:
                RecordingProgressFragment.onCloseRecordingConfirmed((RecordingProgressFragment)  target, dialog, which);
                return;
            case 2:
                HeartMainActivity.openWakeUp((HeartMainActivity)  target, dialog, which);
                return;
            // Any index other than 0, 1 or 2 lands here.
            default:
                RecordingMemoryHeartbeatFragment.onDialogConfirmed((RecordingMemoryHeartbeatFragment)  target, dialog, which);
                return;
        }
    }
}
