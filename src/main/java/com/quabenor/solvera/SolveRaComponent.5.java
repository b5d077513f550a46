package com.quabenor.solvera;

import com.quabenor.solvera.viewmodels.TouchMeaningAddCustomViewModelKey;
import com.quabenor.solvera.viewmodels.ResetPasscodeViewModelKey;
import com.quabenor.solvera.viewmodels.TutorialV3WakeUpTaskViewModelKey;
import com.quabenor.solvera.viewmodels.TouchMeaningEditColorViewModelKey;
import com.quabenor.solvera.viewmodels.TutorialWakeUpCompletedViewModelKey;
import com.quabenor.solvera.viewmodels.SettingsChangeUsernameViewModelKey;
import com.quabenor.solvera.viewmodels.TutorialWakeUpIntroPage2ViewModelKey;
import com.quabenor.solvera.viewmodels.TouchMeaningEditViewModelKey;
import com.quabenor.solvera.viewmodels.TutorialWakeUpStartViewModelKey;
import com.quabenor.solvera.viewmodels.TouchMeaningHistoryListViewModelKey;
import com.quabenor.solvera.viewmodels.TutorialsV3ActivityViewModelKey;
import com.quabenor.solvera.viewmodels.PasscodeViewModel;
import com.quabenor.solvera.viewmodels.SettingsPartnerViewModelKey;
import com.quabenor.solvera.viewmodels.TouchMeaningLibraryViewModelKey;
import com.quabenor.solvera.viewmodels.SettingsUserProfileColorViewModelKey;
import com.quabenor.solvera.viewmodels.UserOverlayViewModelKey;
import com.quabenor.solvera.viewmodels.TouchMeaningSelectColorViewModelKey;
import com.quabenor.solvera.viewmodels.SettingsUserProfileVibrationV3ViewModelKey;
import com.quabenor.solvera.viewmodels.ValidateResetPasscodeViewModelKey;
import com.quabenor.solvera.viewmodels.TouchMeaningSelectViewModelKey;
import com.quabenor.solvera.viewmodels.SettingsUserProfileVibrationViewModelKey;
import com.quabenor.solvera.viewmodels.TutorialMessageViewModelKey;
import com.quabenor.solvera.viewmodels.SettingsUserViewModelKey;
import com.quabenor.solvera.viewmodels.TutorialOverviewViewModelKey;
import com.quabenor.solvera.viewmodels.SharePersonalDataViewModelKey;
import com.quabenor.solvera.viewmodels.TutorialSelectPartnerTryViewModelKey;
import com.quabenor.solvera.viewmodels.SnackbarViewModelKey;
import com.quabenor.solvera.viewmodels.SessionRouteKeyHolder;
import com.quabenor.solvera.viewmodels.HistoryRouteKeyHolder;
import com.quabenor.solvera.viewmodels.ExportRouteKeyHolder;

import java.util.Map;

/*
 * SolveRaComponent: the nested ViewModelComponentImpl builds the map from
 * each view model key to the provider that creates that view model.
 */
public final class SolveRaComponent {
  /**
   * This class holds one provider field per view model type. getHiltViewModelMap pairs each field
   * with a key class, and that pairing, not the field name, decides which view model a key yields.
   */
  public static final class ViewModelComponentImpl extends HiltViewModelComponent {
    C7.e_2<com.quabenor.solvera.viewmodels.BaseNavigationViewModel> baseNavigationViewModelProvider;

    C7.e_2<com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothConnectViewModel> bluetoothConnectViewModelProvider;

    C7.e_2<com.quabenor.solvera.helpers.CameraCaptureViewModel> cameraCaptureViewModelProvider;

    /**
     * This provider yields PasscodeViewModel2, not the imported PasscodeViewModel used by the
     * setup-passcode provider. It is registered under ChangePasscodeViewModelKey.
     */
    C7.e_2<com.quabenor.solvera.viewmodels.PasscodeViewModel2> changePasscodeViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.ChatMessageViewModel> chatMessageViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.request.choose.viewmodels.ChooseHeartbeatViewModel> chooseHeartbeatViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.ConnectInfoViewModel> connectInfoViewModelProvider;

    C7.e_2<com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel> connectViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.DashboardActivityViewModel> dashboardActivityViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.dashboard.viewmodels.DashboardHeartbeatViewModel> dashboardHeartbeatViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.DashboardMessageViewModel> dashboardMessageViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.DashboardPartnerViewModel> dashboardPartnerViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.DashboardUserViewModel> dashboardUserViewModelProvider;

