package com.quabenor.solvera;

import android.app.Activity;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel;
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel;
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModel;
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel;
import com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothConnectViewModel;
import com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuProgressViewModel;
import com.quabenor.solvera.helpers.CameraCaptureViewModel;
import com.quabenor.solvera.viewmodels.BaseNavigationViewModel;
import com.quabenor.solvera.viewmodels.ChangePasscodeViewModel;
import com.quabenor.solvera.viewmodels.ChatMessageViewModel;
import com.quabenor.solvera.viewmodels.ConnectInfoViewModel;
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel;
import com.quabenor.solvera.viewmodels.DashboardMessageViewModel;
import com.quabenor.solvera.viewmodels.DashboardPartnerViewModel;
import com.quabenor.solvera.viewmodels.DashboardUserViewModel;
import com.quabenor.solvera.viewmodels.EditPartnerColorViewModel;
import com.quabenor.solvera.viewmodels.EditPartnerIconViewModel;
import com.quabenor.solvera.viewmodels.EncountersViewModel;
import com.quabenor.solvera.viewmodels.GalleryViewModel;
import com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModel;
import com.quabenor.heart.ui.count.viewmodels.HeartbeatCountShareViewModel;
import com.quabenor.heart.ui.dashboard.viewmodels.DashboardHeartbeatViewModel;
import com.quabenor.heart.ui.dashboard.viewmodels.GoToBuyViewModel;
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel;
import com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel;
import com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel;
import com.quabenor.heart.ui.recording.viewmodels.FinalPreviewHeartbeatViewModel;
import com.quabenor.heart.ui.request.choose.viewmodels.ChooseHeartbeatViewModel;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Objects;

/**
 * Holds the nested Hilt component classes. Each one keeps references to the wider components above
 * it: singleton, then activity-retained, then activity, then view. The view-model component hangs
 * off activity-retained, not activity, so a view model never holds a reference to an Activity.
 */
public final class SolveRaComponent {

  public static final class ViewCImpl extends ViewC {
    /**
     * A self-reference to this view component, kept next to the parent components it was built
     * under.
     */
    private final ViewCImpl viewCImpl = this;

    /**
     * The parent components are fixed at construction. As long as this view component is
     * reachable, they stay reachable too.
     */
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    public ViewCImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Collects the one runtime input an activity component needs. The parent components come in at
   * construction, while the activity is supplied afterwards through activity().
   */
  public static final class ActivityCBuilder implements ActivityC.Builder {
    private Activity activity;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    // The int only tells this constructor apart from the private one.
    public ActivityCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int accessMarker) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null at the moment it is passed in. A missing activity therefore fails here with
      // NullPointerException, and never reaches build() as a stored null.
      Objects.requireNonNull(activity);
      this.activity = activity;
      // Returns the builder itself so that activity() and build() can be chained in one
      // expression.
      return this;
    }

