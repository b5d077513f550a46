package com.quabenor.solvera;

import android.app.Service;
import android.view.View;
import com.quabenor.solvera.bondtouchcommon.dfu.PrepareDfuUpdateFragment;
import com.quabenor.solvera.fragments.BondRetryFragment;
import com.quabenor.solvera.fragments.ChatSetupDoneFragment;
import com.quabenor.solvera.fragments.InvitationErrorFragment;
import com.quabenor.solvera.fragments.InvitationSelectPartnerColorFragment;
import com.quabenor.solvera.fragments.InvitationSelectPartnerIconFragment;
import com.quabenor.solvera.fragments.InvitationSuccessFragment;
import com.quabenor.solvera.fragments.LightsTutorialPageFragment;
import com.quabenor.solvera.fragments.LocationPermissionFragment;
import com.quabenor.solvera.fragments.PairingHelpFragment;
import com.quabenor.solvera.fragments.PlaceholderFragment3;
import com.quabenor.solvera.fragments.ProfileSetupColorFragment2;
import com.quabenor.solvera.fragments.ProfileSetupColorV2Fragment;
import com.quabenor.solvera.fragments.ProfileSetupConfirmationFragment;
import com.quabenor.solvera.fragments.ProfileSetupFragment;
import com.quabenor.solvera.fragments.ProfileSetupVibrationFragment;
import com.quabenor.solvera.fragments.ResetPasscodeErrorFragment;
import com.quabenor.solvera.fragments.ResetPasscodeFragment;
import com.quabenor.solvera.fragments.ResetPasscodeValidatorFragment;
import com.quabenor.solvera.fragments.ScheduleTimeFragment;
import com.quabenor.solvera.fragments.SettingsChangePasscodeFragment;
import com.quabenor.solvera.fragments.SettingsChangeUsernameFragment;
import com.quabenor.solvera.fragments.SettingsListFragment;
import com.quabenor.solvera.fragments.SettingsPartnerFragment;
import com.quabenor.solvera.fragments.TransitionScreenFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorFragment;
import com.quabenor.solvera.fragments.PrivateSpaceSetupPasscodeFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorFragment2;
import com.quabenor.solvera.fragments.TutorialSendTouchIntroFragment;
import com.quabenor.solvera.fragments.PlaceholderFragment;
import com.quabenor.solvera.fragments.ProfileSetupColorFragment;
import com.quabenor.solvera.fragments.TutorialSendTouchTryFragment;
import com.quabenor.solvera.fragments.TouchMeaningLibraryFragment;
import com.quabenor.solvera.fragments.HelpLinkFragment;
import com.quabenor.solvera.fragments.WakeUpTutorialFragment;
import com.quabenor.solvera.fragments.TouchPagerFragment;
import com.quabenor.solvera.fragments.InflatedFragment;
import com.quabenor.solvera.fragments.TouchMeaningAddCustomFragment;
import com.quabenor.solvera.fragments.TouchMeaningHistoryListFragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV1Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV2Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV3Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectFragment;
import com.quabenor.solvera.fragments.TutorialWakeUpFragment;
import com.quabenor.solvera.fragments.AddPartnersIntroFragment;
import com.quabenor.solvera.fragments.TutorialWakeUpTryFragment;
import com.quabenor.solvera.fragments.LayoutFragment;
import com.quabenor.solvera.fragments.TutorialAddPartnersIntroPage2Fragment;
import com.quabenor.solvera.fragments.UserProfileColorFragment;
import com.quabenor.solvera.fragments.LayoutInflateFragment;
import com.quabenor.solvera.fragments.SettingsUserProfileColorFragment;
import com.quabenor.solvera.fragments.OnboardingFragment;
import com.quabenor.solvera.fragments.ProfileColorFragment;
import com.quabenor.solvera.fragments.TutorialLetsTrainPlaygroundFragment;
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationFragment;
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationV3Fragment;
import com.quabenor.solvera.fragments.HelpLinkFragment2;
import com.quabenor.solvera.fragments.TutorialSelectPartnerCompletedFragment;
import com.quabenor.solvera.fragments.SharedGalleryHeaderFragment;
import com.quabenor.solvera.fragments.SelectPartnerIntroFragment;
import com.quabenor.solvera.fragments.PlaceholderFragment2;
import com.quabenor.solvera.fragments.mypeople.ContentFragment;
import com.quabenor.solvera.fragments.mypeople.MyPeopleFragment;
import com.quabenor.solvera.fragments.mypeople.PartnerListFragment;
import com.quabenor.solvera.fragments.mypeople.PrivateSpacePagerFragment;
import com.quabenor.solvera.fragments.mypeople.ProfileSetupVibrationV3Fragment;
import com.quabenor.solvera.fragments.v3.tutorial.LightsMeaningBatteryFragment;
import com.quabenor.solvera.fragments.v3.tutorial.LightsMeaningFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialTipFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyIntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyTask1Fragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyTask2Fragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SelectNumberUsersFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchCompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchIntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask1CompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask1IntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask2CompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask2IntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask3IntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3TrainingCompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3TrainingIntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpCompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpIntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpStartFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpTaskFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerIntroPage2Fragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerTryFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorFragment3;
import com.quabenor.solvera.fragments.LinkFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.PreparationChargeFragment;
import com.quabenor.solvera.heartcommon.ui.count.HeartbeatCountTutorialFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialConnectHeartStep2Fragment;
import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpFragment;
import com.quabenor.solvera.heartcommon.ui.wear.WearReadyFragment;
import com.quabenor.solvera.heartcommon.ui.wear2.WearSearchingFragment;
import com.quabenor.heart.ui.count.HeartbeatCountShareFragment;
import com.quabenor.heart.ui.dashboard.WalkthroughPagerFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatEditNameFragment;
import com.quabenor.heart.ui.library.HeartbeatsFragment;
import com.quabenor.heart.ui.recording.RecordingNameHeartbeatFragment;
import com.quabenor.heart.ui.request.send.RequestHeartbeatErrorFragment;
import com.quabenor.heart.ui.request.send.RequestHeartbeatSentFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatErrorFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatMessageFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatSentFragment;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatErrorFragment;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatFragment;
import dagger.internal.Preconditions;

