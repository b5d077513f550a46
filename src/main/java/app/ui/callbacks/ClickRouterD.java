/*
 * Routes clicks by a fixed index to 22 handlers. Index 0 sends tag 1 to a SnackbarHolder, index 1
 * runs a short sequence inline on its target, 2 to 20 call one static handler each, and every
 * other value calls WaitingHeartbeatFragment's. Targets range from app screens to a Material
 * TextInputLayout, and each is cast only inside its branch.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.datepicker.r_2;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.DashboardActivity;
import com.quabenor.solvera.OobeVideoFragment;
import com.quabenor.solvera.SecretGalleryActivity;
import com.quabenor.solvera.TutorialsV3Activity;
import com.quabenor.solvera.components.ChatTooltipView;
import com.quabenor.solvera.fragments.ConnectOptionsFragment;
import com.quabenor.solvera.fragments.ErrorFragment;
import com.quabenor.solvera.fragments.OnboardingFragment;
import com.quabenor.solvera.fragments.SettingsListFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV3Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV3Fragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerIntroPage2Fragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothLocationPermissionsFragment;
import com.quabenor.solvera.heartcommon.ui.count.HeartbeatCountTutorialFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep5Fragment;
import com.quabenor.heart.ui.count.CountInputClickHelper;
import com.quabenor.heart.ui.dashboard.SurveyDialogFragment;
import com.quabenor.heart.ui.settings.HeartSettingsHelpFragment;
import com.quabenor.heart.ui.settings.HeartSettingsUserFragment;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatFragment;

/** Click listener that passes the click to the handler chosen by index. */
public final class ClickRouterD implements View.OnClickListener {
    /**
     * 21 and above, or any negative value, select the default branch.
     */
    public final int index;
    public final Object target;

    /**
     * No check ties the index to the target's type, so a mismatch surfaces at the first click.
     */
    public ClickRouterD(final Object obj, final int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            // Tag 1 reaches the action callback only if the holder still has a live one; otherwise
            // the click is dropped.
            case 0:
                ((SnackbarHolder) target).notifyAction(1);
                return;
            case 1: {
                // This is the only branch that acts inline instead of calling a handler. The steps
                // run in the order written: I's enabled state is set from e().G() first, then G is
                // toggled and v is flipped. Only then are i(G) and h() called, so both run after v
                // has changed.
                final r_2 picker = (r_2) target;
                picker.I.setEnabled(picker.e().G());
                picker.G.toggle();
                final int v = picker.v;
                // v becomes 0 when it was 1 and becomes 1 otherwise. So 1 gives 0, 0 gives 1, and
                // any other value such as 2 also gives 1.
                picker.v = ((v == 1) ? 0 : 1);
                picker.i(picker.G);
                picker.h();
                return;
            }
            case 2:
                DashboardActivity.lambda$initDashboard$3((DashboardActivity) target, view);
                return;
            case 3:
                OobeVideoFragment.lambda$onInflate$2((OobeVideoFragment) target, view);
                return;
            case 4:
                SecretGalleryActivity.lambda$onCreate$0((SecretGalleryActivity) target, view);
                return;
            case 5:
                // lambda$initView$3 is the fourth TutorialsV3Activity handler split across the
                // routers.
                TutorialsV3Activity.lambda$initView$3((TutorialsV3Activity) target, view);
                return;
            case 6:
                ChatTooltipView.lambda$new$2((ChatTooltipView) target, view);
                return;
            case 7:
                ErrorFragment.lambda$onCreateView$4((ErrorFragment) target, view);
                return;
            case 8:
                ConnectOptionsFragment.lambda$onCreateView$0((ConnectOptionsFragment) target, view);
                return;
            case 9:
                SettingsListFragment.lambda$onViewCreated$1((SettingsListFragment) target, view);
                return;
            case 10:
                TouchMeaningEditColorV3Fragment.lambda$onCreateView$2((TouchMeaningEditColorV3Fragment) target, view);
                return;
            case 11:
                TouchMeaningSelectColorV3Fragment.lambda$onCreateView$4((TouchMeaningSelectColorV3Fragment) target, view);
                return;
            case 12:
                TutorialSelectPartnerIntroPage2Fragment.lambda$initUi$5((TutorialSelectPartnerIntroPage2Fragment) target, view);
                return;
            case 13:
                OnboardingFragment.lambda$initUI$0((OnboardingFragment) target, view);
                return;
            case 14:
                BluetoothLocationPermissionsFragment.lambda$onViewCreated$1((BluetoothLocationPermissionsFragment) target, view);
                return;
            case 15:
                HeartbeatCountTutorialFragment.lambda$onViewCreated$2((HeartbeatCountTutorialFragment) target, view);
                return;
            case 16:
                TutorialBatteryStep5Fragment.lambda$initUi$1((TutorialBatteryStep5Fragment) target, view);
                return;
            case 17:
                // The target is a TextInputLayout from the Material library, not an app class. The
                // static onInputClick of CountInputClickHelper receives it together with the
                // clicked view.
                CountInputClickHelper.onInputClick((TextInputLayout) target, view);
                return;
            case 18:
                SurveyDialogFragment.lambda$initViews$0((SurveyDialogFragment) target, view);
                return;
            case 19:
                HeartSettingsHelpFragment.lambda$onViewCreated$0((HeartSettingsHelpFragment) target, view);
                return;
            case 20:
                // Its sibling lambda$onViewCreated$1 is at ClickRouterC index 18.
                HeartSettingsUserFragment.lambda$onViewCreated$0((HeartSettingsUserFragment) target, view);
                return;
            // Index 21 and every unlisted value end here.
            default:
                WaitingHeartbeatFragment.lambda$initUi$3((WaitingHeartbeatFragment) target, view);
                return;
        }
    }
}
