/*
 * Routes a view click to one of 25 handlers chosen by a fixed index, the same way as ClickRouterA
 * but with its own table. Index 0 gives tag 5 to a SnackbarHolder, 1 to 23 name one handler each,
 * and all remaining values share the last. Each branch casts the target to its expected type at
 * click time and passes it, with the clicked view, to a static method.
 */
package app.ui.callbacks;

import android.view.View;

import com.quabenor.solvera.SharedGalleryActivity;
import com.quabenor.solvera.TutorialsV3Activity;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPairedFragment;
import com.quabenor.solvera.components.ChatHeader;
import com.quabenor.solvera.fragments.EmailErrorFragment;
import com.quabenor.solvera.fragments.ParentEmailConfirmationFragment;
import com.quabenor.solvera.fragments.ProfileNameFragment;
import com.quabenor.solvera.fragments.ScheduleTimeFragment;
import com.quabenor.solvera.fragments.SettingsListFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorFragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV2Fragment;
import com.quabenor.solvera.fragments.TutorialOverviewFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardPartnerFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchIntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpCompletedFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothErrorFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.PreparationChargeFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep3Fragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialRecordHeartbeatStep3Fragment;
import com.quabenor.heart.ui.receive.ReceiveHeartbeatFragment;
import com.quabenor.heart.ui.recording.FirstPreviewHeartbeatFragment;
import com.quabenor.heart.ui.request.choose.ChooseHeartbeatFragment;
import com.quabenor.heart.ui.settings.HeartSettingsDeviceFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatSentFragment;

/** Click listener that passes the click to the handler chosen by index. */
public final class ClickRouterB implements View.OnClickListener {
    /**
     * Values from 24 up, and negative values, all reach ShareHeartbeatSentFragment through the
     * default branch.
     */
    public final int index;
    /**
     * Typed as Object so one router class can serve activities, fragments, components and the
     * holder alike; the branch picked by the index decides what it must be.
     */
    public final Object target;

    /**
     * Stores both arguments without any check, so a bad index or target shows up only on the first
     * click.
     */
    public ClickRouterB(final Object obj, final int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            // The holder's action callback receives 5, distinct from the tags 4, 6 and 1 sent by
            // the other routers. A callback that is missing or collected gets nothing.
            case 0:
                ((SnackbarHolder) target).notifyAction(5);
                return;
            case 1:
                SharedGalleryActivity.lambda$initView$6((SharedGalleryActivity) target, view);
                return;
            case 2:
                // Reaches lambda$initView$0; the activity's other click handlers sit in
                // ClickRouterA, C and D.
                TutorialsV3Activity.lambda$initView$0((TutorialsV3Activity) target, view);
                return;
            case 3:
                ConnectPairedFragment.lambda$onCreate$0((ConnectPairedFragment) target, view);
                return;
            case 4:
                // ChatHeader is a component rather than a screen. Its lambda$new$0 is reached here
                // and lambda$new$1 at index 3 of ClickRouterC.
                ChatHeader.lambda$new$0((ChatHeader) target, view);
                return;
            case 5:
                EmailErrorFragment.lambda$onViewCreated$1((EmailErrorFragment) target, view);
                return;
            case 6:
                ParentEmailConfirmationFragment.lambda$onRestoreInstanceState$5((ParentEmailConfirmationFragment) target, view);
                return;
            case 7:
                ProfileNameFragment.lambda$onViewCreated$1((ProfileNameFragment) target, view);
                return;
            case 8:
                ScheduleTimeFragment.lambda$onViewCreated$3((ScheduleTimeFragment) target, view);
                return;
            case 9:
                SettingsListFragment.lambda$onViewCreated$2((SettingsListFragment) target, view);
                return;
            case 10:
                TouchMeaningEditColorFragment.lambda$onCreateView$0((TouchMeaningEditColorFragment) target, view);
                return;
            case 11:
                TouchMeaningSelectColorV2Fragment.lambda$onCreateView$2((TouchMeaningSelectColorV2Fragment) target, view);
                return;
            case 12:
                TutorialOverviewFragment.lambda$initUi$5((TutorialOverviewFragment) target, view);
                return;
            case 13:
                // DashboardPartnerFragment's handlers are split three ways: $0 at ClickRouterC
                // index 9, $1 at ClickRouterA index 16, and $2 here.
                DashboardPartnerFragment.lambda$onCreateView$2((DashboardPartnerFragment) target, view);
                return;
            case 14:
                TutorialV3SendTouchIntroFragment.lambda$onCreateView$2((TutorialV3SendTouchIntroFragment) target, view);
                return;
            case 15:
                TutorialV3WakeUpCompletedFragment.lambda$onCreateView$1((TutorialV3WakeUpCompletedFragment) target, view);
                return;
            case 16:
                // BluetoothErrorFragment's lambda$onViewCreated$2 is routed instead by
                // ClickRouterA index 18.
                BluetoothErrorFragment.lambda$onViewCreated$0((BluetoothErrorFragment) target, view);
                return;
            case 17:
                PreparationChargeFragment.lambda$onCreateView$0((PreparationChargeFragment) target, view);
                return;
            case 18:
                TutorialBatteryStep3Fragment.lambda$initUi$1((TutorialBatteryStep3Fragment) target, view);
                return;
            case 19:
                TutorialRecordHeartbeatStep3Fragment.lambda$initUi$1((TutorialRecordHeartbeatStep3Fragment) target, view);
                return;
            case 20:
                // ReceiveHeartbeatFragment also has lambda$initUi$2 behind ClickRouterC index 15.
                ReceiveHeartbeatFragment.lambda$onViewCreated$1((ReceiveHeartbeatFragment) target, view);
                return;
            case 21:
                FirstPreviewHeartbeatFragment.lambda$initView$6((FirstPreviewHeartbeatFragment) target, view);
                return;
            case 22:
                ChooseHeartbeatFragment.lambda$onViewCreated$1((ChooseHeartbeatFragment) target, view);
                return;
            case 23:
                HeartSettingsDeviceFragment.lambda$onViewCreated$1((HeartSettingsDeviceFragment) target, view);
                return;
            // Covers index 24 and any unlisted value. A target of another type fails here with a
            // ClassCastException.
            default:
                ShareHeartbeatSentFragment.lambda$onViewCreated$1((ShareHeartbeatSentFragment) target, view);
                return;
        }
    }
}