    C7.e_2<com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel> dfuInfoViewModelProvider;

    /**
     * The field is named for DFU progress but yields DfuViewModel from heartcommon. It is
     * registered under DfuFirstViewModelKeys.
     */
    C7.e_2<com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuViewModel> dfuProgressViewModelProvider;

    C7.e_2<com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModel> dfuUpdateConfirmViewModelProvider;

    C7.e_2<com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel> dfuUpdateViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel> editColorViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel> editNameViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.EditPartnerColorViewModel> editPartnerColorViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.EditPartnerIconViewModel> editPartnerIconViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.EncountersViewModel> encountersViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.recording.viewmodels.FinalPreviewHeartbeatViewModel> finalPreviewHeartbeatViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.GalleryViewModel> galleryViewModelProvider;

    /**
     * Despite the field name, this provider yields BluetoothPairingViewModel. It is registered
     * under GoToBuyViewModelKey.
     */
    C7.e_2<com.quabenor.heart.ui.dashboard.viewmodels.BluetoothPairingViewModel> goToBuyViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel> heartMainViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModel> heartbeatCountChooseViewModelProvider;

    /**
     * The field is named for heartbeat count sharing but yields EmailsViewModel. It is registered
     * under HeartbeatCountShareViewModelKey.
     */
    C7.e_2<com.quabenor.heart.ui.count.viewmodels.EmailsViewModel> heartbeatCountShareViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel> heartbeatCountViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatDetailViewModel> heartbeatDetailViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.library.viewmodels.HeartbeatsLibraryViewModel> heartbeatsLibraryViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.InvitationViewModel> invitationViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.KickoffViewModel> kickoffViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.LoginViewModel> loginViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.MyPeopleViewModel> myPeopleViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.ParentalConsentViewModel> parentalConsentViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.PartnerOverlayViewModel> partnerOverlayViewModelProvider;

    C7.e_2<com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModel> pendingLibraryViewModelProvider;

    /**
     * The field is named for the private space OOBE but yields WelcomeScreenViewModel. It is
     * registered under PrivateSpaceOobeViewModelKey.
     */
    C7.e_2<com.quabenor.solvera.viewmodels.WelcomeScreenViewModel> privateSpaceOobeViewModelProvider;

    C7.e_2<com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel> privateSpaceSessionPartnerViewModelProvider;

    /**
     * PasscodeViewModel is the class imported from com.quabenor.solvera.viewmodels. This
     * provider is registered under PrivateSpaceSetupPasscodeViewModelKey.
     */
    C7.e_2<PasscodeViewModel> privateSpaceSetupPasscodeViewModelProvider;

