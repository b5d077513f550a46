/*
 * Routes a view click to one of nineteen static click handlers by an integer kind fixed at
 * construction, passing the stored target and the clicked view. It follows the same scheme as
 * FragmentClickListener but has its own numbering. Kind 0 here calls onConnectHeartClick, while
 * kind 0 there calls onConnectBondClick, so a kind means nothing without the class that holds it.
 * Kinds 0 through 17 each name a handler, and every other value reaches
 * ShareHeartbeatEmailFragment.onNextButtonClick.
 */
package com.quabenor.solvera;

import android.view.View;

import com.quabenor.solvera.adapters.TrainTouchAdapter;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsFragment;
import com.quabenor.solvera.bondtouchcommon.connect.NoDevicesFragment;
import com.quabenor.solvera.fragments.InvitationErrorFragment;
import com.quabenor.solvera.fragments.InvitationSuccessFragment;
import com.quabenor.solvera.fragments.ParentEmailFragment;
import com.quabenor.solvera.fragments.ProfileSetupFragment;
import com.quabenor.solvera.fragments.ProfileSetupVibrationFragment;
import com.quabenor.solvera.fragments.SettingsFragment;
import com.quabenor.solvera.fragments.TutorialNextFragment;
import com.quabenor.solvera.fragments.TutorialSendTouchIntroPage2Fragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardUserFragment;
import com.quabenor.solvera.heartcommon.ui.dfu.DfuNeedsBatteryFragment;
import com.quabenor.solvera.heartcommon.ui.wear.WearReadyFragment;
import com.quabenor.heart.ui.dashboard.GoToBuyHeartFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatEditColorFragment;
import com.quabenor.heart.ui.settings.HeartSettingsHelpFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatEmailFragment;

public final class FragmentClickRouter implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click to pick the branch.
     */
    public final int kind;
    /**
     * Handed to the chosen handler after a cast to that branch's class. A target of another type
     * makes onClick throw ClassCastException.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case ends in return, so one click runs one handler and never falls into the next
        // case.
        switch (this.kind) {
            case 0:
                SelectBondDeviceActivity.onConnectHeartClick((SelectBondDeviceActivity) this.target, view);
                return;
            case 1:
                // Kind 1 reaches the plain TouchMessageViewHolder, not its V3 counterpart.
                TrainTouchAdapter.TouchMessageViewHolder.handleClick((TrainTouchAdapter.TouchMessageViewHolder) this.target, view);
                return;
            case 2:
                ConnectPermissionsFragment.onButtonClick((ConnectPermissionsFragment) this.target, view);
                return;
            case 3:
                NoDevicesFragment.onSearchAgainClicked((NoDevicesFragment) this.target, view);
                return;
            case 4:
                ParentEmailFragment.onRetryClick((ParentEmailFragment) this.target, view);
                return;
            case 5:
                InvitationErrorFragment.onWrongEmailButtonClick((InvitationErrorFragment) this.target, view);
                return;
            case 6:
                InvitationSuccessFragment.onButtonClick((InvitationSuccessFragment) this.target, view);
                return;
            case 7:
                ProfileSetupFragment.onNextButtonClick((ProfileSetupFragment) this.target, view);
                return;
            case 8:
                ProfileSetupVibrationFragment.onNextClicked((ProfileSetupVibrationFragment) this.target, view);
                return;
            case 9:
                SettingsFragment.openHelp((SettingsFragment) this.target, view);
                return;
            case 10:
                TutorialNextFragment.onNextTutorialClick((TutorialNextFragment) this.target, view);
                return;
            case 11:
                TutorialSendTouchIntroPage2Fragment.launchSendTouchIntro((TutorialSendTouchIntroPage2Fragment) this.target, view);
                return;
            case 12:
                // The same DashboardUserFragment target can also appear in FragmentClickListener
                // with kind 9, where it opens tutorials instead of the photo dialog.
                DashboardUserFragment.showPhotoDialog((DashboardUserFragment) this.target, view);
                return;
            case 13:
                DfuNeedsBatteryFragment.onButtonClick((DfuNeedsBatteryFragment) this.target, view);
                return;
            case 14:
                WearReadyFragment.onUploadClicked((WearReadyFragment) this.target, view);
                return;
            case 15:
                GoToBuyHeartFragment.onBuyNowClicked((GoToBuyHeartFragment) this.target, view);
                return;
            case 16:
                HeartbeatEditColorFragment.onDoneClicked((HeartbeatEditColorFragment) this.target, view);
                return;
            case 17:
                HeartSettingsHelpFragment.onResearchClicked((HeartSettingsHelpFragment) this.target, view);
                return;
            // Taken for kind 18 and for any value below 0 or above 17. For example, kind 30 still
            // calls onNextButtonClick of ShareHeartbeatEmailFragment.
            default:
                ShareHeartbeatEmailFragment.onNextButtonClick((ShareHeartbeatEmailFragment) this.target, view);
                return;
        }
    }

    /**
     * Takes the target before the kind. The pairing is not validated here, so a wrong pairing
     * fails only when the view is clicked.
     */
    public FragmentClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
