/*
 * Routes a view click to one of 24 handlers, picked by the index fixed at construction. Index 0
 * hands a fixed tag of 4 to a SnackbarHolder. Indices 1 to 22, and every other value, call a
 * static handler on the target's class and pass it the target and the clicked view. The target is
 * cast to the type an index needs only when a click arrives, so a mismatched pair fails then with
 * a ClassCastException, not when the router is built.
 */
package app.ui.callbacks;

import android.view.View;

import com.quabenor.solvera.LightsTutorialActivity;
import com.quabenor.solvera.SharedGalleryActivity;
import com.quabenor.solvera.TutorialsV3Activity;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectErrorFragment;
import com.quabenor.solvera.bondtouchcommon.connect.ErrorStateCollector;
import com.quabenor.solvera.fragments.BirthDateFragment;
import com.quabenor.solvera.fragments.DndSettingsFragment;
import com.quabenor.solvera.fragments.InvitationSelectPartnerIconFragment;
import com.quabenor.solvera.fragments.BondRetryFragment;
import com.quabenor.solvera.fragments.ResetPasscodeFragment;
import com.quabenor.solvera.fragments.SettingsListFragment;
import com.quabenor.solvera.fragments.SettingsUserFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV1Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV1Fragment;
import com.quabenor.solvera.fragments.TutorialOverviewFragment;
import com.quabenor.solvera.fragments.UpdateAppFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardPartnerFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpCompletedFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothErrorFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep2Fragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialRecordHeartbeatStep2Fragment;
import com.quabenor.heart.ui.count.HeartbeatCountChooseFragment;
import com.quabenor.heart.ui.recording.FirstPreviewHeartbeatFragment;
import com.quabenor.heart.ui.settings.HeartSettingsChangeUsernameFragment;

/** Click listener that passes the click to the handler chosen by index. */
public final class ClickRouterA implements View.OnClickListener {
    /**
     * Set once and never changed. Index 23, anything larger and any negative value all go to the
     * default branch.
     */
    public final int index;
    /**
     * Held by a strong reference for as long as the listener is reachable, unlike the weak
     * references in SnackbarHolder. It is never checked for null before use.
     */
    public final Object target;

    public ClickRouterA(final Object obj, final int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void onClick(final View view) {
        // No branch falls through: each makes exactly one call and returns.
        switch (this.index) {
            // Passes tag 4 to notifyAction, which does nothing when the holder has no action
            // callback or its referent was collected. A null target throws a NullPointerException
            // here, while the other branches pass the null on to their handler.
            case 0:
                ((SnackbarHolder) target).notifyAction(4);
                return;
            case 1:
                LightsTutorialActivity.lambda$initViews$0((LightsTutorialActivity) target, view);
                return;
            case 2:
                SharedGalleryActivity.lambda$onCreate$0((SharedGalleryActivity) target, view);
                return;
            case 3:
                // TutorialsV3Activity has a handler in each router: lambda$initView$2 here, $0 in
                // ClickRouterB, $1 in ClickRouterC and $3 in ClickRouterD. The router class and
                // the index together choose which of its handlers runs.
                TutorialsV3Activity.lambda$initView$2((TutorialsV3Activity) target, view);
                return;
            case 4:
                // The target is cast to ConnectErrorFragment, but the method called belongs to
                // ErrorStateCollector, so here the handler's class and the target's class differ.
                ErrorStateCollector.lambda$onView$0((ConnectErrorFragment) target, view);
                return;
            case 5:
                BirthDateFragment.lambda$onViewCreated$0((BirthDateFragment) target, view);
                return;
            case 6:
                InvitationSelectPartnerIconFragment.lambda$onCreate$1((InvitationSelectPartnerIconFragment) target, view);
                return;
            case 7:
                BondRetryFragment.lambda$onCreateView$1((BondRetryFragment) target, view);
                return;
            case 8:
                DndSettingsFragment.lambda$onCreateView$1((DndSettingsFragment) target, view);
                return;
            case 9:
                // SettingsListFragment likewise spreads lambda$onViewCreated$0 to $3 over
                // ClickRouterA, D, B and C in that order.
                SettingsListFragment.lambda$onViewCreated$0((SettingsListFragment) target, view);
                return;
            case 10:
                ResetPasscodeFragment.lambda$onViewCreated$2((ResetPasscodeFragment) target, view);
                return;
            case 11:
                SettingsUserFragment.lambda$onCreateView$2((SettingsUserFragment) target, view);
                return;
            case 12:
                TouchMeaningEditColorV1Fragment.lambda$onCreateView$1((TouchMeaningEditColorV1Fragment) target, view);
                return;
            case 13:
                TouchMeaningSelectColorV1Fragment.lambda$onCreateView$0((TouchMeaningSelectColorV1Fragment) target, view);
                return;
            case 14:
                TutorialOverviewFragment.lambda$initUi$3((TutorialOverviewFragment) target, view);
                return;
            case 15:
                UpdateAppFragment.lambda$onCreateView$2((UpdateAppFragment) target, view);
                return;
            case 16:
                DashboardPartnerFragment.lambda$onCreateView$1((DashboardPartnerFragment) target, view);
                return;
            case 17:
                TutorialV3WakeUpCompletedFragment.lambda$onCreateView$0((TutorialV3WakeUpCompletedFragment) target, view);
                return;
            case 18:
                BluetoothErrorFragment.lambda$onViewCreated$2((BluetoothErrorFragment) target, view);
                return;
            case 19:
                TutorialBatteryStep2Fragment.lambda$initUi$1((TutorialBatteryStep2Fragment) target, view);
                return;
            case 20:
                TutorialRecordHeartbeatStep2Fragment.lambda$initUi$1((TutorialRecordHeartbeatStep2Fragment) target, view);
                return;
            case 21:
                HeartbeatCountChooseFragment.lambda$onViewCreated$1((HeartbeatCountChooseFragment) target, view);
                return;
            case 22:
                // FirstPreviewHeartbeatFragment's lambda$initView$6 is reached instead through
                // index 21 of ClickRouterB.
                FirstPreviewHeartbeatFragment.lambda$initView$5((FirstPreviewHeartbeatFragment) target, view);
                return;
            // Catches index 23 and every value outside 0 to 22. An index meant for another router
            // lands here and fails on the cast unless the target is a
            // HeartSettingsChangeUsernameFragment.
            default:
                HeartSettingsChangeUsernameFragment.lambda$onViewCreated$1((HeartSettingsChangeUsernameFragment) target, view);
                return;
        }
    }
}