    /**
     * Each call starts a new builder and returns a newly built map. Repeated calls therefore share
     * no map instance, only the provider objects held in the fields. Every key is read from its
     * holder's lazyClassKeyName, and each line pairs one key with one provider field.
     */
    @Override
    public Map<Class<?>, D7.a_2<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // The 96 equals the number of builder.b calls below. Adding or removing a view model means
      // changing this count and the builder's capacity on the next line together.
      B7.c_2.e(96, "expectedSize");
      // The builder capacity repeats the same entry count of 96 as the line above.
      U4.m_2.a_2 builder = new U4.m_2.a_2<>(96);
      builder.b(com.quabenor.solvera.viewmodels.BaseNavigationViewModelKey.lazyClassKeyName, baseNavigationViewModelProvider);
      builder.b(com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.ViewModelKeyHolderOne.lazyClassKeyName, bluetoothConnectViewModelProvider);
      builder.b(com.quabenor.solvera.helpers.CameraCaptureKeyHolder.lazyClassKeyName, cameraCaptureViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.ChangePasscodeViewModelKey.lazyClassKeyName, changePasscodeViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.ChatMessageViewModelKey.lazyClassKeyName, chatMessageViewModelProvider);
      builder.b(com.quabenor.heart.ui.request.choose.viewmodels.ChooseViewModelLazyKeysPrimary.lazyClassKeyName, chooseHeartbeatViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.ConnectInfoViewModelKey.lazyClassKeyName, connectInfoViewModelProvider);
      builder.b(com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ViewModelKeepHolderOne.lazyClassKeyName, connectViewModelProvider);
      // The keys in the RouteKeyHolder family do not carry the name of the view model they stand
      // for. Only the pairing in this call links TertiaryRouteKeyHolder to the dashboard activity
      // provider, and the same holds for the Archive, Cache, Secondary, Sync, History, Session and
      // Export holders below.
      builder.b(com.quabenor.solvera.viewmodels.TertiaryRouteKeyHolder.lazyClassKeyName, dashboardActivityViewModelProvider);
      builder.b(com.quabenor.heart.ui.dashboard.viewmodels.DashboardHeartbeatViewModelKey.lazyClassKeyName, dashboardHeartbeatViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.ArchiveRouteKeyHolder.lazyClassKeyName, dashboardMessageViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.DashboardPartnerViewModelKey.lazyClassKeyName, dashboardPartnerViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.DashboardUserViewModelKey.lazyClassKeyName, dashboardUserViewModelProvider);
      builder.b(com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModelKey.lazyClassKeyName, dfuInfoViewModelProvider);
      builder.b(com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuFirstViewModelKeys.lazyClassKeyName, dfuProgressViewModelProvider);
      builder.b(com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModelKey.lazyClassKeyName, dfuUpdateConfirmViewModelProvider);
      builder.b(com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModelKey.lazyClassKeyName, dfuUpdateViewModelProvider);
      builder.b(com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModelKey.lazyClassKeyName, editColorViewModelProvider);
      builder.b(com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModelKey.lazyClassKeyName, editNameViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.EditPartnerColorViewModelKey.lazyClassKeyName, editPartnerColorViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.EditPartnerIconViewModelKey.lazyClassKeyName, editPartnerIconViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.EncountersViewModelKey.lazyClassKeyName, encountersViewModelProvider);
      builder.b(com.quabenor.heart.ui.recording.viewmodels.RecordingViewModelLazyKeysPrimary.lazyClassKeyName, finalPreviewHeartbeatViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.GalleryViewModelKey.lazyClassKeyName, galleryViewModelProvider);
      // GoToBuyViewModelKey is paired with goToBuyViewModelProvider, whose element type is
      // BluetoothPairingViewModel.
      builder.b(com.quabenor.heart.ui.dashboard.viewmodels.GoToBuyViewModelKey.lazyClassKeyName, goToBuyViewModelProvider);
      builder.b(com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModelKey.lazyClassKeyName, heartMainViewModelProvider);
      builder.b(com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModelKey.lazyClassKeyName, heartbeatCountChooseViewModelProvider);
      builder.b(com.quabenor.heart.ui.count.viewmodels.HeartbeatCountShareViewModelKey.lazyClassKeyName, heartbeatCountShareViewModelProvider);
      builder.b(com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModelKey.lazyClassKeyName, heartbeatCountViewModelProvider);
      builder.b(com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatDetailViewModelKey.lazyClassKeyName, heartbeatDetailViewModelProvider);
      builder.b(com.quabenor.heart.ui.library.viewmodels.HeartbeatsLibraryViewModelKey.lazyClassKeyName, heartbeatsLibraryViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.InvitationViewModelKey.lazyClassKeyName, invitationViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.KickoffViewModelKey.lazyClassKeyName, kickoffViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.LoginViewModelKey.lazyClassKeyName, loginViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.CacheRouteKeyHolder.lazyClassKeyName, myPeopleViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.ParentalConsentViewModelKey.lazyClassKeyName, parentalConsentViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.PartnerOverlayViewModelKey.lazyClassKeyName, partnerOverlayViewModelProvider);
      builder.b(com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModelKey.lazyClassKeyName, pendingLibraryViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.PrivateSpaceOobeViewModelKey.lazyClassKeyName, privateSpaceOobeViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModelKey.lazyClassKeyName, privateSpaceSessionPartnerViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.PrivateSpaceSetupPasscodeViewModelKey.lazyClassKeyName, privateSpaceSetupPasscodeViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.PrivateSpaceUnlockViewModelKey.lazyClassKeyName, privateSpaceUnlockViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.ProfileSetupBraceletOnViewModelKey.lazyClassKeyName, profileSetupBraceletOnViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.ProfileSetupColorViewModelKey.lazyClassKeyName, profileSetupColorViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModelKey.lazyClassKeyName, profileSetupPairedViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.ProfileSetupVibrationViewModelKey.lazyClassKeyName, profileSetupVibrationViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.SecondaryRouteKeyHolder.lazyClassKeyName, profileSetupViewModelProvider);
      builder.b(com.quabenor.heart.ui.receive.viewmodels.ReceivedHeartbeatViewModelKey.lazyClassKeyName, receivedHeartbeatViewModelProvider);
      builder.b(com.quabenor.heart.ui.recording.viewmodels.RecordingViewModelLazyKeysTertiary.lazyClassKeyName, recordingAssignColorViewModelProvider);
      builder.b(com.quabenor.heart.ui.recording.viewmodels.RecordingViewModelLazyKeysQuinary.lazyClassKeyName, recordingMemoryHeartbeatViewModelProvider);
      builder.b(com.quabenor.heart.ui.request.send.viewmodels.RequestHeartbeatViewModelKey.lazyClassKeyName, requestHeartbeatViewModelProvider);
      builder.b(com.quabenor.heart.ui.request.received.viewmodels.RequestReceivedViewModelKey.lazyClassKeyName, requestReceivedViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.SyncRouteKeyHolder.lazyClassKeyName, resetPasscodeErrorViewModelProvider);
      builder.b(ResetPasscodeViewModelKey.lazyClassKeyName, resetPasscodeViewModelProvider);
      // ReflectionKeepHolder, in the root package, is the key for the send-image provider.
      builder.b(com.quabenor.solvera.ReflectionKeepHolder.lazyClassKeyName, sendImageViewModelProvider);
      builder.b(SettingsChangeUsernameViewModelKey.lazyClassKeyName, settingsChangeUsernameViewModelProvider);
      builder.b(com.quabenor.solvera.viewmodels.SettingsDeviceViewModelKey.lazyClassKeyName, settingsDeviceViewModelProvider);
      // This key shares its simple name with the solvera.viewmodels key on the line above but
      // lives in another package, so it is a separate entry with its own provider. Qualify it in
      // full, because an unqualified name here would resolve to the other class.
      builder.b(com.quabenor.heart.ui.settings.viewmodels.SettingsDeviceViewModelKey.lazyClassKeyName, settingsDeviceViewModelProvider2);
      builder.b(com.quabenor.solvera.viewmodels.SettingsListViewModelKey.lazyClassKeyName, settingsListViewModelProvider);
      builder.b(com.quabenor.heart.ui.settings.viewmodels.SettingsOverviewViewModelKey.lazyClassKeyName, settingsOverviewViewModelProvider);
      builder.b(SettingsPartnerViewModelKey.lazyClassKeyName, settingsPartnerViewModelProvider);
      builder.b(SettingsUserProfileColorViewModelKey.lazyClassKeyName, settingsUserProfileColorViewModelProvider);
      builder.b(SettingsUserProfileVibrationV3ViewModelKey.lazyClassKeyName, settingsUserProfileVibrationV3ViewModelProvider);
      builder.b(SettingsUserProfileVibrationViewModelKey.lazyClassKeyName, settingsUserProfileVibrationViewModelProvider);
      // The unqualified SettingsUserViewModelKey resolves through the import to
      // com.quabenor.solvera.viewmodels. The heart.ui.settings key of the same simple name is
      // registered on the next line with its package written out.
      builder.b(SettingsUserViewModelKey.lazyClassKeyName, settingsUserViewModelProvider);
      builder.b(com.quabenor.heart.ui.settings.viewmodels.SettingsUserViewModelKey.lazyClassKeyName, settingsUserViewModelProvider2);
      builder.b(com.quabenor.heart.ui.share.viewmodels.ShareHeartbeatViewModelKey.lazyClassKeyName, shareHeartbeatViewModelProvider);
      builder.b(SharePersonalDataViewModelKey.lazyClassKeyName, sharePersonalDataViewModelProvider);
      builder.b(SnackbarViewModelKey.lazyClassKeyName, snackbarViewModelProvider);
      builder.b(HistoryRouteKeyHolder.lazyClassKeyName, touchHistoryViewModelProvider);
      builder.b(TouchMeaningAddCustomViewModelKey.lazyClassKeyName, touchMeaningAddCustomViewModelProvider);
      builder.b(TouchMeaningEditColorViewModelKey.lazyClassKeyName, touchMeaningEditColorViewModelProvider);
      builder.b(TouchMeaningEditViewModelKey.lazyClassKeyName, touchMeaningEditViewModelProvider);
      builder.b(TouchMeaningHistoryListViewModelKey.lazyClassKeyName, touchMeaningHistoryListViewModelProvider);
      builder.b(TouchMeaningLibraryViewModelKey.lazyClassKeyName, touchMeaningLibraryViewModelProvider);
      builder.b(TouchMeaningSelectColorViewModelKey.lazyClassKeyName, touchMeaningSelectColorViewModelProvider);
      builder.b(TouchMeaningSelectViewModelKey.lazyClassKeyName, touchMeaningSelectViewModelProvider);
      builder.b(com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialFirstViewModelKeys.lazyClassKeyName, tutorialConnectHeartStep2ViewModelProvider);
      builder.b(TutorialMessageViewModelKey.lazyClassKeyName, tutorialMessageViewModelProvider);
      // TutorialThirdViewModelKeys maps to tutorialOverviewViewModelProvider, while
      // TutorialOverviewViewModelKey on the next line maps to tutorialOverviewViewModelProvider2.
      // Swapping these two lines would exchange the view models each key yields.
      builder.b(com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialThirdViewModelKeys.lazyClassKeyName, tutorialOverviewViewModelProvider);
      builder.b(TutorialOverviewViewModelKey.lazyClassKeyName, tutorialOverviewViewModelProvider2);
      builder.b(TutorialSelectPartnerTryViewModelKey.lazyClassKeyName, tutorialSelectPartnerTryViewModelProvider);
      builder.b(SessionRouteKeyHolder.lazyClassKeyName, tutorialSendTouchTryViewModelProvider);
      // ExportRouteKeyHolder is the key for the V3 wake-up start provider, not for an export
      // screen.
      builder.b(ExportRouteKeyHolder.lazyClassKeyName, tutorialV3WakeUpStartViewModelProvider);
      builder.b(TutorialV3WakeUpTaskViewModelKey.lazyClassKeyName, tutorialV3WakeUpTaskViewModelProvider);
      builder.b(TutorialWakeUpCompletedViewModelKey.lazyClassKeyName, tutorialWakeUpCompletedViewModelProvider);
      builder.b(TutorialWakeUpIntroPage2ViewModelKey.lazyClassKeyName, tutorialWakeUpIntroPage2ViewModelProvider);
      builder.b(TutorialWakeUpStartViewModelKey.lazyClassKeyName, tutorialWakeUpStartViewModelProvider);
      builder.b(TutorialsV3ActivityViewModelKey.lazyClassKeyName, tutorialsV3ActivityViewModelProvider);
      builder.b(UserOverlayViewModelKey.lazyClassKeyName, userOverlayViewModelProvider);
      builder.b(ValidateResetPasscodeViewModelKey.lazyClassKeyName, validateResetPasscodeViewModelProvider);
      builder.b(com.quabenor.heart.ui.waiting.viewmodels.WaitingHeartbeatViewModelKey.lazyClassKeyName, waitingHeartbeatViewModelProvider);
      builder.b(com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeUpViewModelKey.lazyClassKeyName, wakeUpViewModelProvider);
      builder.b(com.quabenor.heart.ui.dashboard.viewmodels.WalkthroughPagerViewModelKey.lazyClassKeyName, walkthroughPagerViewModelProvider);
      builder.b(com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.Wear2ViewModelKey.lazyClassKeyName, wear2ViewModelProvider);
      builder.b(com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearReadyViewModelKey.lazyClassKeyName, wearReadyViewModelProvider);
      // The map is built only after all 96 entries have been added, so entries added later on this
      // builder would not appear in it.
      U4.v_2 map = builder.a();
      return new C7.c_2<>(map);
    }

    /**
     * SwitchingProvider implements the same C7.e_2 type as the provider fields, so an instance can
     * be stored in any of them. Its id field is the only value that differs between instances
     * created with the same three components.
     */
    public static final class SwitchingProvider<T> implements C7.e_2<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final ViewModelComponentImpl viewModelCImpl;

      private final int id;

      /**
       * All four values are stored in final fields and never reassigned. An instance therefore
       * stays bound to the components and id it was built with.
       */
      public SwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl,
          ViewModelComponentImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

    }
  }
}
