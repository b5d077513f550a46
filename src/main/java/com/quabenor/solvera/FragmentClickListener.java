/*
 * Dispatches a view click to one of eighteen static click handlers, chosen by an integer kind
 * fixed at construction, passing along the stored target and the clicked view. One listener class
 * serves many screens. The creator pairs a target with the kind whose handler expects that
 * target's type, and onClick casts the target to that type just before the call. Kinds 0 through
 * 16 each pick their own handler. Any other value falls through to the privacy policy handler of
 * HeartSettingsHelpFragment.
 */
package com.quabenor.solvera;

import android.view.View;

import com.quabenor.solvera.adapters.TrainTouchAdapter;
import com.quabenor.solvera.fragments.InvitationErrorFragment;
import com.quabenor.solvera.fragments.LocationPermissionFragment;
import com.quabenor.solvera.fragments.PairingHelpFragment;
import com.quabenor.solvera.fragments.SettingsChangePasscodeFragment;
import com.quabenor.solvera.fragments.TutorialAddPartnersIntroPage2Fragment;
import com.quabenor.solvera.fragments.TutorialSendTouchCompletedFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardUserFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask2CompletedFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothPairedFragment;
import com.quabenor.solvera.heartcommon.ui.dfu.DfuErrorFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialFeelingHeartbeatFragment;
import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpTimeoutFragment;
import com.quabenor.heart.ui.count.HeartbeatCountFragment;
import com.quabenor.heart.ui.request.received.RequestReceivedFragment;
import com.quabenor.heart.ui.settings.HeartSettingsHelpFragment;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It is final, so a listener keeps one route for its whole
     * life.
     */
    public final int kind;
    /**
     * Passed as the handler's first argument. Its runtime type must match the class cast in the
     * branch chosen by kind, or onClick throws ClassCastException at click time.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns right after its handler, so exactly one handler runs per click.
        switch (this.kind) {
            case 0:
                SelectBondDeviceActivity.onConnectBondClick((SelectBondDeviceActivity) this.target, view);
                return;
            case 1:
                NavHostActivity.onNavigationIconClick((NavHostActivity) this.target, view);
                return;
            case 2:
                // Kind 2 reaches the V3 view holder. The non-V3 TouchMessageViewHolder is routed
                // by FragmentClickRouter instead.
                TrainTouchAdapter.TouchMessageV3ViewHolder.handleClick((TrainTouchAdapter.TouchMessageV3ViewHolder) this.target, view);
                return;
            case 3:
                InvitationErrorFragment.onTryAgainButtonClick((InvitationErrorFragment) this.target, view);
                return;
            case 4:
                LocationPermissionFragment.onSkipShareClick((LocationPermissionFragment) this.target, view);
                return;
            case 5:
                PairingHelpFragment.onButtonClick((PairingHelpFragment) this.target, view);
                return;
            case 6:
                SettingsChangePasscodeFragment.onResetClick((SettingsChangePasscodeFragment) this.target, view);
                return;
            case 7:
                TutorialAddPartnersIntroPage2Fragment.onNextTutorialButtonClick((TutorialAddPartnersIntroPage2Fragment) this.target, view);
                return;
            case 8:
                TutorialSendTouchCompletedFragment.onNextTutorialClick((TutorialSendTouchCompletedFragment) this.target, view);
                return;
            case 9:
                DashboardUserFragment.openTutorials((DashboardUserFragment) this.target, view);
                return;
            case 10:
                TutorialV3SendTouchTask2CompletedFragment.onNavigateClick((TutorialV3SendTouchTask2CompletedFragment) this.target, view);
                return;
            case 11:
                BluetoothPairedFragment.onNextButtonClick((BluetoothPairedFragment) this.target, view);
                return;
            case 12:
                DfuErrorFragment.onButtonClick((DfuErrorFragment) this.target, view);
                return;
            case 13:
                TutorialFeelingHeartbeatFragment.onFeelingButtonClick((TutorialFeelingHeartbeatFragment) this.target, view);
                return;
            case 14:
                WakeUpTimeoutFragment.handleGetHelpClick((WakeUpTimeoutFragment) this.target, view);
                return;
            case 15:
                HeartbeatCountFragment.onShareClicked((HeartbeatCountFragment) this.target, view);
                return;
            case 16:
                RequestReceivedFragment.onRejectClick((RequestReceivedFragment) this.target, view);
                return;
            // Reached for kind 17 and for every value outside 0 to 16. For example, kind 42 or
            // kind -1 also calls onPrivacyPolicyClicked.
            default:
                HeartSettingsHelpFragment.onPrivacyPolicyClicked((HeartSettingsHelpFragment) this.target, view);
                return;
        }
    }

    /**
     * Arguments come as target first, then kind, the reverse of the field order. Nothing checks
     * that obj fits i, so a mismatch shows only on the first click.
     */
    public FragmentClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