/**
 * The nested component classes all hang off one shared SingletonComponentImpl. Nothing in this
 * file creates that singleton; it is always passed in from outside.
 */
public final class SolveRaComponent {

  /**
   * Collects the one Service that a service component needs. The builder is mutable and
   * unsynchronized. Calling service() again replaces the earlier value. build() may be called more
   * than once, and each call returns a new ServiceCImpl bound to the same singleton.
   */
  public static final class ServiceCBuilder implements HiltServiceComponent.Builder {
    /**
     * Shared with every ServiceCImpl this builder produces, and never reassigned.
     */
    private final SingletonComponentImpl singletonCImpl;

    /**
     * Stays null until service() is called, and build() rejects that state.
     */
    private Service service;

    // Access constructor for callers outside this nested class; the int carries no value.
    public ServiceCBuilder(SingletonComponentImpl singletonCImpl, int accessMarker) {
      this(singletonCImpl);
    }

    /**
     * Stores only the singleton. The service is supplied later through service().
     */
    private ServiceCBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null at once with a NullPointerException, so a bad argument fails at this call site
     * instead of later in build(). Returns this so calls can be chained.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException, naming the Service class, when service() was never called. The
     * check runs before construction, so no ServiceCImpl built here ever receives a null service.
     */
    @Override
    public HiltServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new SolveRaComponent.ServiceCImpl(singletonCImpl,
          service);
    }
  }

  /**
   * Every inject method in this class has an empty body. Passing a fragment, or even null, to one
   * of them changes nothing and throws nothing. The class has no fields and holds no reference to
   * a parent component. Several method names differ from the class they accept; for example,
   * injectWelcomeScreenFragment takes an OnboardingFragment. Find the right method by its
   * parameter type, not by its name.
   */
  public static final class FragmentComponentImpl extends HiltFragmentInjector {
    @Override
    public void injectWelcomeScreenFragment(OnboardingFragment fragment) {
    }

    @Override
    public void injectWearReadyFragment(WearReadyFragment fragment) {
    }

    @Override
    public void injectWearSearchingFragment(WearSearchingFragment fragment) {
    }

    @Override
    public void injectHeartbeatCountTutorialFragment(HeartbeatCountTutorialFragment fragment) {
    }

    @Override
    public void injectTutorialConnectHeartStep2Fragment(
        TutorialConnectHeartStep2Fragment fragment) {
    }

    @Override
    public void injectPreparationChargeFragment(PreparationChargeFragment fragment) {
    }

    @Override
    public void injectWakeUpFragment(WakeUpFragment fragment) {
    }

    @Override
    public void injectSharedGalleryHeaderFragment(SharedGalleryHeaderFragment fragment) {
    }

    @Override
    public void injectHeartbeatsFragment(HeartbeatsFragment fragment) {
    }

    @Override
    public void injectShareHeartbeatMessageFragment(ShareHeartbeatMessageFragment fragment) {
    }

    @Override
    public void injectShareHeartbeatSentFragment(ShareHeartbeatSentFragment fragment) {
    }

    @Override
    public void injectShareHeartbeatErrorFragment(ShareHeartbeatErrorFragment fragment) {
    }

    @Override
    public void injectRecordingNameHeartbeatFragment(RecordingNameHeartbeatFragment fragment) {
    }

    @Override
    public void injectHeartbeatCountShareFragment(HeartbeatCountShareFragment fragment) {
    }

    @Override
    public void injectHeartbeatEditNameFragment(HeartbeatEditNameFragment fragment) {
    }

    @Override
    public void injectRequestHeartbeatSentFragment(RequestHeartbeatSentFragment fragment) {
    }

    @Override
    public void injectRequestHeartbeatErrorFragment(RequestHeartbeatErrorFragment fragment) {
    }

    @Override
    public void injectWalkthroughPagerFragment(WalkthroughPagerFragment fragment) {
    }

    @Override
    public void injectTouchMeaningEditColorV3Fragment(TouchMeaningEditColorFragment2 fragment) {
    }

    @Override
    public void injectTouchMeaningLibraryFragment(TouchMeaningLibraryFragment fragment) {
    }

    @Override
    public void injectTouchMeaningEditColorV2Fragment(TouchMeaningEditColorFragment fragment) {
    }

    @Override
    public void injectTouchMeaningEditColorV1Fragment(TouchMeaningEditColorFragment3 fragment) {
    }

    @Override
    public void injectTouchMeaningAddCustomFragment(TouchMeaningAddCustomFragment fragment) {
    }

    @Override
    public void injectTouchMeaningSelectColorV3Fragment(
        TouchMeaningSelectColorV3Fragment fragment) {
    }

    @Override
    public void injectTouchMeaningSelectColorV2Fragment(
        TouchMeaningSelectColorV2Fragment fragment) {
    }

    @Override
    public void injectTouchMeaningSelectColorV1Fragment(
        TouchMeaningSelectColorV1Fragment fragment) {
    }

    @Override
    public void injectTouchMeaningHistoryListFragment(TouchMeaningHistoryListFragment fragment) {
    }

    @Override
    public void injectTouchMeaningSelectFragment(TouchMeaningSelectFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerCompletedFragment(
        TutorialSelectPartnerCompletedFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchCompletedFragment(
        TutorialV3SendTouchCompletedFragment fragment) {
    }

    @Override
    public void injectTutorialLetsTrainPlaygroundFragment(
        TutorialLetsTrainPlaygroundFragment fragment) {
    }

    @Override
    public void injectTutorialV3TrainingIntroFragment(TutorialV3TrainingIntroFragment fragment) {
    }

    @Override
    public void injectTutorialSendTouchTryFragment(TutorialSendTouchTryFragment fragment) {
    }

    @Override
    public void injectTutorialV3TrainingCompletedFragment(
        TutorialV3TrainingCompletedFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpCompletedFragment(WakeUpTutorialFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpTryFragment(TutorialWakeUpTryFragment fragment) {
    }

    @Override
    public void injectTutorialV3WakeUpTaskFragment(TutorialV3WakeUpTaskFragment fragment) {
    }

    @Override
    public void injectTutorialV3WakeUpCompletedFragment(
        TutorialV3WakeUpCompletedFragment fragment) {
    }

    @Override
    public void injectTutorialV3ReceiveReplyTask2Fragment(
        TutorialV3ReceiveReplyTask2Fragment fragment) {
    }

    @Override
    public void injectTutorialSendTouchIntroFragment(TutorialSendTouchIntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask2CompletedFragment(
        TutorialV3SendTouchTask2CompletedFragment fragment) {
    }

    @Override
    public void injectTutorialAddPartnersIntroPage2Fragment(
        TutorialAddPartnersIntroPage2Fragment fragment) {
    }

    @Override
    public void injectTutorialV3WakeUpStartFragment(TutorialV3WakeUpStartFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpIntroFragment(TouchPagerFragment fragment) {
    }

    @Override
    public void injectTutorialV3WakeUpIntroFragment(TutorialV3WakeUpIntroFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpIntroPage1Fragment(InflatedFragment fragment) {
    }

    @Override
    public void injectTutorialV3ReceiveReplyIntroFragment(
        TutorialV3ReceiveReplyIntroFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerTryFragment(TutorialSelectPartnerTryFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerIntroPage1Fragment(
        PlaceholderFragment2 fragment) {
    }

    @Override
    public void injectTutorialV3ReceiveReplyTask1Fragment(
        TutorialV3ReceiveReplyTask1Fragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask1CompletedFragment(
        TutorialV3SendTouchTask1CompletedFragment fragment) {
    }

    @Override
    public void injectTutorialAddPartnersIntroFragment(AddPartnersIntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask2IntroFragment(
        TutorialV3SendTouchTask2IntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask1IntroFragment(
        TutorialV3SendTouchTask1IntroFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerIntroFragment(SelectPartnerIntroFragment fragment) {
    }

    @Override
    public void injectTutorialSendTouchBottomHelpFragment(LinkFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerBottomHelpFragment(HelpLinkFragment2 fragment) {
    }

    @Override
    public void injectTutorialV3SelectNumberUsersFragment(
        TutorialV3SelectNumberUsersFragment fragment) {
    }

    @Override
    public void injectTutorialV3TipsFragment(TutorialTipFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerIntroPage2Fragment(
        TutorialSelectPartnerIntroPage2Fragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpBottomHelpFragment(HelpLinkFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchIntroFragment(TutorialV3SendTouchIntroFragment fragment) {
    }

    @Override
    public void injectTutorialAddPartnersIntroPage1Fragment(
        LayoutFragment fragment) {
    }

    @Override
    public void injectTutorialSendTouchIntroPage1Fragment(PlaceholderFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask3IntroFragment(
        TutorialV3SendTouchTask3IntroFragment fragment) {
    }

    @Override
    public void injectPrivateSpacePagerFragment(PrivateSpacePagerFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceSetupStartFragment(PairingHelpFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceKeysAndSessionFragment(
        PlaceholderFragment3 fragment) {
    }

    @Override
    public void injectPrivateSpaceSetupPasscodeFragment(PrivateSpaceSetupPasscodeFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceSetupFinishFragment(ChatSetupDoneFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceErrorFragment(BondRetryFragment fragment) {
    }

    @Override
    public void injectInvitationErrorFragment(InvitationErrorFragment fragment) {
    }

    @Override
    public void injectInvitationShareDataFragment(LocationPermissionFragment fragment) {
    }

    @Override
    public void injectInvitationSelectPartnerColorFragment(
        InvitationSelectPartnerColorFragment fragment) {
    }

    @Override
    public void injectInvitationSuccessFragment(InvitationSuccessFragment fragment) {
    }

    /**
     * OobeVideoFragment has no import line, so it resolves to a class in com.quabenor.solvera
     * itself. If that class moves to another package, this file needs a matching import.
     */
    @Override
    public void injectPrivateSpaceOobeFragment(OobeVideoFragment fragment) {
    }

    @Override
    public void injectInvitationSelectPartnerIconFragment(
        InvitationSelectPartnerIconFragment fragment) {
    }

    @Override
    public void injectSettingsResetPasscodeFragment(ResetPasscodeFragment fragment) {
    }

    @Override
    public void injectResetPasscodeErrorFragment(ResetPasscodeErrorFragment fragment) {
    }

    @Override
    public void injectSettingsChangePasscodeFragment(SettingsChangePasscodeFragment fragment) {
    }

    @Override
    public void injectResetPasscodeValidatorFragment(ResetPasscodeValidatorFragment fragment) {
    }

    @Override
    public void injectMyPeopleFragment(MyPeopleFragment fragment) {
    }

    @Override
    public void injectSettingsUserProfileVibrationFragment(
        SettingsUserProfileVibrationFragment fragment) {
    }

    @Override
    public void injectSettingsUserProfileColorFragment(UserProfileColorFragment fragment) {
    }

    @Override
    public void injectSettingsUserProfileColorV2Fragment(
        SettingsUserProfileColorFragment fragment) {
    }

    @Override
    public void injectWaitingHeartbeatFragment(WaitingHeartbeatFragment fragment) {
    }

    @Override
    public void injectSettingsRegulatoryCertificationV3Fragment(
        TransitionScreenFragment fragment) {
    }

    @Override
    public void injectSettingsChangeUsernameFragment(SettingsChangeUsernameFragment fragment) {
    }

    @Override
    public void injectProfileSetupConfirmFragment(ProfileSetupConfirmationFragment fragment) {
    }

    @Override
    public void injectWaitingHeartbeatErrorFragment(WaitingHeartbeatErrorFragment fragment) {
    }

    @Override
    public void injectProfileSetupColorFragment(ProfileSetupColorFragment fragment) {
    }

    @Override
    public void injectProfileSetupBraceletOnFragment(ProfileSetupFragment fragment) {
    }

    @Override
    public void injectProfileSetupColorV3Fragment(ProfileSetupColorFragment2 fragment) {
    }

    @Override
    public void injectProfileSetupColorV2Fragment(ProfileSetupColorV2Fragment fragment) {
    }

    @Override
    public void injectProfileSetupVibrationV3Fragment(ProfileSetupVibrationV3Fragment fragment) {
    }

    @Override
    public void injectSettingsListFragment(SettingsListFragment fragment) {
    }

    @Override
    public void injectProfileSetupVibrationFragment(ProfileSetupVibrationFragment fragment) {
    }

    @Override
    public void injectSettingsPartnerFragment(SettingsPartnerFragment fragment) {
    }

    @Override
    public void injectSettingsUserProfileVibrationV3Fragment(
        SettingsUserProfileVibrationV3Fragment fragment) {
    }

    @Override
    public void injectSettingsUserProfileColorV3Fragment(ProfileColorFragment fragment) {
    }

    @Override
    public void injectScheduleTimeFragment(ScheduleTimeFragment fragment) {
    }

    @Override
    public void injectPrepareDfuUpdateFragment(PrepareDfuUpdateFragment fragment) {
    }

    @Override
    public void injectTouchLibraryPagerFragment(PartnerListFragment fragment) {
    }

    @Override
    public void injectMaxPartnersOverlayFragment(ContentFragment fragment) {
    }

    @Override
    public void injectLightsMeaningPageFragment(LightsMeaningBatteryFragment fragment) {
    }

    @Override
    public void injectLightsTutorialPageFragment(LightsTutorialPageFragment fragment) {
    }

    @Override
    public void injectLightsMeaningOverlayFragment(LightsMeaningFragment fragment) {
    }

    @Override
    public void injectWaitingForPartnerOverlayFragment(LayoutInflateFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpIntroPage2Fragment(TutorialWakeUpFragment fragment) {
    }
  }

  /**
   * Ties one View to the whole chain of components above it: singleton, activity-retained,
   * activity and fragment. All four references are final and are set exactly once, in the
   * constructor.
   */
  public static final class ViewWithFragmentComponentImpl extends HiltViewComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    /**
     * Refers to this same instance. The field initializer runs before the constructor body, so
     * this field is never null while the constructor runs.
     */
    private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

    /**
     * The parent components are stored as given, with no null check, so a null parent is not
     * caught here.
     */
    public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }
}
