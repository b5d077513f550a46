package com.quabenor.solvera;

import android.app.Activity;
import android.view.View;
import com.quabenor.solvera.viewmodels.TutorialV3WakeUpTaskViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningEditColorViewModel;
import com.quabenor.solvera.viewmodels.TutorialWakeUpCompletedViewModel;
import com.quabenor.solvera.viewmodels.TutorialWakeUpIntroViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningEditViewModel;
import com.quabenor.solvera.viewmodels.TutorialWakeUpStartViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningHistoryListViewModel;
import com.quabenor.solvera.viewmodels.TutorialModeViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningLibraryViewModel;
import com.quabenor.solvera.viewmodels.PasscodeViewModel;
import com.quabenor.solvera.viewmodels.UserOverlayViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningSelectColorViewModel;
import com.quabenor.solvera.viewmodels.VibrationSettingsViewModel;
import com.quabenor.solvera.viewmodels.ValidateResetPasscodeViewModel;
import com.quabenor.solvera.viewmodels.TutorialIndicatorViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningSelectViewModel;
import com.quabenor.solvera.viewmodels.SettingsUserProfileVibrationViewModel;
import com.quabenor.solvera.viewmodels.TutorialViewModel;
import com.quabenor.solvera.viewmodels.SettingsUserViewModel;
import com.quabenor.solvera.viewmodels.TutorialViewModel2;
import com.quabenor.solvera.viewmodels.SharePersonalDataViewModel;
import com.quabenor.solvera.viewmodels.TutorialPartnerViewModel;
import com.quabenor.solvera.viewmodels.SnackbarViewModel;
import com.quabenor.solvera.viewmodels.TutorialSendTouchTryViewModel;
import com.quabenor.solvera.viewmodels.TouchHistoryViewModel;
import com.quabenor.solvera.viewmodels.BleControlViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningAddCustomViewModel;

/**
 * Holds the component implementations and builders that link views, activities and view models to
 * the singleton-level dependencies. The nested types keep references to their parents and never
 * create them.
 */
public final class SolveRaComponent {

  /**
   * A component for a single view. It holds strong references to the singleton, activity-retained
   * and activity components for as long as it is reachable, so keeping it alive also keeps those
   * parents reachable.
   */
  public static final class ViewComponentImpl extends ViewComponent {
    private final ViewComponentImpl viewCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The arguments are stored as given and none is checked here. A null parent shows up only when
     * something later reaches through that field.
     */
    public ViewComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Like ViewComponentImpl, but it also holds the fragment component. It can therefore only be
   * built where a FragmentComponentImpl already exists, and it keeps that fragment component
   * reachable too.
   */
  public static final class ViewWithFragmentComponentImpl extends HiltViewComponent {
    private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    /**
     * The four parent references are stored as passed and none is null-checked. Parent order must
     * match the parameter order, because two of them could not be swapped without a type error,
     * but a mix-up between same-typed values elsewhere would not be caught.
     */
    public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, FragmentComponentImpl fragmentCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Collects the view, then creates a ViewComponentImpl tied to the three parents given when this
   * builder was made. Each builder is bound to exactly one set of parents.
   */
  public static final class ViewComponentBuilder implements ViewComponent.Builder {
    private View view;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Returns this builder so the call can be chained with build(). Calling it again replaces the
     * earlier view.
     */
    @Override
    public ViewComponentBuilder view(View view) {
      // Calling getClass() on a null reference throws NullPointerException, so a null view is
      // rejected here. Once this line passes, the stored field is never null.
      view.getClass();
      this.view = view;
      return this;
    }

