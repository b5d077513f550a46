/*
 * Declares the fragment-level Hilt component type that merges the app's per-fragment injector
 * interfaces with FragmentComponent, GeneratedComponent and two Hilt entry points. Each injector
 * contributes a void inject method for one concrete fragment class, and this class restates those
 * methods as abstract overrides, so a concrete subclass must supply the member injection for each
 * fragment. A component is produced through the nested FragmentComponentBuilder: fragment(...)
 * takes the androidx Fragment, and build() returns the result typed as FragmentComponent. A caller
 * then casts that result to the injector interface it needs and passes the fragment to its inject
 * method, which fills the fragment's injected members in place.
 */
package com.quabenor.solvera;

import androidx.fragment.app.Fragment;

import com.quabenor.solvera.bondtouchcommon.connect.ConnectErrorFragment;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPairedFragment;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsFragment;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectSetupFragment;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuUpdateConfirmFragment;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuUpdateFragment;
import com.quabenor.solvera.bondtouchcommon.dfu.PrepareDfuUpdateFragment;
import com.quabenor.solvera.fragments.BirthdayFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.BondAuthEmailErrorFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.BondAuthEmailFragment;
import com.quabenor.solvera.fragments.BondAuthEmailFragmentInjector;
import com.quabenor.solvera.fragments.ErrorFragment;
import com.quabenor.solvera.fragments.BondAuthErrorFragmentInjector;
import com.quabenor.solvera.fragments.BondAuthLinkCompleteFragment;
import com.quabenor.solvera.fragments.BondAuthLinkCompleteFragmentInjector;
import com.quabenor.solvera.fragments.BondAuthWaitEmailFragment;
import com.quabenor.solvera.fragments.BondAuthWaitEmailFragmentInjector;
import com.quabenor.solvera.fragments.CampaignDialogFragment;
import com.quabenor.solvera.fragments.CampaignDialogFragmentInjector;
import com.quabenor.solvera.fragments.ChatFragment;
import com.quabenor.solvera.fragments.ChatFragmentInjector;
import com.quabenor.solvera.fragments.ConnectOptionsFragment;
import com.quabenor.solvera.fragments.ConnectBuyBondFragmentInjector;
import com.quabenor.solvera.fragments.GoToPairingFragment;
import com.quabenor.solvera.fragments.ConnectInfoFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.ParentEmailFragment;
import com.quabenor.solvera.fragments.ConsentErrorFragmentInjector;
import com.quabenor.solvera.fragments.ConsentParentConcededFragment;
import com.quabenor.solvera.fragments.ConsentParentEmailFragment;
import com.quabenor.solvera.fragments.EditPartnerColorFragment;
import com.quabenor.solvera.fragments.EditPartnerIconFragment;
import com.quabenor.solvera.fragments.EmptyScreenFragment;
import com.quabenor.solvera.fragments.EncounterSetFragment;
import com.quabenor.solvera.fragments.InvitationErrorFragment;
import com.quabenor.solvera.fragments.InvitationFragment;
import com.quabenor.solvera.fragments.InvitationSelectPartnerColorFragment;
import com.quabenor.solvera.fragments.InvitationSelectPartnerColorFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.InvitationSelectPartnerIconFragment;
import com.quabenor.solvera.fragments.InvitationSuccessFragment;
import com.quabenor.solvera.fragments.InvitationSelectPartnerIconFragmentInjector;
import com.quabenor.solvera.fragments.InvitationShareDataFragmentInjector;
import com.quabenor.solvera.fragments.InvitationSuccessFragmentInjector;
import com.quabenor.solvera.fragments.PartnerOverlayFragment;
import com.quabenor.solvera.fragments.PrivateSpaceSetupPasscodeFragment;
import com.quabenor.solvera.fragments.ProfileSetupColorFragment;
import com.quabenor.solvera.fragments.ProfileSetupColorV2Fragment;
import com.quabenor.solvera.fragments.ProfileSetupColorV2FragmentInjector;
import com.quabenor.solvera.fragments.ProfileSetupColorV3Fragment;
import com.quabenor.solvera.fragments.ProfileSetupColorV3Fragment_GeneratedInjector;
import com.quabenor.solvera.fragments.ProfileSetupConfirmFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.ProfileNameFragment;
import com.quabenor.solvera.fragments.ProfileSetupNameComponent;
import com.quabenor.solvera.fragments.ProfilePhotoSetupFragment;
import com.quabenor.solvera.fragments.ProfileSetupPictureFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.ProfileSetupVibrationFragment;
import com.quabenor.solvera.fragments.ProfileSetupVibrationComponent;
import com.quabenor.solvera.fragments.ResetPasscodeErrorFragment;
import com.quabenor.solvera.fragments.ResetPasscodeErrorComponent;
import com.quabenor.solvera.fragments.ResetPasscodeValidatorFragment;
import com.quabenor.solvera.fragments.ResetPasscodeValidatorFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.ScheduleTimeFragment;
import com.quabenor.solvera.fragments.SettingsChangePasscodeFragment;
import com.quabenor.solvera.fragments.TemperatureUnitFragment;
import com.quabenor.solvera.fragments.SettingsChangeTemperatureUnitFragmentInjector;
import com.quabenor.solvera.fragments.SettingsChangeUsernameFragment;
import com.quabenor.solvera.fragments.SettingsChangeUsernameFragmentInjector;
import com.quabenor.solvera.fragments.SettingsDNDFragment;
import com.quabenor.solvera.fragments.SettingsDNDFragmentInjector;
import com.quabenor.solvera.fragments.SettingsDeviceFragment;
import com.quabenor.solvera.fragments.SettingsDeviceFragmentInjector;
import com.quabenor.solvera.fragments.SettingsHelpFragmentInjector;
import com.quabenor.solvera.fragments.SettingsListFragment;
import com.quabenor.solvera.fragments.SettingsListFragmentInjector;
import com.quabenor.solvera.fragments.SettingsPartnerFragment;
import com.quabenor.solvera.fragments.SettingsPartnerFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.SettingsPrivateSpaceFragment;
import com.quabenor.solvera.fragments.SettingsPrivateSpaceFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.SettingsRegulatoryCertificationV3FragmentComponent;
import com.quabenor.solvera.fragments.PrivateSpaceSettingsFragment;
import com.quabenor.solvera.fragments.PrivateSpaceSettingsFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.SettingsResetPasscodeFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.SettingsUnlockFragment;
import com.quabenor.solvera.fragments.SettingsUnlockFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.SettingsUserFragment;
import com.quabenor.solvera.fragments.SettingsUserFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.SettingsUserProfileColorFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.SettingsUserProfileColorV2Fragment;
import com.quabenor.solvera.fragments.SettingsUserProfileColorV2Fragment_GeneratedInjector;
import com.quabenor.solvera.fragments.SettingsUserProfileColorV3Injector;
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationFragment;
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationFragmentInjector;
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationV3Fragment;
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationV3FragmentInjector;
import com.quabenor.solvera.fragments.SharedGalleryHeaderFragment;
import com.quabenor.solvera.fragments.SharedGalleryHeaderFragmentInjector;
import com.quabenor.solvera.fragments.TouchHistoryFragment;
import com.quabenor.solvera.fragments.TouchMeaningAddCustomFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV2Fragment;
import com.quabenor.solvera.fragments.TouchMeaningEditFragment;
import com.quabenor.solvera.fragments.TouchMeaningHistoryListFragment;
import com.quabenor.solvera.fragments.TouchMeaningLibraryFragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV1Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV2Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV3Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectFragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.TutorialAddPartnersIntroComponent;
import com.quabenor.solvera.fragments.TutorialAddPartnersIntroPage1Component;
import com.quabenor.solvera.fragments.TutorialAddPartnersIntroPage2Fragment;
import com.quabenor.solvera.fragments.TutorialLetsTrainIntroFragment;
import com.quabenor.solvera.fragments.TutorialLetsTrainPlaygroundFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerCompletedFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerIntroPage2Fragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerIntroPage2FragmentInjector;
import com.quabenor.solvera.fragments.TutorialSelectPartnerTryFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerTryFragmentInjector;
import com.quabenor.solvera.fragments.TutorialSendTouchBottomHelpFragmentInjector;
import com.quabenor.solvera.fragments.TutorialSendTouchCompletedFragment;
import com.quabenor.solvera.fragments.TutorialSendTouchCompletedFragmentInjector;
import com.quabenor.solvera.fragments.TutorialSendTouchIntroFragment;
import com.quabenor.solvera.fragments.TutorialSendTouchIntroFragmentInjector;
import com.quabenor.solvera.fragments.TutorialSendTouchIntroPage1FragmentInjector;
import com.quabenor.solvera.fragments.TutorialSendTouchIntroPage2Fragment;
import com.quabenor.solvera.fragments.TutorialSendTouchIntroPage2FragmentInjector;
import com.quabenor.solvera.fragments.TutorialSendTouchTryFragment;
import com.quabenor.solvera.fragments.TutorialWakeUpIntroPage1Fragment_GeneratedInjector;
import com.quabenor.solvera.fragments.TutorialWakeUpIntroPage2Fragment_GeneratedInjector;
import com.quabenor.solvera.fragments.TutorialWakeUpTryFragment;
import com.quabenor.solvera.fragments.TutorialWakeUpTryComponent;
import com.quabenor.solvera.fragments.UserOverlayFragment;
import com.quabenor.solvera.fragments.UserOverlayFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.WaitingForPartnerOverlayFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.WelcomeScreenFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.mypeople.PartnerTransitionFragment;
import com.quabenor.solvera.fragments.mypeople.DashboardContainerFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.mypeople.EncountersPagerFragment;
import com.quabenor.solvera.fragments.mypeople.EncountersPagerFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.mypeople.FineTuningVibrationOverlayFragment;
import com.quabenor.solvera.fragments.mypeople.FineTuningVibrationOverlayFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.mypeople.MaxPartnersOverlayFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.mypeople.MyPeopleFragment;
import com.quabenor.solvera.fragments.mypeople.MyPeopleFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.mypeople.PrivateSpacePagerFragment;
import com.quabenor.solvera.fragments.mypeople.PrivateSpacePagerFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.mypeople.ProfileSetupVibrationV3Fragment;
import com.quabenor.solvera.fragments.mypeople.ProfileSetupVibrationV3Fragment_GeneratedInjector;
import com.quabenor.solvera.fragments.mypeople.TouchLibraryPagerFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardMessageCustomEditFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardMessageCustomEditFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardMessageSelectFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardMessageSelectFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardPartnerFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardPartnerFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardUserFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardUserFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.tutorial.LightsMeaningOverlayComponent;
import com.quabenor.solvera.fragments.v3.tutorial.LightsMeaningPageComponent;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyIntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyIntroComponent;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyTask1Fragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyTask2Fragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SelectNumberUsersFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchCompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchIntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask1CompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask1IntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask2CompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask2IntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask2IntroFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask3IntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask3IntroFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3TipsFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3TrainingCompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3TrainingCompletedFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3TrainingIntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3TrainingIntroFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpCompletedFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpCompletedFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpIntroFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpIntroFragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpStartFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpStartFragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpTaskFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothConnectFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothErrorFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothLocationPermissionsFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothPairedFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothPermissionsFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothSearchingScanFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.PreparationChargeFragment;
import com.quabenor.solvera.heartcommon.ui.count.HeartbeatCountTutorialFragment;
import com.quabenor.solvera.heartcommon.ui.dfu.DfuCompletedFragment;
import com.quabenor.solvera.heartcommon.ui.dfu.DfuProgressFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialConnectHeartStep2Fragment;
import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpFragment;
import com.quabenor.solvera.heartcommon.ui.wear.WearReadyFragment;
import com.quabenor.solvera.heartcommon.ui.wear2.WearSearchingFragment;
import com.quabenor.heart.ui.count.HeartbeatCountChooseFragment;
import com.quabenor.heart.ui.count.HeartbeatCountChooseInjector;
import com.quabenor.heart.ui.count.HeartbeatCountFragment;
import com.quabenor.heart.ui.count.HeartbeatCountInjector;
import com.quabenor.heart.ui.count.HeartbeatCountShareFragment;
import com.quabenor.heart.ui.count.HeartbeatCountShareInjector;
import com.quabenor.heart.ui.dashboard.DashboardHeartFragment;
import com.quabenor.solvera.fragments.TutorialIntroFragment;
import com.quabenor.heart.ui.dashboard.DashboardHeartFragmentInjector;
import com.quabenor.heart.ui.dashboard.GoToBuyHeartFragment;
import com.quabenor.heart.ui.dashboard.GoToBuyHeartFragmentInjector;
import com.quabenor.heart.ui.dashboard.SurveyDialogFragment;
import com.quabenor.heart.ui.dashboard.SurveyDialogFragment_GeneratedInjector;
import com.quabenor.heart.ui.dashboard.WalkthroughPagerFragment;
import com.quabenor.heart.ui.dashboard.WalkthroughPagerFragment_GeneratedInjector;
import com.quabenor.heart.ui.dashboard.pager.HeartbeatPagerFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment_GeneratedInjector;
import com.quabenor.heart.ui.heartbeat.HeartbeatEditColorFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatEditColorFragment_GeneratedInjector;
import com.quabenor.heart.ui.heartbeat.HeartbeatEditNameFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatEditNameFragment_GeneratedInjector;
import com.quabenor.heart.ui.library.HeartbeatsFragment;
import com.quabenor.heart.ui.library.HeartbeatsLibraryFragment;
import com.quabenor.heart.ui.library.HeartbeatsPendingFragment;
import com.quabenor.heart.ui.receive.ReceiveHeartbeatFragment;
import com.quabenor.heart.ui.recording.FinalPreviewHeartbeatFragment;
import com.quabenor.heart.ui.recording.FirstPreviewHeartbeatFragment;
import com.quabenor.heart.ui.recording.RecordingColorFragment;
import com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragment;
import com.quabenor.heart.ui.recording.RecordingNameHeartbeatFragment;
import com.quabenor.heart.ui.request.choose.ChooseHeartbeatFragment;
import com.quabenor.heart.ui.request.received.RequestReceivedFragment;
import com.quabenor.heart.ui.request.send.RequestHeartbeatErrorFragment;
import com.quabenor.heart.ui.request.send.RequestHeartbeatFragment;
import com.quabenor.heart.ui.request.send.RequestHeartbeatSentFragment;
import com.quabenor.heart.ui.settings.HeartSettingsChangeUsernameFragment;
import com.quabenor.heart.ui.settings.HeartSettingsDeviceFragment;
import com.quabenor.heart.ui.settings.HeartSettingsHelpFragment;
import com.quabenor.heart.ui.settings.HeartSettingsLegalFragment;
import com.quabenor.heart.ui.settings.HeartSettingsOverviewFragment;
import com.quabenor.heart.ui.settings.HeartSettingsUserFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatEmailFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatErrorFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatMessageFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatPreviewFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatSentFragment;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatErrorFragment;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatErrorFragment_GeneratedInjector;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatFragment;
import com.quabenor.heart.ui.waiting.WaitingHeartbeatFragment_GeneratedInjector;
import com.quabenor.heart.ui.dashboard.pager.HeartbeatPagerFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.AddPartnersIntroFragment;
import com.quabenor.solvera.fragments.BirthDateFragment;
import com.quabenor.solvera.fragments.BondRetryFragment;
import com.quabenor.solvera.fragments.ChatSetupDoneFragment;
import com.quabenor.solvera.bondtouchcommon.connect.CompanionPairingFragment;
import com.quabenor.solvera.fragments.mypeople.ContentFragment;
import com.quabenor.solvera.bondtouchcommon.connect.DeviceScanFragment;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuCompleteFragment;
import com.quabenor.solvera.fragments.HelpLinkFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerBottomHelpFragment;
import com.quabenor.solvera.fragments.InflatedFragment;
import com.quabenor.solvera.fragments.LayoutFragment;
import com.quabenor.solvera.fragments.LayoutInflateFragment;
import com.quabenor.solvera.fragments.v3.tutorial.LightsMeaningBatteryFragment;
import com.quabenor.solvera.fragments.v3.tutorial.LightsMeaningFragment;
import com.quabenor.solvera.fragments.LinkFragment;
import com.quabenor.solvera.fragments.LocationPermissionFragment;
import com.quabenor.solvera.bondtouchcommon.connect.NoDevicesFragment;
import com.quabenor.solvera.fragments.OnboardingFragment;
import com.quabenor.solvera.fragments.PairingHelpFragment;
import com.quabenor.solvera.fragments.ParentEmailConfirmationFragment;
import com.quabenor.solvera.fragments.mypeople.PartnerListFragment;
import com.quabenor.solvera.fragments.PermissionFragment;
import com.quabenor.solvera.fragments.PlaceholderFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerIntroPage1Fragment;
import com.quabenor.solvera.fragments.PrivateSpaceKeysAndSessionFragment;
import com.quabenor.solvera.fragments.ProfileColorFragment;
import com.quabenor.solvera.fragments.ProfileSetupConfirmationFragment;
import com.quabenor.solvera.fragments.ProfileSetupFragment;
import com.quabenor.solvera.fragments.ResetPasscodeFragment;
import com.quabenor.solvera.fragments.SelectPartnerIntroFragment;
import com.quabenor.solvera.fragments.SettingsFragment;
import com.quabenor.solvera.fragments.SettingsNotificationsFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV3Fragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV1Fragment;
import com.quabenor.solvera.fragments.TouchPagerFragment;
import com.quabenor.solvera.fragments.TransitionScreenFragment;
import com.quabenor.solvera.fragments.TutorialNextFragment;
import com.quabenor.solvera.fragments.TutorialOverviewFragment;
import com.quabenor.solvera.fragments.TutorialPageFragment;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialTipFragment;
import com.quabenor.solvera.fragments.TutorialWakeUpFragment;
import com.quabenor.solvera.fragments.UserProfileColorFragment;
import com.quabenor.solvera.fragments.WakeUpTutorialFragment;
import com.quabenor.heart.ui.library.HeartbeatsFragmentInjector;
import com.quabenor.heart.ui.library.HeartbeatsLibraryFragmentInjector;
import com.quabenor.heart.ui.library.HeartbeatsPendingFragmentInjector;
import com.quabenor.heart.ui.receive.ReceiveHeartbeatFragmentInjector;
import com.quabenor.heart.ui.recording.FinalPreviewHeartbeatFragmentInjector;
import com.quabenor.heart.ui.recording.FirstPreviewHeartbeatFragmentInjector;
import com.quabenor.heart.ui.recording.RecordingColorFragmentComponent;
import com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragmentComponent;
import com.quabenor.heart.ui.recording.RecordingNameHeartbeatFragmentInjector;
import com.quabenor.heart.ui.request.choose.ChooseHeartbeatFragmentComponent;
import com.quabenor.heart.ui.request.received.RequestReceivedFragmentComponent;
import com.quabenor.heart.ui.request.send.RequestHeartbeatErrorFragmentInjector;
import com.quabenor.heart.ui.request.send.RequestHeartbeatFragmentInjector;
import com.quabenor.heart.ui.request.send.RequestHeartbeatSentFragmentInjector;
import com.quabenor.heart.ui.settings.HeartSettingsChangeUsernameFragmentInjector;
import com.quabenor.heart.ui.settings.HeartSettingsDeviceFragmentInjector;
import com.quabenor.heart.ui.settings.HeartSettingsHelpFragmentInjector;
import com.quabenor.heart.ui.settings.HeartSettingsLegalFragmentInjector;
import com.quabenor.heart.ui.settings.HeartSettingsOverviewFragmentInjector;
import com.quabenor.heart.ui.settings.HeartSettingsUserFragmentInjector;
import com.quabenor.heart.ui.share.ShareHeartbeatEmailFragmentInjector;
import com.quabenor.heart.ui.share.ShareHeartbeatErrorFragmentInjector;
import com.quabenor.heart.ui.share.ShareHeartbeatMessageFragmentInjector;
import com.quabenor.heart.ui.share.ShareHeartbeatPreviewFragmentInjector;
import com.quabenor.heart.ui.share.ShareHeartbeatSentFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectErrorFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPairedFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectSearchingFragmentApi25Injector;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectSearchingFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectSetupBottomFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectSetupFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuUpdateCompleteFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuUpdateConfirmFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuUpdateFragmentInjector;
import com.quabenor.solvera.bondtouchcommon.dfu.PrepareDfuUpdateInjector;
import com.quabenor.solvera.fragments.ConsentParentConcededFragmentInjector;
import com.quabenor.solvera.fragments.ConsentParentEmailFragmentInjector;
import com.quabenor.solvera.fragments.ConsentStartFragmentInjector;
import com.quabenor.solvera.fragments.ConsentWaitingInjector;
import com.quabenor.solvera.fragments.EncounterSetFragment_GeneratedInjector;
import com.quabenor.solvera.fragments.EditPartnerColorInjector;
import com.quabenor.solvera.fragments.EditPartnerIconComponent;
import com.quabenor.solvera.fragments.EmptyScreenComponent;
import com.quabenor.solvera.fragments.EncounterWaitingComponent;
import com.quabenor.solvera.fragments.InvitationErrorFragmentInjector;
import com.quabenor.solvera.fragments.InvitationFragmentInjector;
import com.quabenor.solvera.fragments.LightsTutorialPageFragmentInjector;
import com.quabenor.solvera.fragments.PartnerOverlayFragmentInjector;
import com.quabenor.solvera.fragments.PrivateSpaceErrorFragmentInjector;
import com.quabenor.solvera.fragments.PrivateSpaceKeysAndSessionFragmentInjector;
import com.quabenor.solvera.fragments.PrivateSpaceSetupFinishFragmentInjector;
import com.quabenor.solvera.fragments.PrivateSpaceSetupPasscodeFragmentInjector;
import com.quabenor.solvera.fragments.PrivateSpaceSetupStartFragmentInjector;
import com.quabenor.solvera.fragments.ProfileSetupBraceletOnFragmentInjector;
import com.quabenor.solvera.fragments.ProfileSetupColorFragmentInjector;
import com.quabenor.solvera.fragments.ScheduleTimeFragmentInjector;
import com.quabenor.solvera.fragments.SettingsBraceletNotificationsFragmentInjector;
import com.quabenor.solvera.fragments.SettingsChangePasscodeFragmentInjector;
import com.quabenor.solvera.fragments.TouchHistoryFragmentInjector;
import com.quabenor.solvera.fragments.TouchMeaningAddCustomFragmentInjector;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV1FragmentInjector;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV2FragmentInjector;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV3FragmentInjector;
import com.quabenor.solvera.fragments.TouchMeaningEditFragmentInjector;
import com.quabenor.solvera.fragments.TouchMeaningHistoryListFragmentInjector;
import com.quabenor.solvera.fragments.TouchMeaningLibraryInjector;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV1Injector;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV2Component;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV3Component;
import com.quabenor.solvera.fragments.TutorialAddPartnersIntroPage2FragmentInjector;
import com.quabenor.solvera.fragments.TutorialKeepCloseFragmentInjector;
import com.quabenor.solvera.fragments.TutorialLetsTrainIntroFragmentComponent;
import com.quabenor.solvera.fragments.TutorialLetsTrainPlaygroundFragmentInjector;
import com.quabenor.solvera.fragments.TutorialSelectPartnerBottomHelpFragmentInjector;
import com.quabenor.solvera.fragments.TutorialSelectPartnerCompletedFragmentInjector;
import com.quabenor.solvera.fragments.TutorialSelectPartnerIntroFragmentInjector;
import com.quabenor.solvera.fragments.TutorialSelectPartnerIntroPage1FragmentInjector;
import com.quabenor.solvera.fragments.TutorialSendTouchTryInjector;
import com.quabenor.solvera.fragments.TutorialWakeUpBottomHelpInjector;
import com.quabenor.solvera.fragments.TutorialWakeUpCompletedComponent;
import com.quabenor.solvera.fragments.TutorialWakeUpIntroComponent;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyTask1FragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3ReceiveReplyTask2FragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SelectNumberUsersFragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchCompletedFragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchIntroFragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask1CompletedFragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask1IntroFragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask2CompletedFragmentInjector;
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3WakeUpTaskFragmentInjector;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothConnectComponent;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothErrorComponent;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothLocationPermissionsComponent;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothPairedComponent;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothPermissionsComponent;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothSearchingScanComponent;
import com.quabenor.solvera.heartcommon.ui.connecting.PreparationChargeFragmentInjector;
import com.quabenor.solvera.heartcommon.ui.count.HeartbeatCountTutorialFragmentInjector;
import com.quabenor.solvera.heartcommon.ui.dfu.DfuCompletedFragmentInjector;
import com.quabenor.solvera.heartcommon.ui.dfu.DfuProgressFragmentInjector;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialConnectHeartStep2Injector;
import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpInjector;
import com.quabenor.solvera.heartcommon.ui.wear.WearReadyFragmentInjector;
import com.quabenor.solvera.heartcommon.ui.wear2.WearSearchingFragmentInjector;
import com.quabenor.solvera.fragments.EmailErrorFragment;

