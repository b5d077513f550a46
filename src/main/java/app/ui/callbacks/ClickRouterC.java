/*
 * Routes clicks like the other routers, with 20 handlers. Index 0 gives tag 6 to a SnackbarHolder,
 * 1 to 18 each call one handler, and every other value calls WaitingHeartbeatErrorFragment's.
 * Besides screens, the targets here include view holders of list adapters and a component. Each
 * target is cast only when its branch runs and is passed along with the clicked view.
 */
package app.ui.callbacks;

import android.view.View;

import com.quabenor.solvera.TutorialsV3Activity;
import com.quabenor.solvera.adapters.TouchMeaningHistoryListAdapter;
import com.quabenor.solvera.components.ChatHeader;
import com.quabenor.solvera.fragments.TutorialSelectPartnerBottomHelpFragment;
import com.quabenor.solvera.fragments.SettingsListFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorFragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV2Fragment;
import com.quabenor.solvera.fragments.UserOverlayFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardPartnerFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpIntroFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothLocationPermissionsFragment;
import com.quabenor.solvera.heartcommon.ui.count.HeartbeatCountTutorialFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep4Fragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialSendAskHeartbeatStep1Fragment;
import com.quabenor.heart.ui.receive.ReceiveHeartbeatFragment;
import com.quabenor.heart.ui.request.choose.adapters.ChooseHeartbeatAdapter;
import com.quabenor.heart.ui.settings.HeartSettingsDeviceFragment;
import com.quabenor.heart.ui.settings.HeartSettingsUserFragment;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatErrorFragment;

/** Click listener that passes the click to the handler chosen by index. */
public final class ClickRouterC implements View.OnClickListener {
    /**
     * Anything from 19 up, or below 0, selects the default branch.
     */
    public final int index;
    /**
     * The router keeps its target reachable for as long as the view holds this listener.
     */
    public final Object target;

    public ClickRouterC(final Object obj, final int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            // Unlike the other branches, this one calls the holder's instance method. The tag is
            // always 6, whatever view was clicked, and the view itself is not passed.
            case 0:
                ((SnackbarHolder) target).notifyAction(6);
                return;
            case 1:
                TutorialsV3Activity.lambda$initView$1((TutorialsV3Activity) target, view);
                return;
            case 2:
                // The target here is TouchMeaningHistoryListAdapter.BaseViewHolder and the method
                // is invokeItemClick, not a lambda$ handler. It still receives the holder and the
                // clicked view.
                TouchMeaningHistoryListAdapter.BaseViewHolder.invokeItemClick((TouchMeaningHistoryListAdapter.BaseViewHolder) target, view);
                return;
            case 3:
                ChatHeader.lambda$new$1((ChatHeader) target, view);
                return;
            case 4:
                SettingsListFragment.lambda$onViewCreated$3((SettingsListFragment) target, view);
                return;
            case 5:
                // Handler $1 of this fragment is reached here; its $0 is at ClickRouterB index 10.
                TouchMeaningEditColorFragment.lambda$onCreateView$1((TouchMeaningEditColorFragment) target, view);
                return;
            case 6:
                TouchMeaningSelectColorV2Fragment.lambda$onCreateView$1((TouchMeaningSelectColorV2Fragment) target, view);
                return;
            case 7:
                TutorialSelectPartnerBottomHelpFragment.lambda$onCreateView$0((TutorialSelectPartnerBottomHelpFragment) target, view);
                return;
            case 8:
                UserOverlayFragment.lambda$new$0((UserOverlayFragment) target, view);
                return;
            case 9:
                DashboardPartnerFragment.lambda$onCreateView$0((DashboardPartnerFragment) target, view);
                return;
            case 10:
                TutorialV3WakeUpIntroFragment.lambda$onCreateView$0((TutorialV3WakeUpIntroFragment) target, view);
                return;
            case 11:
                // lambda$onViewCreated$1 of the same fragment is at ClickRouterD index 14.
                BluetoothLocationPermissionsFragment.lambda$onViewCreated$0((BluetoothLocationPermissionsFragment) target, view);
                return;
            case 12:
                HeartbeatCountTutorialFragment.lambda$onViewCreated$0((HeartbeatCountTutorialFragment) target, view);
                return;
            case 13:
                TutorialBatteryStep4Fragment.lambda$initUi$1((TutorialBatteryStep4Fragment) target, view);
                return;
            case 14:
                TutorialSendAskHeartbeatStep1Fragment.lambda$initUi$1((TutorialSendAskHeartbeatStep1Fragment) target, view);
                return;
            case 15:
                ReceiveHeartbeatFragment.lambda$initUi$2((ReceiveHeartbeatFragment) target, view);
                return;
            case 16:
                // The target is a view holder nested in ChooseHeartbeatAdapter, not a screen.
                ChooseHeartbeatAdapter.HeartbeatViewHolder.lambda$new$2((ChooseHeartbeatAdapter.HeartbeatViewHolder) target, view);
                return;
            case 17:
                HeartSettingsDeviceFragment.lambda$onViewCreated$0((HeartSettingsDeviceFragment) target, view);
                return;
            case 18:
                // HeartSettingsUserFragment's lambda$onViewCreated$0 is at ClickRouterD index 20.
                HeartSettingsUserFragment.lambda$onViewCreated$1((HeartSettingsUserFragment) target, view);
                return;
            // Handles index 19 and every value not listed above. It throws a ClassCastException if
            // the target has another type.
            default:
                WaitingHeartbeatErrorFragment.lambda$onViewCreated$0((WaitingHeartbeatErrorFragment) target, view);
                return;
        }
    }
}
