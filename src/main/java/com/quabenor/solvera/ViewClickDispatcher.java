/*
 * Routes a view click to one of twenty-three static handlers chosen by kind. Each handler takes
 * the target object cast to its own fragment or activity class, plus the clicked view. The caller
 * must pass a target whose class matches the case for its kind, and the numbering of kinds is
 * fixed by this switch alone.
 */
package com.quabenor.solvera;

import android.view.View;

import com.quabenor.solvera.bondtouchcommon.connect.ConnectErrorFragment;
import com.quabenor.solvera.fragments.DndSettingsFragment;
import com.quabenor.solvera.fragments.PermissionFragment;
import com.quabenor.solvera.fragments.ResetPasscodeFragment;
import com.quabenor.solvera.fragments.SettingsListFragment;
import com.quabenor.solvera.fragments.SettingsUserFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV1Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV1Fragment;
import com.quabenor.solvera.fragments.TutorialOverviewFragment;
import com.quabenor.solvera.fragments.TutorialWakeUpTryFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchCompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3TrainingIntroFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothConnectFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.PreparationChargeFragment;
import com.quabenor.solvera.heartcommon.ui.recording.RecordingErrorFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep1Fragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialRecordHeartbeatStep1Fragment;
import com.quabenor.heart.ui.count.HeartbeatCountChooseFragment;
import com.quabenor.heart.ui.dashboard.DashboardHeartFragment;
import com.quabenor.heart.ui.library.HeartbeatsPendingFragment;
import com.quabenor.heart.ui.request.send.RequestHeartbeatSentFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatPreviewFragment;

public final class ViewClickDispatcher implements android.view.View.OnClickListener {
  /**
   * Selects the handler: 0 through 21 are matched explicitly, and any other value goes to the
   * default branch.
   */
  public final int kind;

  /**
   * Held as Object and cast per case, so a target of the wrong class for its kind fails with
   * ClassCastException only when the view is clicked.
   */
  public final Object target;

  /**
   * Argument order is target then kind, the reverse of the field declarations.
   */
  public ViewClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Keeps no state between clicks, so one instance can serve several views that share the same
   * target and kind.
   */
  @Override
  public final void onClick(View view) {
    // Example: kind 5 casts target to ResetPasscodeFragment and calls handleResendClick; kind 22,
    // 30 or -1 all reach the default share handler.
    switch(kind) {
      case 0: {
        // Each case ends in break, so only one handler runs per click; without it control would
        // fall into the next case's cast.
        SharedGalleryActivity.onCameraButtonClicked((SharedGalleryActivity)target, view);
        break;
      }
      case 1: {
        ConnectErrorFragment.onMainButtonClick((ConnectErrorFragment)target, view);
        break;
      }
      case 2: {
        PermissionFragment.onPermissionButtonClicked((PermissionFragment)target, view);
        break;
      }
      case 3: {
        DndSettingsFragment.onScheduleFromClick((DndSettingsFragment)target, view);
        break;
      }
      case 4: {
        SettingsListFragment.onProfileClicked((SettingsListFragment)target, view);
        break;
      }
      case 5: {
        ResetPasscodeFragment.handleResendClick((ResetPasscodeFragment)target, view);
        break;
      }
      case 6: {
        SettingsUserFragment.onProfileSettingsClick((SettingsUserFragment)target, view);
        break;
      }
      case 7: {
        TouchMeaningEditColorV1Fragment.onTouchMessageClicked((TouchMeaningEditColorV1Fragment)target, view);
        break;
      }
      case 8: {
        TouchMeaningSelectColorV1Fragment.onReplayClick((TouchMeaningSelectColorV1Fragment)target, view);
        break;
      }
      case 9: {
        TutorialOverviewFragment.onKeepItCloseTutorialClick((TutorialOverviewFragment)target, view);
        break;
      }
      case 10: {
        TutorialWakeUpTryFragment.showHelpDialog((TutorialWakeUpTryFragment)target, view);
        break;
      }
      case 11: {
        TutorialV3SendTouchCompletedFragment.onReceiveReplyClicked((TutorialV3SendTouchCompletedFragment)target, view);
        break;
      }
      case 12: {
        TutorialV3TrainingIntroFragment.onActionButtonClick((TutorialV3TrainingIntroFragment)target, view);
        break;
      }
      case 13: {
        BluetoothConnectFragment.onConnectTimeoutClicked((BluetoothConnectFragment)target, view);
        break;
      }
      case 14: {
        PreparationChargeFragment.onNextClick((PreparationChargeFragment)target, view);
        break;
      }
      case 15: {
        RecordingErrorFragment.openHelpCenter((RecordingErrorFragment)target, view);
        break;
      }
      case 16: {
        TutorialBatteryStep1Fragment.onNextButtonClick((TutorialBatteryStep1Fragment)target, view);
        break;
      }
      case 17: {
        TutorialRecordHeartbeatStep1Fragment.openRecordHeartbeatStep2((TutorialRecordHeartbeatStep1Fragment)target, view);
        break;
      }
      case 18: {
        HeartbeatCountChooseFragment.openTutorial((HeartbeatCountChooseFragment)target, view);
        break;
      }
      case 19: {
        DashboardHeartFragment.onAddHeartbeatClicked((DashboardHeartFragment)target, view);
        break;
      }
      case 20: {
        HeartbeatsPendingFragment.onAskHeartbeatClicked((HeartbeatsPendingFragment)target, view);
        break;
      }
      case 21: {
        RequestHeartbeatSentFragment.onDoneClick((RequestHeartbeatSentFragment)target, view);
        break;
      }
      // The default branch catches every unmatched kind, so a new handler needs its own explicit
      // case, or its kind would land here.
      default: {
        ShareHeartbeatPreviewFragment.onShareClicked((ShareHeartbeatPreviewFragment)target, view);
        break;
      }
    }
  }
}
