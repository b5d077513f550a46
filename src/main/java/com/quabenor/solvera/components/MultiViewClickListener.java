/*
 * Routes view clicks from many screens through one listener class. The case index passed at
 * construction picks one of sixteen static handlers, and the stored target is cast to that
 * handler's type when the click happens. Cases 0 to 14 are explicit, and any other index,
 * including negative ones, reaches the default. Each index must be paired with a target of the
 * matching class, otherwise the click throws a ClassCastException.
 */
package com.quabenor.solvera.components;

import android.view.View;

import app.heart.ui.RequestViewHolder;

import com.quabenor.solvera.fragments.ConsentParentEmailFragment;
import com.quabenor.solvera.fragments.ProfileSetupColorV2Fragment;
import com.quabenor.solvera.fragments.PrivateSpaceSettingsFragment;
import com.quabenor.solvera.fragments.SettingsFragment;
import com.quabenor.solvera.fragments.SettingsUserFragment;
import com.quabenor.solvera.fragments.TouchMeaningAddCustomFragment;
import com.quabenor.solvera.fragments.WakeUpTutorialFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyTask1Fragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothPermissionsFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialOverviewFragment;
import com.quabenor.heart.ui.dashboard.HeartMainActivity;
import com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment;
import com.quabenor.heart.ui.request.send.RequestHeartbeatErrorFragment;
import com.quabenor.heart.ui.settings.HeartSettingsOverviewFragment;
import com.quabenor.heart.ui.settings.ViewCreatedSetup;

public final class MultiViewClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Typed as Object because the sixteen handlers expect unrelated target classes.
     */
    public final Object target;

    public MultiViewClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0:
                DashboardUserPartnerView.onMessageBubbleClicked((DashboardUserPartnerView)  target, v);
                return;
            case 1:
                ConsentParentEmailFragment.onClick((ConsentParentEmailFragment)  target, v);
                return;
            case 2:
                ProfileSetupColorV2Fragment.onNextClick((ProfileSetupColorV2Fragment)  target, v);
                return;
            case 3:
                SettingsFragment.openPrivacyPolicy((SettingsFragment)  target, v);
                return;
            case 4:
                PrivateSpaceSettingsFragment.onPasscodeClicked((PrivateSpaceSettingsFragment)  target, v);
                return;
            case 5:
                SettingsUserFragment.onLogoutClick((SettingsUserFragment)  target, v);
                return;
            case 6:
                TouchMeaningAddCustomFragment.onClick((TouchMeaningAddCustomFragment)  target, v);
                return;
            case 7:
                WakeUpTutorialFragment.onNextLessonClick((WakeUpTutorialFragment)  target, v);
                return;
            case 8:
                TutorialV3ReceiveReplyTask1Fragment.onActionButtonClick((TutorialV3ReceiveReplyTask1Fragment)  target, v);
                return;
            case 9:
                BluetoothPermissionsFragment.onAllowBluetoothClick((BluetoothPermissionsFragment)  target, v);
                return;
            case 10:
                TutorialOverviewFragment.openRecordTutorial((TutorialOverviewFragment)  target, v);
                return;
            case 11:
                HeartMainActivity.openDashboard((HeartMainActivity)  target, v);
                return;
            case 12:
                HeartbeatDetailFragment.onWearClick((HeartbeatDetailFragment)  target, v);
                return;
            case 13:
                RequestHeartbeatErrorFragment.onTryAgainClick((RequestHeartbeatErrorFragment)  target, v);
                return;
            case 14:
                // The handler here lives on ViewCreatedSetup, but the target is cast to
                // HeartSettingsOverviewFragment, so the index-14 target must be that fragment.
                ViewCreatedSetup.onPairedDeviceClick((HeartSettingsOverviewFragment)  target, v);
                return;
            default:
                // Reached for 15 and every other unlisted index, so the target must then be a
                // RequestViewHolder.
                RequestViewHolder.handleClick((RequestViewHolder)  target, v);
        }
    }
}