public abstract class HiltFragmentInjector implements PrivateSpaceOobeFragmentInjector,
    ConnectErrorFragmentInjector, ConnectPairedFragmentInjector, ConnectPermissionsFragmentInjector,
    ConnectSearchingFragmentApi25Injector, ConnectSearchingFragmentInjector,
    ConnectSetupBottomFragmentInjector, ConnectSetupFragmentInjector,
    DfuUpdateCompleteFragmentInjector, DfuUpdateConfirmFragmentInjector, DfuUpdateFragmentInjector,
    PrepareDfuUpdateInjector, BirthdayFragment_GeneratedInjector,
    BondAuthEmailErrorFragment_GeneratedInjector, BondAuthEmailFragmentInjector,
    BondAuthErrorFragmentInjector, BondAuthLinkCompleteFragmentInjector,
    BondAuthWaitEmailFragmentInjector, CampaignDialogFragmentInjector,
    ChatFragmentInjector, ConnectBuyBondFragmentInjector,
    ConnectInfoFragment_GeneratedInjector, ConsentErrorFragmentInjector,
    ConsentParentConcededFragmentInjector, ConsentParentEmailFragmentInjector,
    ConsentStartFragmentInjector, ConsentWaitingInjector, EditPartnerColorInjector,
    EditPartnerIconComponent, EmptyScreenComponent, EncounterSetFragment_GeneratedInjector, EncounterWaitingComponent,
    InvitationErrorFragmentInjector, InvitationFragmentInjector,
    InvitationSelectPartnerIconFragmentInjector, InvitationShareDataFragmentInjector,
    InvitationSuccessFragmentInjector,
    InvitationSelectPartnerColorFragment_GeneratedInjector,
    LightsTutorialPageFragmentInjector, PartnerOverlayFragmentInjector,
    PrivateSpaceErrorFragmentInjector, PrivateSpaceKeysAndSessionFragmentInjector,
    PrivateSpaceSetupFinishFragmentInjector, PrivateSpaceSetupPasscodeFragmentInjector,
    PrivateSpaceSetupStartFragmentInjector, ProfileSetupBraceletOnFragmentInjector,
    ProfileSetupColorFragmentInjector, ProfileSetupColorV2FragmentInjector,
    ProfileSetupColorV3Fragment_GeneratedInjector, ProfileSetupConfirmFragment_GeneratedInjector,
    ProfileSetupNameComponent, ProfileSetupPictureFragment_GeneratedInjector,
    ProfileSetupVibrationComponent, ResetPasscodeErrorComponent,
    ResetPasscodeValidatorFragment_GeneratedInjector, ScheduleTimeFragmentInjector,
    SettingsBraceletNotificationsFragmentInjector, SettingsChangePasscodeFragmentInjector,
    SettingsChangeTemperatureUnitFragmentInjector,
    SettingsChangeUsernameFragmentInjector, SettingsDNDFragmentInjector,
    SettingsDeviceFragmentInjector, SettingsHelpFragmentInjector,
    SettingsListFragmentInjector, SettingsPartnerFragment_GeneratedInjector,
    SettingsPrivateSpaceFragment_GeneratedInjector, PrivateSpaceSettingsFragment_GeneratedInjector,
    SettingsRegulatoryCertificationV3FragmentComponent,
    SettingsResetPasscodeFragment_GeneratedInjector, SettingsUnlockFragment_GeneratedInjector,
    SettingsUserFragment_GeneratedInjector, SettingsUserProfileColorFragment_GeneratedInjector,
    SettingsUserProfileColorV2Fragment_GeneratedInjector,
    SettingsUserProfileColorV3Injector,
    SettingsUserProfileVibrationFragmentInjector,
    SettingsUserProfileVibrationV3FragmentInjector,
    SharedGalleryHeaderFragmentInjector, TouchHistoryFragmentInjector,
    TouchMeaningAddCustomFragmentInjector, TouchMeaningEditColorV1FragmentInjector,
    TouchMeaningEditColorV2FragmentInjector, TouchMeaningEditColorV3FragmentInjector,
    TouchMeaningEditFragmentInjector, TouchMeaningHistoryListFragmentInjector,
    TouchMeaningLibraryInjector, TouchMeaningSelectColorV1Injector,
    TouchMeaningSelectColorV2Component, TouchMeaningSelectColorV3Component,
    TouchMeaningSelectFragment_GeneratedInjector, TutorialAddPartnersIntroComponent,
    TutorialAddPartnersIntroPage1Component,
    TutorialAddPartnersIntroPage2FragmentInjector, TutorialKeepCloseFragmentInjector,
    TutorialLetsTrainIntroFragmentComponent, TutorialLetsTrainPlaygroundFragmentInjector,
    com.quabenor.solvera.fragments.TutorialOverviewFragmentInjector,
    TutorialSelectPartnerBottomHelpFragmentInjector, TutorialSelectPartnerCompletedFragmentInjector,
    TutorialSelectPartnerIntroFragmentInjector, TutorialSelectPartnerIntroPage1FragmentInjector,
    TutorialSelectPartnerIntroPage2FragmentInjector,
    TutorialSelectPartnerTryFragmentInjector,
    TutorialSendTouchBottomHelpFragmentInjector,
    TutorialSendTouchCompletedFragmentInjector,
    TutorialSendTouchIntroFragmentInjector,
    TutorialSendTouchIntroPage1FragmentInjector,
    TutorialSendTouchIntroPage2FragmentInjector, TutorialSendTouchTryInjector,
    TutorialWakeUpBottomHelpInjector, TutorialWakeUpCompletedComponent, TutorialWakeUpIntroComponent,
    TutorialWakeUpIntroPage1Fragment_GeneratedInjector,
    TutorialWakeUpIntroPage2Fragment_GeneratedInjector, TutorialWakeUpTryComponent,
    UserOverlayFragment_GeneratedInjector, WaitingForPartnerOverlayFragment_GeneratedInjector,
    WelcomeScreenFragment_GeneratedInjector, DashboardContainerFragment_GeneratedInjector,
    EncountersPagerFragment_GeneratedInjector, FineTuningVibrationOverlayFragment_GeneratedInjector,
    MaxPartnersOverlayFragment_GeneratedInjector, MyPeopleFragment_GeneratedInjector,
    PrivateSpacePagerFragment_GeneratedInjector, ProfileSetupVibrationV3Fragment_GeneratedInjector,
    TouchLibraryPagerFragment_GeneratedInjector,
    DashboardMessageCustomEditFragment_GeneratedInjector,
    DashboardMessageSelectFragment_GeneratedInjector, DashboardPartnerFragment_GeneratedInjector,
    DashboardUserFragment_GeneratedInjector, LightsMeaningOverlayComponent,
    LightsMeaningPageComponent,
    TutorialV3ReceiveReplyIntroComponent,
    TutorialV3ReceiveReplyTask1FragmentInjector, TutorialV3ReceiveReplyTask2FragmentInjector,
    TutorialV3SelectNumberUsersFragmentInjector, TutorialV3SendTouchCompletedFragmentInjector,
    TutorialV3SendTouchIntroFragmentInjector, TutorialV3SendTouchTask1CompletedFragmentInjector,
    TutorialV3SendTouchTask1IntroFragmentInjector, TutorialV3SendTouchTask2CompletedFragmentInjector,
    TutorialV3SendTouchTask2IntroFragment_GeneratedInjector,
    TutorialV3SendTouchTask3IntroFragment_GeneratedInjector,
    TutorialV3TipsFragment_GeneratedInjector, TutorialV3TrainingCompletedFragment_GeneratedInjector,
    TutorialV3TrainingIntroFragment_GeneratedInjector,
    TutorialV3WakeUpCompletedFragment_GeneratedInjector,
    TutorialV3WakeUpIntroFragmentInjector, TutorialV3WakeUpStartFragmentInjector,
    TutorialV3WakeUpTaskFragmentInjector, BluetoothConnectComponent, BluetoothErrorComponent,
    BluetoothLocationPermissionsComponent, BluetoothPairedComponent, BluetoothPermissionsComponent,
    BluetoothSearchingScanComponent, PreparationChargeFragmentInjector,
    HeartbeatCountTutorialFragmentInjector, DfuCompletedFragmentInjector,
    DfuProgressFragmentInjector, TutorialConnectHeartStep2Injector,
    com.quabenor.solvera.heartcommon.ui.tutorial.TutorialOverviewInjector,
    WakeUpInjector, WearReadyFragmentInjector, WearSearchingFragmentInjector,
    HeartbeatCountChooseInjector, HeartbeatCountInjector,
    HeartbeatCountShareInjector, DashboardHeartFragmentInjector,
    GoToBuyHeartFragmentInjector, SurveyDialogFragment_GeneratedInjector,
    WalkthroughPagerFragment_GeneratedInjector, HeartbeatPagerFragment_GeneratedInjector,
    HeartbeatDetailFragment_GeneratedInjector, HeartbeatEditColorFragment_GeneratedInjector,
    HeartbeatEditNameFragment_GeneratedInjector, HeartbeatsFragmentInjector,
    HeartbeatsLibraryFragmentInjector, HeartbeatsPendingFragmentInjector,
    ReceiveHeartbeatFragmentInjector, FinalPreviewHeartbeatFragmentInjector,
    FirstPreviewHeartbeatFragmentInjector, RecordingColorFragmentComponent,
    RecordingMemoryHeartbeatFragmentComponent, RecordingNameHeartbeatFragmentInjector,
    ChooseHeartbeatFragmentComponent, RequestReceivedFragmentComponent,
    RequestHeartbeatErrorFragmentInjector, RequestHeartbeatFragmentInjector,
    RequestHeartbeatSentFragmentInjector, HeartSettingsChangeUsernameFragmentInjector,
    HeartSettingsDeviceFragmentInjector, HeartSettingsHelpFragmentInjector,
    HeartSettingsLegalFragmentInjector, HeartSettingsOverviewFragmentInjector,
    HeartSettingsUserFragmentInjector, ShareHeartbeatEmailFragmentInjector,
    ShareHeartbeatErrorFragmentInjector, ShareHeartbeatMessageFragmentInjector,
    ShareHeartbeatPreviewFragmentInjector, ShareHeartbeatSentFragmentInjector,
    WaitingHeartbeatErrorFragment_GeneratedInjector, WaitingHeartbeatFragment_GeneratedInjector,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {

  // This stays abstract with @Override, so the subclass must supply it. dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory has to stay the
  // same as, or a subtype of, the return type in the supertype that declares this method, or this
  // line stops compiling.
  @Override
  public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  // A Dagger members-injection method. It returns nothing and writes the injected fields of the
  // BirthDateFragment passed in, from the fragments package. The method name and the parameter's
  // class name differ, so callers are bound by the parameter type: they must pass a
  // BirthDateFragment or a subclass of it.
  @Override
  public abstract void injectBirthdayFragment(BirthDateFragment fragment);

  // This method and the next five take classes from
  // com.quabenor.solvera.heartcommon.ui.connecting. Because each is matched to its supertype by
  // name and parameter type, moving one of those classes to another package means updating its
  // import here.
  @Override
  public abstract void injectBluetoothConnectFragment(BluetoothConnectFragment fragment);

  // Takes BluetoothErrorFragment from the connecting package; any subclass instance is accepted as
  // well.
  @Override
  public abstract void injectBluetoothErrorFragment(BluetoothErrorFragment fragment);

  // The declaration is wrapped onto two lines for width only; the signature is an ordinary
  // single-argument inject.
  @Override
  public abstract void injectBluetoothLocationPermissionsFragment(
      BluetoothLocationPermissionsFragment fragment);

  // BluetoothPairedFragment, from the same connecting package as the Bluetooth methods around it.
  @Override
  public abstract void injectBluetoothPairedFragment(BluetoothPairedFragment fragment);

  // Takes BluetoothPermissionsFragment. The location-permissions variant is a separate
  // overload-free method with its own name, declared above.
  @Override
  public abstract void injectBluetoothPermissionsFragment(BluetoothPermissionsFragment fragment);

  // The last of the six connecting-package Bluetooth injectors in this alphabetical run.
  @Override
  public abstract void injectBluetoothSearchingScanFragment(BluetoothSearchingScanFragment fragment);

  // The parameter is EmailErrorFragment, imported last in the import list from the fragments
  // package. A fragment whose class is only named like the method, but does not extend
  // EmailErrorFragment, cannot be passed here.
  @Override
  public abstract void injectBondAuthEmailErrorFragment(EmailErrorFragment fragment);

  // Here the parameter class and the method name match, both BondAuthEmailFragment.
  @Override
  public abstract void injectBondAuthEmailFragment(BondAuthEmailFragment fragment);

  // The parameter is the plain ErrorFragment from the fragments package, so any subclass of
  // ErrorFragment also compiles as an argument.
  @Override
  public abstract void injectBondAuthErrorFragment(ErrorFragment fragment);

  // Injects BondAuthLinkCompleteFragment; the name and the type agree.
  @Override
  public abstract void injectBondAuthLinkCompleteFragment(BondAuthLinkCompleteFragment fragment);

  // Injects BondAuthWaitEmailFragment from the fragments package.
  @Override
  public abstract void injectBondAuthWaitEmailFragment(BondAuthWaitEmailFragment fragment);

  // Accepts CampaignDialogFragment. Whatever its dialog base class, it must be reachable from the
  // Fragment type used by the builder for Hilt to create its component.
  @Override
  public abstract void injectCampaignDialogFragment(CampaignDialogFragment fragment);

  // Injects ChatFragment, from the fragments package.
  @Override
  public abstract void injectChatFragment(ChatFragment fragment);

  // The parameter comes from com.quabenor.heart.ui.request.choose, a package root outside
  // com.quabenor.solvera, so it always needs its explicit import.
  @Override
  public abstract void injectChooseHeartbeatFragment(ChooseHeartbeatFragment fragment);

  // The parameter type is ConnectOptionsFragment, not a class named after the method.
  @Override
  public abstract void injectConnectBuyBondFragment(ConnectOptionsFragment fragment);

  // Uses ConnectErrorFragment from bondtouchcommon.connect, where the connect injectors that
  // follow also take their parameter types.
  @Override
  public abstract void injectConnectErrorFragment(ConnectErrorFragment fragment);

  // The parameter is GoToPairingFragment from the fragments package, even though the method name
  // mentions connect info.
  @Override
  public abstract void injectConnectInfoFragment(GoToPairingFragment fragment);

  // Injects ConnectPairedFragment from bondtouchcommon.connect.
  @Override
  public abstract void injectConnectPairedFragment(ConnectPairedFragment fragment);

  // Injects ConnectPermissionsFragment from bondtouchcommon.connect.
  @Override
  public abstract void injectConnectPermissionsFragment(ConnectPermissionsFragment fragment);

  // Takes CompanionPairingFragment. The Api25 variant below takes a different class, so the two
  // methods never compete for the same argument type.
  @Override
  public abstract void injectConnectSearchingFragment(CompanionPairingFragment fragment);

  // Takes DeviceScanFragment, also from bondtouchcommon.connect; its name carries an Api25 suffix
  // that the parameter class does not.
  @Override
  public abstract void injectConnectSearchingFragmentApi25(DeviceScanFragment fragment);

  // Takes NoDevicesFragment under the method name for the setup bottom fragment.
  @Override
  public abstract void injectConnectSetupBottomFragment(NoDevicesFragment fragment);

  // Injects ConnectSetupFragment, whose name matches the method.
  @Override
  public abstract void injectConnectSetupFragment(ConnectSetupFragment fragment);

  // The parameter is ParentEmailFragment, so a caller injecting the consent error screen must hold
  // it as that type.
  @Override
  public abstract void injectConsentErrorFragment(ParentEmailFragment fragment);

  // Injects ConsentParentConcededFragment, whose name and type match.
  @Override
  public abstract void injectConsentParentConcededFragment(ConsentParentConcededFragment fragment);

  // Injects ConsentParentEmailFragment. It is a different class from the ParentEmailFragment two
  // methods above, so each binds to its own method.
  @Override
  public abstract void injectConsentParentEmailFragment(ConsentParentEmailFragment fragment);

  // Takes PermissionFragment from the fragments package under the consent start name.
  @Override
  public abstract void injectConsentStartFragment(PermissionFragment fragment);

  // Takes ParentEmailConfirmationFragment under the consent waiting name.
  @Override
  public abstract void injectConsentWaitingFragment(ParentEmailConfirmationFragment fragment);

  // The parameter PartnerTransitionFragment comes from fragments.mypeople, not from the dashboard
  // packages used by the methods that follow.
  @Override
  public abstract void injectDashboardContainerFragment(PartnerTransitionFragment fragment);

  // Takes DashboardHeartFragment from com.quabenor.heart.ui.dashboard.
  @Override
  public abstract void injectDashboardHeartFragment(DashboardHeartFragment fragment);

  // This and the next three dashboard methods take classes from fragments.v3.dashboard.
  @Override
  public abstract void injectDashboardMessageCustomEditFragment(
      DashboardMessageCustomEditFragment fragment);

  // Injects DashboardMessageSelectFragment from fragments.v3.dashboard.
  @Override
  public abstract void injectDashboardMessageSelectFragment(DashboardMessageSelectFragment fragment);

  // Injects DashboardPartnerFragment from fragments.v3.dashboard.
  @Override
  public abstract void injectDashboardPartnerFragment(DashboardPartnerFragment fragment);

  // Injects DashboardUserFragment, the last of the v3 dashboard group.
  @Override
  public abstract void injectDashboardUserFragment(DashboardUserFragment fragment);

  // DfuCompletedFragment comes from heartcommon.ui.dfu. It is distinct from bondtouchcommon's
  // DfuCompleteFragment, taken by injectDfuUpdateCompleteFragment below.
  @Override
  public abstract void injectDfuCompletedFragment(DfuCompletedFragment fragment);

  // Injects DfuProgressFragment from heartcommon.ui.dfu.
  @Override
  public abstract void injectDfuProgressFragment(DfuProgressFragment fragment);

  // Takes DfuCompleteFragment from bondtouchcommon.dfu. Passing a heartcommon DfuCompletedFragment
  // here does not compile unless it extends this class.
  @Override
  public abstract void injectDfuUpdateCompleteFragment(DfuCompleteFragment fragment);

  // Injects DfuUpdateConfirmFragment from bondtouchcommon.dfu.
  @Override
  public abstract void injectDfuUpdateConfirmFragment(DfuUpdateConfirmFragment fragment);

  // Injects DfuUpdateFragment from bondtouchcommon.dfu.
  @Override
  public abstract void injectDfuUpdateFragment(DfuUpdateFragment fragment);

  // Injects EditPartnerColorFragment from the fragments package.
  @Override
  public abstract void injectEditPartnerColorFragment(EditPartnerColorFragment fragment);

  // Injects EditPartnerIconFragment from the fragments package.
  @Override
  public abstract void injectEditPartnerIconFragment(EditPartnerIconFragment fragment);

  // Injects EmptyScreenFragment from the fragments package.
  @Override
  public abstract void injectEmptyScreenFragment(EmptyScreenFragment fragment);

  // Injects EncounterSetFragment from the fragments package.
  @Override
  public abstract void injectEncounterSetFragment(EncounterSetFragment fragment);

  // The parameter is TutorialIntroFragment, so the encounter waiting injector accepts only that
  // class and its subclasses.
  @Override
  public abstract void injectEncounterWaitingFragment(TutorialIntroFragment fragment);

  // Injects EncountersPagerFragment from fragments.mypeople.
  @Override
  public abstract void injectEncountersPagerFragment(EncountersPagerFragment fragment);

  // FinalPreviewHeartbeatFragment, like FirstPreviewHeartbeatFragment further down, comes from
  // heart.ui.recording.
  @Override
  public abstract void injectFinalPreviewHeartbeatFragment(FinalPreviewHeartbeatFragment fragment);

  // Injects FineTuningVibrationOverlayFragment from fragments.mypeople.
  @Override
  public abstract void injectFineTuningVibrationOverlayFragment(
      FineTuningVibrationOverlayFragment fragment);

  // Injects FirstPreviewHeartbeatFragment from heart.ui.recording.
  @Override
  public abstract void injectFirstPreviewHeartbeatFragment(FirstPreviewHeartbeatFragment fragment);

  // Injects GoToBuyHeartFragment from heart.ui.dashboard.
  @Override
  public abstract void injectGoToBuyHeartFragment(GoToBuyHeartFragment fragment);

  // This and the next five methods take classes from com.quabenor.heart.ui.settings. That package
  // is separate from the fragments package used by the Settings methods further down.
  @Override
  public abstract void injectHeartSettingsChangeUsernameFragment(
      HeartSettingsChangeUsernameFragment fragment);

  // Injects HeartSettingsDeviceFragment. The fragments package SettingsDeviceFragment has its own
  // method below.
  @Override
  public abstract void injectHeartSettingsDeviceFragment(HeartSettingsDeviceFragment fragment);

  // Injects HeartSettingsHelpFragment from heart.ui.settings.
  @Override
  public abstract void injectHeartSettingsHelpFragment(HeartSettingsHelpFragment fragment);

  // Injects HeartSettingsLegalFragment from heart.ui.settings.
  @Override
  public abstract void injectHeartSettingsLegalFragment(HeartSettingsLegalFragment fragment);

  // Injects HeartSettingsOverviewFragment from heart.ui.settings.
  @Override
  public abstract void injectHeartSettingsOverviewFragment(HeartSettingsOverviewFragment fragment);

  // Injects HeartSettingsUserFragment, the last of the heart settings group.
  @Override
  public abstract void injectHeartSettingsUserFragment(HeartSettingsUserFragment fragment);

  // This and the next two take classes from com.quabenor.heart.ui.count.
  @Override
  public abstract void injectHeartbeatCountChooseFragment(HeartbeatCountChooseFragment fragment);

  // Injects HeartbeatCountFragment from heart.ui.count.
  @Override
  public abstract void injectHeartbeatCountFragment(HeartbeatCountFragment fragment);

  // Injects HeartbeatCountShareFragment from heart.ui.count.
  @Override
  public abstract void injectHeartbeatCountShareFragment(HeartbeatCountShareFragment fragment);

  // Unlike its three neighbours, HeartbeatCountTutorialFragment comes from
  // com.quabenor.solvera.heartcommon.ui.count.
  @Override
  public abstract void injectHeartbeatCountTutorialFragment(HeartbeatCountTutorialFragment fragment);

  // This and the next two take classes from com.quabenor.heart.ui.heartbeat.
  @Override
  public abstract void injectHeartbeatDetailFragment(HeartbeatDetailFragment fragment);

  // Injects HeartbeatEditColorFragment from heart.ui.heartbeat.
  @Override
  public abstract void injectHeartbeatEditColorFragment(HeartbeatEditColorFragment fragment);

  // Injects HeartbeatEditNameFragment from heart.ui.heartbeat.
  @Override
  public abstract void injectHeartbeatEditNameFragment(HeartbeatEditNameFragment fragment);

  // HeartbeatPagerFragment comes from heart.ui.dashboard.pager, a sub-package of the dashboard
  // one.
  @Override
  public abstract void injectHeartbeatPagerFragment(HeartbeatPagerFragment fragment);

  // This and the next two take classes from com.quabenor.heart.ui.library.
  @Override
  public abstract void injectHeartbeatsFragment(HeartbeatsFragment fragment);

  // Injects HeartbeatsLibraryFragment from heart.ui.library.
  @Override
  public abstract void injectHeartbeatsLibraryFragment(HeartbeatsLibraryFragment fragment);

  // Injects HeartbeatsPendingFragment from heart.ui.library.
  @Override
  public abstract void injectHeartbeatsPendingFragment(HeartbeatsPendingFragment fragment);

  // Injects InvitationErrorFragment from the fragments package.
  @Override
  public abstract void injectInvitationErrorFragment(InvitationErrorFragment fragment);

  // Injects InvitationFragment from the fragments package.
  @Override
  public abstract void injectInvitationFragment(InvitationFragment fragment);

  // Injects InvitationSelectPartnerColorFragment; the declaration is only wrapped for width.
  @Override
  public abstract void injectInvitationSelectPartnerColorFragment(
      InvitationSelectPartnerColorFragment fragment);

  // Injects InvitationSelectPartnerIconFragment from the fragments package.
  @Override
  public abstract void injectInvitationSelectPartnerIconFragment(
      InvitationSelectPartnerIconFragment fragment);

  // Takes LocationPermissionFragment under the invitation share-data name, so only that class or
  // its subclasses can be passed.
  @Override
  public abstract void injectInvitationShareDataFragment(LocationPermissionFragment fragment);

  // Injects InvitationSuccessFragment from the fragments package.
  @Override
  public abstract void injectInvitationSuccessFragment(InvitationSuccessFragment fragment);

  // Takes LightsMeaningFragment from fragments.v3.tutorial under the overlay name.
  @Override
  public abstract void injectLightsMeaningOverlayFragment(LightsMeaningFragment fragment);

  // Takes LightsMeaningBatteryFragment from fragments.v3.tutorial under the page name.
  @Override
  public abstract void injectLightsMeaningPageFragment(LightsMeaningBatteryFragment fragment);

  // Takes TutorialPageFragment from the fragments package, not from v3.tutorial like the two
  // methods above.
  @Override
  public abstract void injectLightsTutorialPageFragment(TutorialPageFragment fragment);

  // Takes ContentFragment from fragments.mypeople under the max-partners overlay name.
  @Override
  public abstract void injectMaxPartnersOverlayFragment(ContentFragment fragment);

  // Injects MyPeopleFragment from fragments.mypeople.
  @Override
  public abstract void injectMyPeopleFragment(MyPeopleFragment fragment);

  // Injects PartnerOverlayFragment from the fragments package.
  @Override
  public abstract void injectPartnerOverlayFragment(PartnerOverlayFragment fragment);

  // PreparationChargeFragment comes from heartcommon.ui.connecting, the same package as the
  // Bluetooth methods near the top.
  @Override
  public abstract void injectPreparationChargeFragment(PreparationChargeFragment fragment);

  // PrepareDfuUpdateFragment comes from bondtouchcommon.dfu, alongside DfuUpdateFragment and
  // DfuUpdateConfirmFragment.
  @Override
  public abstract void injectPrepareDfuUpdateFragment(PrepareDfuUpdateFragment fragment);

  // Takes BondRetryFragment from the fragments package under the private-space error name.
  @Override
  public abstract void injectPrivateSpaceErrorFragment(BondRetryFragment fragment);

  // Injects PrivateSpaceKeysAndSessionFragment; the declaration is only wrapped for width.
  @Override
  public abstract void injectPrivateSpaceKeysAndSessionFragment(
      PrivateSpaceKeysAndSessionFragment fragment);

  // PrivateSpaceOobeFragment and its injector interface have no import, so both resolve from this
  // class's own package, com.quabenor.solvera. Moving either to another package needs an
  // import added here and in the implements list.
  @Override
  public abstract void injectPrivateSpaceOobeFragment(OobeVideoFragment fragment);

  // Injects PrivateSpacePagerFragment from fragments.mypeople.
  @Override
  public abstract void injectPrivateSpacePagerFragment(PrivateSpacePagerFragment fragment);

  // Takes ChatSetupDoneFragment under the private-space setup finish name.
  @Override
  public abstract void injectPrivateSpaceSetupFinishFragment(ChatSetupDoneFragment fragment);

  // Injects PrivateSpaceSetupPasscodeFragment from the fragments package.
  @Override
  public abstract void injectPrivateSpaceSetupPasscodeFragment(
      PrivateSpaceSetupPasscodeFragment fragment);

  // Takes PairingHelpFragment under the private-space setup start name.
  @Override
  public abstract void injectPrivateSpaceSetupStartFragment(PairingHelpFragment fragment);

  // Takes ProfileSetupFragment under the bracelet-on name. Any other ProfileSetup class passed
  // here must extend ProfileSetupFragment.
  @Override
  public abstract void injectProfileSetupBraceletOnFragment(ProfileSetupFragment fragment);

  // ProfileSetupColorFragment, V2 and V3 are three separate classes, each with its own method, so
  // no argument is ambiguous among them.
  @Override
  public abstract void injectProfileSetupColorFragment(ProfileSetupColorFragment fragment);

  // Injects ProfileSetupColorV2Fragment from the fragments package.
  @Override
  public abstract void injectProfileSetupColorV2Fragment(ProfileSetupColorV2Fragment fragment);

  // Injects ProfileSetupColorV3Fragment from the fragments package.
  @Override
  public abstract void injectProfileSetupColorV3Fragment(ProfileSetupColorV3Fragment fragment);

  // Takes ProfileSetupConfirmationFragment; the method name ends in Confirm.
  @Override
  public abstract void injectProfileSetupConfirmFragment(ProfileSetupConfirmationFragment fragment);

  // Takes ProfileNameFragment under the profile setup name name.
  @Override
  public abstract void injectProfileSetupNameFragment(ProfileNameFragment fragment);

  // Takes ProfilePhotoSetupFragment under the profile setup picture name.
  @Override
  public abstract void injectProfileSetupPictureFragment(ProfilePhotoSetupFragment fragment);

  // ProfileSetupVibrationFragment is in the fragments package, while its V3 counterpart below is
  // in fragments.mypeople.
  @Override
  public abstract void injectProfileSetupVibrationFragment(ProfileSetupVibrationFragment fragment);

  // Injects ProfileSetupVibrationV3Fragment from fragments.mypeople.
  @Override
  public abstract void injectProfileSetupVibrationV3Fragment(ProfileSetupVibrationV3Fragment fragment);

  // Injects ReceiveHeartbeatFragment from heart.ui.receive.
  @Override
  public abstract void injectReceiveHeartbeatFragment(ReceiveHeartbeatFragment fragment);

  // This and the next two take classes from com.quabenor.heart.ui.recording.
  @Override
  public abstract void injectRecordingColorFragment(RecordingColorFragment fragment);

  // Injects RecordingMemoryHeartbeatFragment from heart.ui.recording.
  @Override
  public abstract void injectRecordingMemoryHeartbeatFragment(
      RecordingMemoryHeartbeatFragment fragment);

  // Injects RecordingNameHeartbeatFragment from heart.ui.recording.
  @Override
  public abstract void injectRecordingNameHeartbeatFragment(RecordingNameHeartbeatFragment fragment);

  // This and the next two take classes from com.quabenor.heart.ui.request.send.
  @Override
  public abstract void injectRequestHeartbeatErrorFragment(RequestHeartbeatErrorFragment fragment);

  // Injects RequestHeartbeatFragment from heart.ui.request.send.
  @Override
  public abstract void injectRequestHeartbeatFragment(RequestHeartbeatFragment fragment);

  // Injects RequestHeartbeatSentFragment from heart.ui.request.send.
  @Override
  public abstract void injectRequestHeartbeatSentFragment(RequestHeartbeatSentFragment fragment);

  // RequestReceivedFragment comes from heart.ui.request.received, a sibling of the send package.
  @Override
  public abstract void injectRequestReceivedFragment(RequestReceivedFragment fragment);

  // Injects ResetPasscodeErrorFragment from the fragments package.
  @Override
  public abstract void injectResetPasscodeErrorFragment(ResetPasscodeErrorFragment fragment);

  // Injects ResetPasscodeValidatorFragment from the fragments package.
  @Override
  public abstract void injectResetPasscodeValidatorFragment(ResetPasscodeValidatorFragment fragment);

  // Injects ScheduleTimeFragment from the fragments package.
  @Override
  public abstract void injectScheduleTimeFragment(ScheduleTimeFragment fragment);

  // Takes SettingsNotificationsFragment under the bracelet notifications name.
  @Override
  public abstract void injectSettingsBraceletNotificationsFragment(
      SettingsNotificationsFragment fragment);

  // Injects SettingsChangePasscodeFragment from the fragments package.
  @Override
  public abstract void injectSettingsChangePasscodeFragment(SettingsChangePasscodeFragment fragment);

  // Takes TemperatureUnitFragment under the change-temperature-unit name.
  @Override
  public abstract void injectSettingsChangeTemperatureUnitFragment(
      TemperatureUnitFragment fragment);

  // Injects SettingsChangeUsernameFragment. The heart.ui.settings username fragment has its own
  // method above, so the two types are never mixed.
  @Override
  public abstract void injectSettingsChangeUsernameFragment(SettingsChangeUsernameFragment fragment);

  // Injects SettingsDNDFragment from the fragments package.
  @Override
  public abstract void injectSettingsDNDFragment(SettingsDNDFragment fragment);

  // Injects SettingsDeviceFragment from the fragments package.
  @Override
  public abstract void injectSettingsDeviceFragment(SettingsDeviceFragment fragment);

  // Takes the general SettingsFragment under the settings help name, so any subclass of
  // SettingsFragment also compiles as an argument here.
  @Override
  public abstract void injectSettingsHelpFragment(SettingsFragment fragment);

  // Injects SettingsListFragment from the fragments package.
  @Override
  public abstract void injectSettingsListFragment(SettingsListFragment fragment);

  // Injects SettingsPartnerFragment from the fragments package.
  @Override
  public abstract void injectSettingsPartnerFragment(SettingsPartnerFragment fragment);

  // SettingsPrivateSpaceFragment and the PrivateSpaceSettingsFragment below are different classes,
  // each with its own inject method.
  @Override
  public abstract void injectSettingsPrivateSpaceFragment(SettingsPrivateSpaceFragment fragment);

  // Injects PrivateSpaceSettingsFragment; it sits here among the Settings methods, out of
  // alphabetical order.
  @Override
  public abstract void injectPrivateSpaceSettingsFragment(PrivateSpaceSettingsFragment fragment);

  // Takes TransitionScreenFragment under the regulatory certification V3 name.
  @Override
  public abstract void injectSettingsRegulatoryCertificationV3Fragment(
      TransitionScreenFragment fragment);

  // Takes ResetPasscodeFragment under the settings reset passcode name.
  @Override
  public abstract void injectSettingsResetPasscodeFragment(ResetPasscodeFragment fragment);

  // Injects SettingsUnlockFragment from the fragments package.
  @Override
  public abstract void injectSettingsUnlockFragment(SettingsUnlockFragment fragment);

  // Injects SettingsUserFragment from the fragments package.
  @Override
  public abstract void injectSettingsUserFragment(SettingsUserFragment fragment);

  // Takes UserProfileColorFragment, while the V2 method below takes a Settings-prefixed class.
  @Override
  public abstract void injectSettingsUserProfileColorFragment(
      UserProfileColorFragment fragment);

  // Injects SettingsUserProfileColorV2Fragment from the fragments package.
  @Override
  public abstract void injectSettingsUserProfileColorV2Fragment(
      SettingsUserProfileColorV2Fragment fragment);

  // Takes ProfileColorFragment under the user profile color V3 name.
  @Override
  public abstract void injectSettingsUserProfileColorV3Fragment(
      ProfileColorFragment fragment);

  // Injects SettingsUserProfileVibrationFragment from the fragments package.
  @Override
  public abstract void injectSettingsUserProfileVibrationFragment(
      SettingsUserProfileVibrationFragment fragment);

  // Injects SettingsUserProfileVibrationV3Fragment from the fragments package.
  @Override
  public abstract void injectSettingsUserProfileVibrationV3Fragment(
      SettingsUserProfileVibrationV3Fragment fragment);

  // This and the next four take classes from com.quabenor.heart.ui.share.
  @Override
  public abstract void injectShareHeartbeatEmailFragment(ShareHeartbeatEmailFragment fragment);

  // Injects ShareHeartbeatErrorFragment from heart.ui.share.
  @Override
  public abstract void injectShareHeartbeatErrorFragment(ShareHeartbeatErrorFragment fragment);

  // Injects ShareHeartbeatMessageFragment from heart.ui.share.
  @Override
  public abstract void injectShareHeartbeatMessageFragment(ShareHeartbeatMessageFragment fragment);

  // Injects ShareHeartbeatPreviewFragment from heart.ui.share.
  @Override
  public abstract void injectShareHeartbeatPreviewFragment(ShareHeartbeatPreviewFragment fragment);

  // Injects ShareHeartbeatSentFragment, the last of the share group.
  @Override
  public abstract void injectShareHeartbeatSentFragment(ShareHeartbeatSentFragment fragment);

  // Injects SharedGalleryHeaderFragment from the fragments package.
  @Override
  public abstract void injectSharedGalleryHeaderFragment(SharedGalleryHeaderFragment fragment);

  // SurveyDialogFragment comes from heart.ui.dashboard, the same package as DashboardHeartFragment
  // and WalkthroughPagerFragment.
  @Override
  public abstract void injectSurveyDialogFragment(SurveyDialogFragment fragment);

  // Injects TouchHistoryFragment from the fragments package.
  @Override
  public abstract void injectTouchHistoryFragment(TouchHistoryFragment fragment);

  // Takes PartnerListFragment from fragments.mypeople under the touch library pager name.
  @Override
  public abstract void injectTouchLibraryPagerFragment(PartnerListFragment fragment);

  // Injects TouchMeaningAddCustomFragment from the fragments package.
  @Override
  public abstract void injectTouchMeaningAddCustomFragment(TouchMeaningAddCustomFragment fragment);

  // The edit color V1, V2 and V3 classes each get their own method, so each argument binds to
  // exactly one of them.
  @Override
  public abstract void injectTouchMeaningEditColorV1Fragment(TouchMeaningEditColorV1Fragment fragment);

  // Injects TouchMeaningEditColorV2Fragment from the fragments package.
  @Override
  public abstract void injectTouchMeaningEditColorV2Fragment(TouchMeaningEditColorV2Fragment fragment);

  // Injects TouchMeaningEditColorV3Fragment from the fragments package.
  @Override
  public abstract void injectTouchMeaningEditColorV3Fragment(TouchMeaningEditColorV3Fragment fragment);

  // Injects TouchMeaningEditFragment from the fragments package.
  @Override
  public abstract void injectTouchMeaningEditFragment(TouchMeaningEditFragment fragment);

  // Injects TouchMeaningHistoryListFragment from the fragments package.
  @Override
  public abstract void injectTouchMeaningHistoryListFragment(TouchMeaningHistoryListFragment fragment);

  // Injects TouchMeaningLibraryFragment from the fragments package.
  @Override
  public abstract void injectTouchMeaningLibraryFragment(TouchMeaningLibraryFragment fragment);

  // Select color V1, V2 and V3 mirror the edit color trio above with separate classes and methods.
  @Override
  public abstract void injectTouchMeaningSelectColorV1Fragment(
      TouchMeaningSelectColorV1Fragment fragment);

  // Injects TouchMeaningSelectColorV2Fragment from the fragments package.
  @Override
  public abstract void injectTouchMeaningSelectColorV2Fragment(
      TouchMeaningSelectColorV2Fragment fragment);

  // Injects TouchMeaningSelectColorV3Fragment from the fragments package.
  @Override
  public abstract void injectTouchMeaningSelectColorV3Fragment(
      TouchMeaningSelectColorV3Fragment fragment);

  // Injects TouchMeaningSelectFragment from the fragments package.
  @Override
  public abstract void injectTouchMeaningSelectFragment(TouchMeaningSelectFragment fragment);

  // Takes AddPartnersIntroFragment under the tutorial add-partners intro name.
  @Override
  public abstract void injectTutorialAddPartnersIntroFragment(AddPartnersIntroFragment fragment);

  // Takes LayoutFragment under the page 1 name. Any subclass of LayoutFragment is also accepted,
  // so the argument's class decides whether this method applies.
  @Override
  public abstract void injectTutorialAddPartnersIntroPage1Fragment(
      LayoutFragment fragment);

  // Injects TutorialAddPartnersIntroPage2Fragment, whose name matches the method.
  @Override
  public abstract void injectTutorialAddPartnersIntroPage2Fragment(
      TutorialAddPartnersIntroPage2Fragment fragment);

  // TutorialConnectHeartStep2Fragment comes from heartcommon.ui.tutorial, the same package as the
  // fully qualified TutorialOverviewFragment below.
  @Override
  public abstract void injectTutorialConnectHeartStep2Fragment(
      TutorialConnectHeartStep2Fragment fragment);

  // Takes TutorialNextFragment under the tutorial keep-close name.
  @Override
  public abstract void injectTutorialKeepCloseFragment(TutorialNextFragment fragment);

  // Injects TutorialLetsTrainIntroFragment from the fragments package.
  @Override
  public abstract void injectTutorialLetsTrainIntroFragment(TutorialLetsTrainIntroFragment fragment);

  // Injects TutorialLetsTrainPlaygroundFragment from the fragments package.
  @Override
  public abstract void injectTutorialLetsTrainPlaygroundFragment(
      TutorialLetsTrainPlaygroundFragment fragment);

  // Shares its name with the next method but takes the heartcommon.ui.tutorial
  // TutorialOverviewFragment, written out in full because the simple name is imported from the
  // fragments package. Java picks the overload from the argument's static type, so a caller
  // holding the heartcommon class reaches this one.
  @Override
  public abstract void injectTutorialOverviewFragment(
      com.quabenor.solvera.heartcommon.ui.tutorial.TutorialOverviewFragment fragment);

  // The simple name resolves to the imported
  // com.quabenor.solvera.fragments.TutorialOverviewFragment. If either overview class ever
  // extended the other, an argument of the subclass type would bind to the more specific overload.
  @Override
  public abstract void injectTutorialOverviewFragment(
      TutorialOverviewFragment fragment);

  // Injects TutorialSelectPartnerBottomHelpFragment from the fragments package.
  @Override
  public abstract void injectTutorialSelectPartnerBottomHelpFragment(
      TutorialSelectPartnerBottomHelpFragment fragment);

  // Injects TutorialSelectPartnerCompletedFragment from the fragments package.
  @Override
  public abstract void injectTutorialSelectPartnerCompletedFragment(
      TutorialSelectPartnerCompletedFragment fragment);

  // Takes SelectPartnerIntroFragment under the tutorial select-partner intro name.
  @Override
  public abstract void injectTutorialSelectPartnerIntroFragment(
      SelectPartnerIntroFragment fragment);

  // Injects TutorialSelectPartnerIntroPage1Fragment, imported among the later imports from the
  // fragments package.
  @Override
  public abstract void injectTutorialSelectPartnerIntroPage1Fragment(
      TutorialSelectPartnerIntroPage1Fragment fragment);

  // Injects TutorialSelectPartnerIntroPage2Fragment from the fragments package.
  @Override
  public abstract void injectTutorialSelectPartnerIntroPage2Fragment(
      TutorialSelectPartnerIntroPage2Fragment fragment);

  // Injects TutorialSelectPartnerTryFragment from the fragments package.
  @Override
  public abstract void injectTutorialSelectPartnerTryFragment(TutorialSelectPartnerTryFragment fragment);

  // Takes LinkFragment under the send-touch bottom help name.
  @Override
  public abstract void injectTutorialSendTouchBottomHelpFragment(
      LinkFragment fragment);

  // Injects TutorialSendTouchCompletedFragment from the fragments package.
  @Override
  public abstract void injectTutorialSendTouchCompletedFragment(
      TutorialSendTouchCompletedFragment fragment);

  // Injects TutorialSendTouchIntroFragment, distinct from the V3 send-touch intro class further
  // down.
  @Override
  public abstract void injectTutorialSendTouchIntroFragment(TutorialSendTouchIntroFragment fragment);

  // Takes PlaceholderFragment under the send-touch intro page 1 name.
  @Override
  public abstract void injectTutorialSendTouchIntroPage1Fragment(
      PlaceholderFragment fragment);

  // Injects TutorialSendTouchIntroPage2Fragment from the fragments package.
  @Override
  public abstract void injectTutorialSendTouchIntroPage2Fragment(
      TutorialSendTouchIntroPage2Fragment fragment);

  // Injects TutorialSendTouchTryFragment from the fragments package.
  @Override
  public abstract void injectTutorialSendTouchTryFragment(TutorialSendTouchTryFragment fragment);

  // This and the TutorialV3 methods that follow take classes from fragments.v3.tutorial, each
  // named like its method.
  @Override
  public abstract void injectTutorialV3ReceiveReplyIntroFragment(
      TutorialV3ReceiveReplyIntroFragment fragment);

  // Injects TutorialV3ReceiveReplyTask1Fragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3ReceiveReplyTask1Fragment(
      TutorialV3ReceiveReplyTask1Fragment fragment);

  // Injects TutorialV3ReceiveReplyTask2Fragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3ReceiveReplyTask2Fragment(
      TutorialV3ReceiveReplyTask2Fragment fragment);

  // Injects TutorialV3SelectNumberUsersFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3SelectNumberUsersFragment(
      TutorialV3SelectNumberUsersFragment fragment);

  // Injects TutorialV3SendTouchCompletedFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3SendTouchCompletedFragment(
      TutorialV3SendTouchCompletedFragment fragment);

  // Injects TutorialV3SendTouchIntroFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3SendTouchIntroFragment(TutorialV3SendTouchIntroFragment fragment);

  // Injects TutorialV3SendTouchTask1CompletedFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3SendTouchTask1CompletedFragment(
      TutorialV3SendTouchTask1CompletedFragment fragment);

  // Injects TutorialV3SendTouchTask1IntroFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3SendTouchTask1IntroFragment(
      TutorialV3SendTouchTask1IntroFragment fragment);

  // Injects TutorialV3SendTouchTask2CompletedFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3SendTouchTask2CompletedFragment(
      TutorialV3SendTouchTask2CompletedFragment fragment);

  // Injects TutorialV3SendTouchTask2IntroFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3SendTouchTask2IntroFragment(
      TutorialV3SendTouchTask2IntroFragment fragment);

  // Task 3 has an intro injector here but no completed one among these methods.
  @Override
  public abstract void injectTutorialV3SendTouchTask3IntroFragment(
      TutorialV3SendTouchTask3IntroFragment fragment);

  // The exception to the naming in this group: it takes TutorialTipFragment, still from
  // fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3TipsFragment(TutorialTipFragment fragment);

  // Injects TutorialV3TrainingCompletedFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3TrainingCompletedFragment(
      TutorialV3TrainingCompletedFragment fragment);

  // Injects TutorialV3TrainingIntroFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3TrainingIntroFragment(TutorialV3TrainingIntroFragment fragment);

  // Injects TutorialV3WakeUpCompletedFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3WakeUpCompletedFragment(
      TutorialV3WakeUpCompletedFragment fragment);

  // Injects TutorialV3WakeUpIntroFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3WakeUpIntroFragment(TutorialV3WakeUpIntroFragment fragment);

  // Injects TutorialV3WakeUpStartFragment from fragments.v3.tutorial.
  @Override
  public abstract void injectTutorialV3WakeUpStartFragment(TutorialV3WakeUpStartFragment fragment);

  // Injects TutorialV3WakeUpTaskFragment, the last of the v3 tutorial group.
  @Override
  public abstract void injectTutorialV3WakeUpTaskFragment(TutorialV3WakeUpTaskFragment fragment);

  // Takes HelpLinkFragment under the wake-up bottom help name.
  @Override
  public abstract void injectTutorialWakeUpBottomHelpFragment(HelpLinkFragment fragment);

  // Takes WakeUpTutorialFragment under the wake-up completed name.
  @Override
  public abstract void injectTutorialWakeUpCompletedFragment(WakeUpTutorialFragment fragment);

  // Takes TouchPagerFragment under the wake-up intro name.
  @Override
  public abstract void injectTutorialWakeUpIntroFragment(TouchPagerFragment fragment);

  // Takes InflatedFragment under the wake-up intro page 1 name.
  @Override
  public abstract void injectTutorialWakeUpIntroPage1Fragment(InflatedFragment fragment);

  // Takes TutorialWakeUpFragment under the page 2 name. The heartcommon WakeUpFragment has its own
  // method below.
  @Override
  public abstract void injectTutorialWakeUpIntroPage2Fragment(TutorialWakeUpFragment fragment);

  // Injects TutorialWakeUpTryFragment, whose name matches the method.
  @Override
  public abstract void injectTutorialWakeUpTryFragment(TutorialWakeUpTryFragment fragment);

  // Injects UserOverlayFragment from the fragments package.
  @Override
  public abstract void injectUserOverlayFragment(UserOverlayFragment fragment);

  // Takes LayoutInflateFragment, a class separate from the LayoutFragment and InflatedFragment
  // taken by the injectors above.
  @Override
  public abstract void injectWaitingForPartnerOverlayFragment(LayoutInflateFragment fragment);

  // This and the next method take classes from com.quabenor.heart.ui.waiting.
  @Override
  public abstract void injectWaitingHeartbeatErrorFragment(WaitingHeartbeatErrorFragment fragment);

  // Injects WaitingHeartbeatFragment from heart.ui.waiting.
  @Override
  public abstract void injectWaitingHeartbeatFragment(WaitingHeartbeatFragment fragment);

  // WakeUpFragment comes from heartcommon.ui.wakeup, not from the fragments package used by the
  // wake-up tutorial methods.
  @Override
  public abstract void injectWakeUpFragment(WakeUpFragment fragment);

  // Injects WalkthroughPagerFragment from heart.ui.dashboard.
  @Override
  public abstract void injectWalkthroughPagerFragment(WalkthroughPagerFragment fragment);

  // WearReadyFragment is in heartcommon.ui.wear, while WearSearchingFragment below is in the
  // separate heartcommon.ui.wear2 package.
  @Override
  public abstract void injectWearReadyFragment(WearReadyFragment fragment);

  // Injects WearSearchingFragment from heartcommon.ui.wear2.
  @Override
  public abstract void injectWearSearchingFragment(WearSearchingFragment fragment);

  // Takes OnboardingFragment under the welcome screen name. It is the last inject method before
  // the builder declarations.
  @Override
  public abstract void injectWelcomeScreenFragment(OnboardingFragment fragment);

  // This method repeats the one in the view-with-fragment builder entry point in the implements
  // list. The subclass must still implement it because it is abstract.
  @Override
  public abstract dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

  // This builder returns the component for a single fragment. build() yields dagger.hilt.android.components.FragmentComponent, one of the
  // types HiltFragmentInjector implements, so callers holding only that type need a cast to reach
  // the inject methods above.
  public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    /**
     * Narrows build() to return FragmentComponent, a legal covariant override only if the
     * inherited build() declares FragmentComponent or one of its supertypes. A call made directly
     * on a FragmentComponentBuilder reference therefore yields FragmentComponent without a cast.
     */
    @Override
    dagger.hilt.android.components.FragmentComponent build();

    /**
     * This takes androidx.fragment.app.Fragment, so only AndroidX fragments can be passed. It
     * returns dagger.hilt.android.internal.builders.FragmentComponentBuilder rather than FragmentComponentBuilder, so a call chained after fragment(...)
     * is typed by dagger.hilt.android.internal.builders.FragmentComponentBuilder's declarations. A build() in such a chain has the return type declared in
     * dagger.hilt.android.internal.builders.FragmentComponentBuilder, not dagger.hilt.android.components.FragmentComponent.
     */
    @Override
    dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment);
  }
}