    /**
     * The only place the parent components are stored. The public constructor forwards here, so
     * both paths leave the builder in the same state.
     */
    private ActivityCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityC build() {
      // Runs on the stored activity before the component is created. If activity() was never
      // called, the value here is still null.
      C7.d_2.e(Activity.class, activity);
      // Each call creates a fresh ActivityCImpl. Calling build() twice gives two separate activity
      // components that share the same singleton and retained parents.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * The provider fields are not final because the initialize methods assign them, not the
   * constructor. Until those methods run, every field is null, so nothing may read a provider
   * before initialization.
   */
  public static final class ViewModelCImpl extends ViewModelC {
    Provider<BaseNavigationViewModel> baseNavigationViewModelProvider;

    Provider<BluetoothConnectViewModel> bluetoothConnectViewModelProvider;

    Provider<CameraCaptureViewModel> cameraCaptureViewModelProvider;

    Provider<ChangePasscodeViewModel> changePasscodeViewModelProvider;

    Provider<ChatMessageViewModel> chatMessageViewModelProvider;

    Provider<ChooseHeartbeatViewModel> chooseHeartbeatViewModelProvider;

    Provider<ConnectInfoViewModel> connectInfoViewModelProvider;

    Provider<ConnectViewModel> connectViewModelProvider;

    Provider<DashboardActivityViewModel> dashboardActivityViewModelProvider;

    Provider<DashboardHeartbeatViewModel> dashboardHeartbeatViewModelProvider;

    Provider<DashboardMessageViewModel> dashboardMessageViewModelProvider;

    Provider<DashboardPartnerViewModel> dashboardPartnerViewModelProvider;

    Provider<DashboardUserViewModel> dashboardUserViewModelProvider;

    Provider<DfuInfoViewModel> dfuInfoViewModelProvider;

    Provider<DfuProgressViewModel> dfuProgressViewModelProvider;

    Provider<DfuUpdateConfirmViewModel> dfuUpdateConfirmViewModelProvider;

    Provider<DfuUpdateViewModel> dfuUpdateViewModelProvider;

    Provider<EditColorViewModel> editColorViewModelProvider;

    Provider<EditNameViewModel> editNameViewModelProvider;

    Provider<EditPartnerColorViewModel> editPartnerColorViewModelProvider;

    Provider<EditPartnerIconViewModel> editPartnerIconViewModelProvider;

    Provider<EncountersViewModel> encountersViewModelProvider;

    Provider<FinalPreviewHeartbeatViewModel> finalPreviewHeartbeatViewModelProvider;

    Provider<GalleryViewModel> galleryViewModelProvider;

    Provider<GoToBuyViewModel> goToBuyViewModelProvider;

    Provider<HeartMainViewModel> heartMainViewModelProvider;

    Provider<HeartbeatCountChooseViewModel> heartbeatCountChooseViewModelProvider;

    Provider<HeartbeatCountShareViewModel> heartbeatCountShareViewModelProvider;

    /**
     * A self-reference so each SwitchingProvider can be handed the owning view-model component
     * alongside its parents.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    // Each provider gets its own switch id, in the order the view models are listed.
    private void initialize(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // The three component arguments are the same for every provider here, so the trailing number
      // is the only thing that tells them apart. Ids must stay unique and keep their pairing with
      // the field they are assigned to. If two fields swap ids, each one would be handed the
      // other's type.
      baseNavigationViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      bluetoothConnectViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      cameraCaptureViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      changePasscodeViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      chatMessageViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      chooseHeartbeatViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      connectInfoViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      connectViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      dashboardActivityViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      dashboardHeartbeatViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          9);
      dashboardMessageViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      dashboardPartnerViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      dashboardUserViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      dfuInfoViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      dfuProgressViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      dfuUpdateConfirmViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      dfuUpdateViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      editColorViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      editNameViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      editPartnerColorViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      editPartnerIconViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      encountersViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      finalPreviewHeartbeatViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 22);
      galleryViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      goToBuyViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Numbering carries on from initialize: it ended at 24, so this starts at 25. The four methods
     * together cover ids 0 to 95, which is 96 providers: 25 here and in each of the next two, and
     * 21 in initialize4. A new provider takes the next free id after 95.
     */
    private void initialize2(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      heartMainViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      heartbeatCountChooseViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          26);
      heartbeatCountShareViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          27);
      heartbeatCountViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      heartbeatDetailViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      heartbeatsLibraryViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          30);
      invitationViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      kickoffViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      loginViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      myPeopleViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      parentalConsentViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      partnerOverlayViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      pendingLibraryViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      privateSpaceOobeViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      privateSpaceSessionPartnerViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 39);
      privateSpaceSetupPasscodeViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 40);
      privateSpaceUnlockViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          41);
      profileSetupBraceletOnViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 42);
      profileSetupColorViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          43);
      profileSetupPairedViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          44);
      profileSetupVibrationViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 45);
      profileSetupViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      receivedHeartbeatViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          47);
      recordingAssignColorViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          48);
      recordingMemoryHeartbeatViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 49);
    }

    /**
     * Continues at 50 after initialize2 stopped at 49. The ids only stay contiguous if the methods
     * run in this order.
     */
    private void initialize3(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      requestHeartbeatViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      requestReceivedViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      resetPasscodeErrorViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          52);
      resetPasscodeViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      sendImageViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      settingsChangeUsernameViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 55);
      settingsDeviceViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      // A separate provider from settingsDeviceViewModelProvider, with its own id 57 against 56.
      // The similar names do not mean they share an instance.
      settingsDeviceViewModelProvider2 = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      settingsListViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      settingsOverviewViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      settingsPartnerViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      settingsUserProfileColorViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 61);
      settingsUserProfileVibrationV3ViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 62);
      settingsUserProfileVibrationViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 63);
      settingsUserViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      // Separate from settingsUserViewModelProvider: id 65 against 64.
      settingsUserViewModelProvider2 = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      shareHeartbeatViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      sharePersonalDataViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          67);
      snackbarViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 68);
      touchHistoryViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 69);
      touchMeaningAddCustomViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 70);
      touchMeaningEditColorViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 71);
      touchMeaningEditViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 72);
      touchMeaningHistoryListViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 73);
      touchMeaningLibraryViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          74);
    }

    /**
     * Continues at 75 after initialize3 stopped at 74. The last id, 95, is the highest one in use.
     */
    private void initialize4(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      touchMeaningSelectColorViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 75);
      touchMeaningSelectViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          76);
      tutorialConnectHeartStep2ViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 77);
      tutorialMessageViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 78);
      tutorialOverviewViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 79);
      // Separate from tutorialOverviewViewModelProvider: id 80 against 79.
      tutorialOverviewViewModelProvider2 = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          80);
      tutorialSelectPartnerTryViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 81);
      tutorialSendTouchTryViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          82);
      tutorialV3WakeUpStartViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 83);
      tutorialV3WakeUpTaskViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          84);
      tutorialWakeUpCompletedViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 85);
      tutorialWakeUpIntroPage2ViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 86);
      tutorialWakeUpStartViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          87);
      tutorialsV3ActivityViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
          88);
      userOverlayViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 89);
      validateResetPasscodeViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
          viewModelCImpl, 90);
      waitingHeartbeatViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 91);
      wakeUpViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 92);
      walkthroughPagerViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 93);
      wear2ViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 94);
      wearReadyViewModelProvider = new ViewModelCImpl.SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 95);
    }

    /**
     * Hilt looks up view models that use assisted injection in this map, keyed by view model
     * class. The result comes straight from a static field, not from the providers assigned above.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return U4.v_2.g;
    }
  }
}