    /**
     * Private, so a builder can only be created from inside SolveRaComponent, which is where the
     * parent components are at hand.
     */
    private ViewComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Each call constructs a new ViewComponentImpl. Calling build() twice gives two separate
     * components that share the same parents and the same view.
     */
    @Override
    public ViewComponent build() {
      // Runs before construction, with the expected type and the current value. If view() was
      // never called, the value passed here is still null.
      C7.d_2.e(View.class, view);
      return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Collects the activity, then creates an ActivityCImpl under the singleton and activity-retained
   * components given when this builder was made.
   */
  public static final class ActivityComponentBuilder implements
      ActivityInjectorComponent.ActivityComponentBuilder {
    private Activity activity;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Returns this builder for chaining. A later call replaces the stored activity.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // getClass() on null throws NullPointerException, so a null activity never reaches the field
      // through this setter.
      activity.getClass();
      this.activity = activity;
      return this;
    }

    /**
     * Private, so only SolveRaComponent can create this builder with its two parents.
     */
    private ActivityComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * The declared return type is the interface ActivityInjectorComponent, so callers see
     * ActivityCImpl only through that interface.
     */
    @Override
    public ActivityInjectorComponent build() {
      // Runs before construction with the expected type and the current value. If activity() was
      // never called, the value here is still null.
      C7.d_2.e(Activity.class, activity);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * The view-model-level component. Every SwitchingProvider it owns reads shared dependencies from
   * singletonCImpl, and reads the saved-state handle through this instance.
   */
  public static final class ViewModelComponentImpl extends HiltViewModelComponent {
    private final ViewModelComponentImpl viewModelCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    /** Creates the view model that belongs to {@code id}. */
    public static final class SwitchingProvider<T> implements C7.e_2<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ViewModelComponentImpl viewModelCImpl;

      /**
       * The only link between a provider and the class it builds. Renumbering a case changes what
       * every provider holding that number creates. Valid values are 0 through 95.
       */
      private final int id;

      /**
       * The (T) casts are unchecked because of erasure. If a provider is typed for one class but
       * holds the id of another, nothing fails here; a ClassCastException appears later, where the
       * caller uses the result as T.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every branch uses new, so repeated get() calls for the same id never return the same
        // view model object. All constructor arguments, including every provider get() call, are
        // evaluated left to right before the constructor runs. If any of them throws, no view
        // model is created.
        switch (id) {
          case 0:
            return (T) new com.quabenor.solvera.viewmodels.BaseNavigationViewModel(singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 1:
            return (T) new com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothConnectViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 2:
            return (T) new com.quabenor.solvera.helpers.CameraCaptureViewModel(singletonCImpl.provideLocalCipherProvider.get());
          case 3:
            // Cases 3, 19, 20, 38, 60 and 90 take a saved-state handle from viewModelCImpl rather
            // than from the singleton. What they receive therefore depends on which
            // ViewModelComponentImpl built this provider.
            return (T) new com.quabenor.solvera.viewmodels.PasscodeViewModel2(ViewModelComponentImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.providePrivateSpaceHelperProvider.get());
          case 4:
            // This case needs nine dependencies. All of them are fetched on every get() call, even
            // the ones the view model may not use right away.
            return (T) new com.quabenor.solvera.viewmodels.ChatMessageViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideUserDetailsRepositoryProvider.get(),
                singletonCImpl.provideChatMessageRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.providePartnerDetailsRepositoryProvider.get(),
                singletonCImpl.provideMessagesRepositoryProvider.get(),
                singletonCImpl.provideCryptoStoreRepositoryProvider.get(),
                singletonCImpl.provideE2ECipherProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get());
          case 5:
            return (T) new com.quabenor.heart.ui.request.choose.viewmodels.ChooseHeartbeatViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 6:
            return (T) new com.quabenor.solvera.viewmodels.ConnectInfoViewModel();
          case 7:
            // Cases 7, 11, 16, 32 and 41 derive the context on every call from the singleton's
            // applicationContextModule, rather than from a stored provider field.
            return (T) new com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel(singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBluetoothLiveDataProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get(), z7.b_2.a(SingletonComponentImpl.applicationContextModule(singletonCImpl)));
          case 8:
            return (T) new com.quabenor.solvera.viewmodels.DashboardActivityViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideUserDetailsRepositoryProvider.get(),
                singletonCImpl.provideAppRatePreferencesRepositoryProvider.get(),
                singletonCImpl.provideChatMessageRepositoryProvider.get(),
                singletonCImpl.provideMessagesRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get(),
                singletonCImpl.providePartnerDetailsRepositoryProvider.get(),
                singletonCImpl.locationLiveDataProvider.get());
          case 9:
            return (T) new com.quabenor.heart.ui.dashboard.viewmodels.DashboardHeartbeatViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get(),
                singletonCImpl.provideHeartBleRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideHeartAppPrefsProvider.get());
          case 10:
            return (T) new com.quabenor.solvera.viewmodels.DashboardMessageViewModel(singletonCImpl.provideBondRepositoryProvider.get());
          case 11:
            return (T) new com.quabenor.solvera.viewmodels.DashboardPartnerViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.providePartnerDetailsRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideNetworkLiveDataProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(), z7.b_2.a(SingletonComponentImpl.applicationContextModule(singletonCImpl)));
          case 12:
            return (T) new com.quabenor.solvera.viewmodels.DashboardUserViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 13:
            return (T) new com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel(singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get(),
                singletonCImpl.provideBluetoothLiveDataProvider.get(),
                singletonCImpl.locationLiveDataProvider.get());
          case 14:
            return (T) new com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 15:
            return (T) new com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModel(singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 16:
            // The DFU zip file comes from a static factory call that runs on every get() for this
            // id, not from a cached singleton provider.
            return (T) new com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel(z7.b_2.a(SingletonComponentImpl.applicationContextModule(singletonCImpl)),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBleConnectionCompatProvider.get(),
                di.ProvideDfuZipFileFactory.provideDfuZipFile(SingletonComponentImpl.dfuZipFileModule(singletonCImpl)));
          case 17:
            return (T) new com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 18:
            return (T) new com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 19:
            return (T) new com.quabenor.solvera.viewmodels.EditPartnerColorViewModel(ViewModelComponentImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get());
          case 20:
            return (T) new com.quabenor.solvera.viewmodels.EditPartnerIconViewModel(ViewModelComponentImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.provideBondRepositoryProvider.get());
          case 21:
            return (T) new com.quabenor.solvera.viewmodels.EncountersViewModel(singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get());
          case 22:
            return (T) new com.quabenor.heart.ui.recording.viewmodels.FinalPreviewHeartbeatViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get(),
                singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 23:
            return (T) new com.quabenor.solvera.viewmodels.GalleryViewModel(singletonCImpl.provideChatMessageRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.providePartnerDetailsRepositoryProvider.get());
          case 24:
            return (T) new com.quabenor.heart.ui.dashboard.viewmodels.BluetoothPairingViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 25:
            return (T) new com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get(),
                singletonCImpl.provideRequestRepositoryProvider.get(),
                singletonCImpl.provideHeartBleRepositoryProvider.get(),
                singletonCImpl.provideHeartAppPrefsProvider.get());
          case 26:
            return (T) new com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 27:
            return (T) new com.quabenor.heart.ui.count.viewmodels.EmailsViewModel();
          case 28:
            return (T) new com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get());
          case 29:
            return (T) new com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatDetailViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get(),
                singletonCImpl.provideHeartBleRepositoryProvider.get(),
                singletonCImpl.provideHeartAppPrefsProvider.get());
          case 30:
            return (T) new com.quabenor.heart.ui.library.viewmodels.HeartbeatsLibraryViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 31:
            return (T) new com.quabenor.solvera.viewmodels.InvitationViewModel(singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 32:
            return (T) new com.quabenor.solvera.viewmodels.KickoffViewModel(z7.b_2.a(SingletonComponentImpl.applicationContextModule(singletonCImpl)),
                singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideNetworkLiveDataProvider.get(),
                singletonCImpl.provideParentalConsentPreferencesRepositoryProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 33:
            return (T) new com.quabenor.solvera.viewmodels.LoginViewModel(singletonCImpl.provideEmailAuthRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get());
          case 34:
            return (T) new com.quabenor.solvera.viewmodels.MyPeopleViewModel(singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 35:
            return (T) new com.quabenor.solvera.viewmodels.ParentalConsentViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideParentalConsentPreferencesRepositoryProvider.get());
          case 36:
            return (T) new com.quabenor.solvera.viewmodels.PartnerOverlayViewModel(singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.providePartnerDetailsRepositoryProvider.get(),
                singletonCImpl.provideNetworkLiveDataProvider.get());
          case 37:
            return (T) new com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get(),
                singletonCImpl.provideRequestRepositoryProvider.get());
          case 38:
            return (T) new com.quabenor.solvera.viewmodels.WelcomeScreenViewModel(ViewModelComponentImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.provideBondAppPrefsProvider.get());
          case 39:
            return (T) new com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel(singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideChatMessageRepositoryProvider.get(),
                singletonCImpl.provideCryptoStoreRepositoryProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(),
                singletonCImpl.provideE2ECipherProvider.get());
          case 40:
            // Case 40 builds the imported PasscodeViewModel. Case 3 builds the separate
            // PasscodeViewModel2, which also takes a saved-state handle; the two ids must not be
            // swapped.
            return (T) new PasscodeViewModel(singletonCImpl.providePrivateSpaceHelperProvider.get());
          case 41:
            return (T) new com.quabenor.solvera.viewmodels.PrivateSpaceUnlockViewModel(z7.b_2.a(SingletonComponentImpl.applicationContextModule(singletonCImpl)),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(),
                singletonCImpl.providePrivateSpaceHelperProvider.get());
          case 42:
            return (T) new TutorialIndicatorViewModel(singletonCImpl.provideBleBondClientProvider.get());
          case 43:
            return (T) new com.quabenor.solvera.viewmodels.ProfileSetupColorViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBondAnalyticsProvider.get());
          case 44:
            return (T) new com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 45:
            return (T) new com.quabenor.solvera.viewmodels.ProfileSetupVibrationViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBondAnalyticsProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 46:
            return (T) new com.quabenor.solvera.viewmodels.ProfileSetupViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideOobeUserRepositoryProvider.get());
          case 47:
            return (T) new com.quabenor.heart.ui.receive.viewmodels.ReceivedHeartbeatViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get(),
                singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 48:
            return (T) new com.quabenor.heart.ui.recording.viewmodels.RecordingColorViewModel();
          case 49:
            return (T) new com.quabenor.heart.ui.recording.viewmodels.RecordingMemoryHeartbeatViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 50:
            return (T) new com.quabenor.heart.ui.request.send.viewmodels.RequestHeartbeatViewModel(singletonCImpl.provideRequestRepositoryProvider.get());
          case 51:
            return (T) new com.quabenor.heart.ui.request.received.viewmodels.RequestReceivedViewModel(singletonCImpl.provideRequestRepositoryProvider.get(),
                singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 52:
            return (T) new com.quabenor.solvera.viewmodels.UserEmailViewModel(singletonCImpl.provideUserRepositoryProvider.get());
          case 53:
            return (T) new com.quabenor.solvera.viewmodels.ResetPasscodeViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.providePassCodeRepositoryProvider.get());
          case 54:
            // Neither imported nor qualified, so this simple name must resolve from this package
            // or from an enclosing type.
            return (T) new SendImageViewModel(singletonCImpl.provideChatMessageRepositoryProvider.get(),
                singletonCImpl.provideBondAnalyticsProvider.get());
          case 55:
            return (T) new com.quabenor.solvera.viewmodels.ChangeUsernameViewModel(singletonCImpl.provideUserRepositoryProvider.get());
          case 56:
            return (T) new com.quabenor.solvera.viewmodels.BondSettingsViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get());
          case 57:
            return (T) new com.quabenor.heart.ui.settings.viewmodels.SettingsDeviceViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get(),
                singletonCImpl.provideHeartbeatRepositoryProvider.get(),
                singletonCImpl.provideHeartAppPrefsProvider.get());
          case 58:
            return (T) new com.quabenor.solvera.viewmodels.SettingsListViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 59:
            return (T) new com.quabenor.heart.ui.settings.viewmodels.SettingsOverviewViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 60:
            return (T) new com.quabenor.solvera.viewmodels.SettingsPartnerViewModel(ViewModelComponentImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.provideBondRepositoryProvider.get());
          case 61:
            return (T) new com.quabenor.solvera.viewmodels.UserProfileColorViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get());
          case 62:
            return (T) new VibrationSettingsViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get());
          case 63:
            return (T) new SettingsUserProfileVibrationViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 64:
            // Case 64 builds the SettingsUserViewModel imported from solvera.viewmodels. Case 65
            // builds a different class with the same simple name, which is why it is fully
            // qualified there.
            return (T) new SettingsUserViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideUserDetailsRepositoryProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(),
                singletonCImpl.provideBondAnalyticsProvider.get());
          case 65:
            // The fully qualified name is required here. The plain simple name is already bound by
            // the import to the solvera.viewmodels class used in case 64.
            return (T) new com.quabenor.heart.ui.settings.viewmodels.SettingsUserViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get());
          case 66:
            return (T) new com.quabenor.heart.ui.share.viewmodels.ShareHeartbeatViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 67:
            return (T) new SharePersonalDataViewModel(singletonCImpl.provideUserDetailsRepositoryProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(),
                singletonCImpl.provideBondAnalyticsProvider.get());
          case 68:
            return (T) new SnackbarViewModel(singletonCImpl.provideBluetoothLiveDataProvider.get(),
                singletonCImpl.provideNetworkLiveDataProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get());
          case 69:
            return (T) new TouchHistoryViewModel(singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.provideMessagesRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get());
          case 70:
            return (T) new TouchMeaningAddCustomViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideTouchMeaningRepositoryProvider.get(),
                singletonCImpl.provideMessagesRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 71:
            return (T) new TouchMeaningEditColorViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideTouchMeaningRepositoryProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.colorMapperProvider.get());
          case 72:
            return (T) new TouchMeaningEditViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideTouchMeaningRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.colorMapperProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 73:
            return (T) new TouchMeaningHistoryListViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideMessagesRepositoryProvider.get());
          case 74:
            return (T) new TouchMeaningLibraryViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideTouchMeaningRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.colorMapperProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 75:
            return (T) new TouchMeaningSelectColorViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideMessagesRepositoryProvider.get(),
                singletonCImpl.provideTouchMeaningRepositoryProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.provideBondAnalyticsProvider.get(),
                singletonCImpl.colorMapperProvider.get());
          case 76:
            return (T) new TouchMeaningSelectViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideTouchMeaningRepositoryProvider.get(),
                singletonCImpl.provideMessagesRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 77:
            return (T) new com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialConnectHeartStep2ViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 78:
            // Case 78 builds TutorialViewModel and case 80 builds TutorialViewModel2. These are
            // distinct classes with different constructor arguments.
            return (T) new TutorialViewModel(singletonCImpl.provideTutorialMessageRepositoryProvider.get(),
                singletonCImpl.provideTutorialPreferencesRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get());
          case 79:
            return (T) new com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialPairingViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 80:
            return (T) new TutorialViewModel2(singletonCImpl.provideTutorialPreferencesRepositoryProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 81:
            return (T) new TutorialPartnerViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get());
          case 82:
            return (T) new TutorialSendTouchTryViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get());
          case 83:
            return (T) new BleControlViewModel(singletonCImpl.provideBleBondClientProvider.get());
          case 84:
            return (T) new TutorialV3WakeUpTaskViewModel(singletonCImpl.provideBleBondClientProvider.get());
          case 85:
            return (T) new TutorialWakeUpCompletedViewModel(singletonCImpl.provideTutorialPreferencesRepositoryProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 86:
            return (T) new TutorialWakeUpIntroViewModel(singletonCImpl.provideTutorialPreferencesRepositoryProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 87:
            return (T) new TutorialWakeUpStartViewModel(singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get());
          case 88:
            return (T) new TutorialModeViewModel(singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get());
          case 89:
            return (T) new UserOverlayViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideUserDetailsRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get());
          case 90:
            return (T) new ValidateResetPasscodeViewModel(ViewModelComponentImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.providePassCodeRepositoryProvider.get());
          case 91:
            return (T) new com.quabenor.heart.ui.waiting.viewmodels.WaitingHeartbeatViewModel(singletonCImpl.provideRequestRepositoryProvider.get());
          case 92:
            return (T) new com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeUpViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 93:
            return (T) new com.quabenor.heart.ui.dashboard.viewmodels.WalkthroughViewModel(singletonCImpl.provideHeartAppPrefsProvider.get());
          case 94:
            return (T) new com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.Wear2ViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 95:
            return (T) new com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearReadyViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          // Reached for any id outside 0 to 95, for example 96. Adding a view model means adding a
          // case with the next free number; otherwise providers holding that number end up here.
          default:
            // The exception message is the id itself, so the failure report shows which unmatched
            // number was requested.
            throw new AssertionError(id);
        }
      }
    }
  }
}
