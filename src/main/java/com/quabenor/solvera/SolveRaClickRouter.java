/*
 * One listener class serves click handlers of many screens: each instance holds a target object
 * and a fixed caseId, and onClick casts the target to the class that caseId expects, then calls
 * that class's static handler with the target and the clicked view. Nothing is checked when the
 * listener is built, so a target of the wrong type for its caseId fails only at the moment of the
 * click.
 */
package com.quabenor.solvera;

import android.view.View;

import com.quabenor.solvera.bondtouchcommon.connect.ConnectSetupFragment;
import com.quabenor.solvera.bondtouchcommon.dfu.PrepareDfuUpdateFragment;
import com.quabenor.solvera.fragments.ConsentParentConcededFragment;
import com.quabenor.solvera.fragments.InvitationSuccessFragment;
import com.quabenor.solvera.fragments.PrivateSpaceSettingsFragment;
import com.quabenor.solvera.fragments.SettingsFragment;
import com.quabenor.solvera.fragments.TouchHistoryFragment;
import com.quabenor.solvera.fragments.TutorialLetsTrainIntroFragment;
import com.quabenor.solvera.fragments.TutorialSendTouchTryFragment;
import com.quabenor.solvera.heartcommon.ui.wear.WearSleepFragment;
import com.quabenor.heart.ui.connect.ConnectHeartIntroFragment;
import com.quabenor.heart.ui.dashboard.GoToBuyHeartFragment;
import com.quabenor.heart.ui.dashboard.pager.HeartbeatPagerFragment;
import com.quabenor.heart.ui.heartbeat.EditMemoryAreaFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatEditNameFragment;
import com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragment;
import com.quabenor.heart.ui.settings.HeartSettingsHelpFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatErrorFragment;

/* Routes a click to the target's handler picked by caseId */
public final class SolveRaClickRouter implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 17 map to one handler each, while 18 and any
     * other value go to HeartbeatPagerFragment.openTutorial.
     */
    public final int caseId;
    /**
     * Held as Object and cast per branch; its runtime type must match the class named in the
     * chosen case.
     */
    public final Object target;

    /**
     * Takes the target first and the caseId second; neither is validated here.
     */
    public SolveRaClickRouter(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Example: caseId 5 with a SettingsFragment target calls
        // SettingsFragment.onSendFeedbackClick(target, v); the same caseId with any other target
        // type throws ClassCastException.
        switch (caseId) {
            case 0:
                TouchMeaningEditActivity.onBackButtonClicked((TouchMeaningEditActivity) target, v);
                break;

            case 1:
                ConnectSetupFragment.onNotFlashingClicked((ConnectSetupFragment) target, v);
                break;

            case 2:
                PrepareDfuUpdateFragment.onUpdateButtonClick((PrepareDfuUpdateFragment) target, v);
                break;

            case 3:
                // Several screens expose a handler named onViewClicked; the caseId, not the method
                // name, decides which one runs.
                ConsentParentConcededFragment.onViewClicked((ConsentParentConcededFragment) target, v);
                break;

            case 4:
                InvitationSuccessFragment.onViewClicked((InvitationSuccessFragment) target, v);
                break;

            case 5:
                SettingsFragment.onSendFeedbackClick((SettingsFragment) target, v);
                break;

            case 6:
                PrivateSpaceSettingsFragment.onUnlockClicked((PrivateSpaceSettingsFragment) target, v);
                break;

            case 7:
                TouchHistoryFragment.onViewClicked((TouchHistoryFragment) target, v);
                break;

            case 8:
                TutorialLetsTrainIntroFragment.onLetsTrainClick((TutorialLetsTrainIntroFragment) target, v);
                break;

            case 9:
                TutorialSendTouchTryFragment.onHelpClick((TutorialSendTouchTryFragment) target, v);
                break;

            case 10:
                WearSleepFragment.onRetryClicked((WearSleepFragment) target, v);
                break;


            // From here on, every case targets a class from the com.quabenor.heart packages rather
            // than com.quabenor.solvera.
            case 11:
                GoToBuyHeartFragment.onGoToHeartClicked((GoToBuyHeartFragment) target, v);
                break;

            case 12:
                EditMemoryAreaFragment.onPickButtonClicked((EditMemoryAreaFragment) target, v);
                break;

            case 13:
                HeartbeatEditNameFragment.onDoneClicked((HeartbeatEditNameFragment) target, v);
                break;

            case 14:
                RecordingMemoryHeartbeatFragment.onUploadMemoryClicked((RecordingMemoryHeartbeatFragment) target, v);
                break;

            case 15:
                HeartSettingsHelpFragment.onRegulatoryClicked((HeartSettingsHelpFragment) target, v);
                break;

            case 16:
                ShareHeartbeatErrorFragment.onTryAgainClick((ShareHeartbeatErrorFragment) target, v);
                break;

            case 17:
                ConnectHeartIntroFragment.onViewClicked((ConnectHeartIntroFragment) target, v);
                break;

            case 18:
            // Default shares the last branch, so an out-of-range caseId opens the tutorial instead
            // of being ignored, provided the target is a HeartbeatPagerFragment.
            default:
                HeartbeatPagerFragment.openTutorial((HeartbeatPagerFragment) target, v);

        }
    }
}
