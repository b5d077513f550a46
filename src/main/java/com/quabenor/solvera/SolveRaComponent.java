/*
 * Wires the app's dependencies as a tree of components. SolveRaComponent.builder() collects five
 * modules and builds SingletonCImpl, which holds one cached provider per shared service, each
 * resolved by an integer id in its SwitchingProvider. From the singleton, retainedComponentBuilder
 * and serviceComponentBuilder create activity-retained and service components. The retained
 * component creates activity components, which in turn create fragment, view and view-model
 * components; each builder takes the one runtime object its component needs and checks it in
 * build(). Every component keeps references to its parents, and apart from the saved-state handle,
 * all injected fields, view-model arguments and worker dependencies come from the singleton's
 * providers, so they are shared app-wide. View models are reached through a class-name-keyed map
 * whose providers build a new instance on each get(), and WorkManager workers through a map of
 * assisted factories handed to HiltWorkerFactory.
 */
package com.quabenor.solvera;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import analytics.AnalyticsDevicesInfo;
import analytics.BondAnalytics;
import app.analytics.HeartAnalytics;
import app.di.AllMessagesDaoFactory;
import app.di.AnalyticsDeviceInfoFactory;
import app.di.AppModule;
import app.di.HeartAppProviderModule;
import app.di.AppRatePreferencesRepositoryFactory;
import app.di.BleBondClientFactory;
import app.di.BleBondPrefsFactory;
import app.di.BleBondRepositoryFactory;
import app.di.BleConnectionCompatFactory;
import app.di.BluetoothLiveDataFactory;
import app.di.BondAnalyticsFactory;
import app.di.BondApiServiceFactory;
import app.di.BondAppPrefsFactory;
import app.di.BondRepositoryFactory;
import app.di.BondServiceNotificationFactory;
import app.di.ChatMessageDaoFactory;
import app.di.ChatMessageRepositoryFactory;
import app.di.CoroutineScopeFactory;
import app.di.CryptoDbFactory;
import app.di.CryptoStoreDaoFactory;
import app.di.CryptoStoreRepositoryFactory;
import app.di.DareDataApiServiceFactory;
import app.di.DareDataSendHelperFactory;
import app.di.DbFactory;
import app.di.DfuZipFileFactory;
import app.di.DfuZipModule;
import app.di.E2eCipherFactory;
import app.di.EmailAuthRepositoryFactory;
import app.di.HeartAnalyticsFactory;
import app.di.HeartApiServiceFactory;
import app.di.HeartAppPrefsFactory;
import app.di.HeartBleRepositoryFactory;
import app.di.HeartbeatDaoFactory;
import app.di.HeartbeatRepositoryFactory;
import app.di.KlaviyoManagerFactory;
import app.di.LegacyCipherUtilsFactory;
import app.di.LocalCipherDataFactory;
import app.di.LocalCipherFactory;
import app.di.LocationSyncHelperFactory;
import app.di.MessagesRepositoryFactory;
import app.di.NetworkLiveDataFactory;
import app.di.NotificationHelperFactory;
import app.di.OobeUserRepositoryFactory;
import app.di.ParentalConsentPreferencesRepositoryFactory;
import app.di.PartnerDaoFactory;
import app.di.PartnerDetailsRepositoryFactory;
import app.di.PassCodeRepositoryFactory;
import app.di.PhoneNumberBondIdMigrationFactory;
import app.di.PrivateSpaceHelperFactory;
import app.di.ReceivedMessageDaoFactory;
import app.di.RequestDaoFactory;
import app.di.RequestRepositoryFactory;
import app.di.RetrofitFactory;
import app.di.RetrofitHeartFactory;
import app.di.RetrofitModule;
import app.di.SentMessageDaoFactory;
import app.di.SolveRaApplicationFactory;
import app.di.SurveyHelperFactory;
import app.di.TemperatureHelperFactory;
import app.di.TouchMeaningDaoFactory;
import app.di.TouchMeaningRecommendationDaoFactory;
import app.di.TouchMeaningRepositoryFactory;
import app.di.TutorialMessageRepositoryFactory;
import app.di.TutorialPreferencesRepositoryFactory;
import app.di.UserDaoFactory;
import app.di.UserDetailsRepositoryFactory;
import app.di.UserInfoHelperFactory;
import app.di.UserRepositoryFactory;
import com.quabenor.bondnetwork.BondApi;
import com.quabenor.heart.entities.DeviceRecordDao;
import com.quabenor.heart.entities.PairingRequestDao;
import com.quabenor.heart.network.HeartApi;
import com.quabenor.heart.repository.HeartbeatItemRepository;
import com.quabenor.heart.repository.RequestRepository;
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
import com.quabenor.heart.utils.HeartStateManager;
import com.quabenor.heart.worker.HeartbeatNetworkSyncWorker;
import com.quabenor.heart.worker.HeartbeatNetworkSyncWorker_AssistedFactory;
import com.quabenor.solvera.analytics.daredata.DareDataApiService;
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper;
import com.quabenor.solvera.bluetooth.BleBondRepository;
import com.quabenor.solvera.bondcommon.helpers.BondColorMapper;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat;
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData;
import com.quabenor.solvera.bondtouchcommon.dfu.PrepareDfuUpdateFragment;
import com.quabenor.solvera.bondtouchcommon.helpers.LocationStateLiveData;
import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.crypto.E2ECipher;
import com.quabenor.solvera.crypto.KeyStoreCipher;
import com.quabenor.solvera.crypto.PassCodeStore;
import com.quabenor.solvera.crypto.PrivateSpaceIdentityKeyStore;
import com.quabenor.solvera.crypto.PrivateSpacePreKeyStore;
import com.quabenor.solvera.crypto.PrivateSpaceSessionStore;
import com.quabenor.solvera.crypto.PrivateSpaceSignedPreKeyStore;
import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.ChatMessageDao;
import com.quabenor.solvera.database.CryptoDatabase;
import com.quabenor.solvera.database.MeaningRecommendationDao;
import com.quabenor.solvera.database.PartnerDao;
import com.quabenor.solvera.database.ReceivedMessageDao;
import com.quabenor.solvera.database.SentMessageDao;
import com.quabenor.solvera.database.SignalKeyDao;
import com.quabenor.solvera.database.TouchMeaningDao;
import com.quabenor.solvera.database.UserDao;
import com.quabenor.solvera.fragments.AddPartnersIntroFragment;
import com.quabenor.solvera.fragments.BondRetryFragment;
import com.quabenor.solvera.fragments.ChatSetupDoneFragment;
import com.quabenor.solvera.fragments.HelpLinkFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerBottomHelpFragment;
import com.quabenor.solvera.fragments.InflatedFragment;
import com.quabenor.solvera.fragments.InvitationErrorFragment;
import com.quabenor.solvera.fragments.InvitationSelectPartnerColorFragment;
import com.quabenor.solvera.fragments.InvitationSelectPartnerIconFragment;
import com.quabenor.solvera.fragments.InvitationSuccessFragment;
import com.quabenor.solvera.fragments.LayoutFragment;
import com.quabenor.solvera.fragments.LayoutInflateFragment;
import com.quabenor.solvera.fragments.LinkFragment;
import com.quabenor.solvera.fragments.LocationPermissionFragment;
import com.quabenor.solvera.fragments.OnboardingFragment;
import com.quabenor.solvera.fragments.PairingHelpFragment;
import com.quabenor.solvera.fragments.PlaceholderFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerIntroPage1Fragment;
import com.quabenor.solvera.fragments.PrivateSpaceKeysAndSessionFragment;
import com.quabenor.solvera.fragments.PrivateSpaceSetupPasscodeFragment;
import com.quabenor.solvera.fragments.ProfileColorFragment;
import com.quabenor.solvera.fragments.ProfileSetupColorFragment;
import com.quabenor.solvera.fragments.ProfileSetupColorV2Fragment;
import com.quabenor.solvera.fragments.ProfileSetupConfirmationFragment;
import com.quabenor.solvera.fragments.ProfileSetupFragment;
import com.quabenor.solvera.fragments.ProfileSetupVibrationFragment;
import com.quabenor.solvera.fragments.ResetPasscodeErrorFragment;
import com.quabenor.solvera.fragments.ResetPasscodeFragment;
import com.quabenor.solvera.fragments.ResetPasscodeValidatorFragment;
import com.quabenor.solvera.fragments.ScheduleTimeFragment;
import com.quabenor.solvera.fragments.SelectPartnerIntroFragment;
import com.quabenor.solvera.fragments.SettingsChangePasscodeFragment;
import com.quabenor.solvera.fragments.SettingsChangeUsernameFragment;
import com.quabenor.solvera.fragments.SettingsListFragment;
import com.quabenor.solvera.fragments.SettingsPartnerFragment;
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationFragment;
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationV3Fragment;
import com.quabenor.solvera.fragments.SharedGalleryHeaderFragment;
import com.quabenor.solvera.fragments.TouchMeaningAddCustomFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV3Fragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV1Fragment;
import com.quabenor.solvera.fragments.TouchMeaningHistoryListFragment;
import com.quabenor.solvera.fragments.TouchMeaningLibraryFragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV1Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV2Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectColorV3Fragment;
import com.quabenor.solvera.fragments.TouchMeaningSelectFragment;
import com.quabenor.solvera.fragments.TouchPagerFragment;
import com.quabenor.solvera.fragments.TransitionScreenFragment;
import com.quabenor.solvera.fragments.TutorialAddPartnersIntroPage2Fragment;
import com.quabenor.solvera.fragments.TutorialLetsTrainPlaygroundFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerCompletedFragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerIntroPage2Fragment;
import com.quabenor.solvera.fragments.TutorialSelectPartnerTryFragment;
import com.quabenor.solvera.fragments.TutorialSendTouchIntroFragment;
import com.quabenor.solvera.fragments.TutorialSendTouchTryFragment;
import com.quabenor.solvera.fragments.TutorialWakeUpFragment;
import com.quabenor.solvera.fragments.TutorialWakeUpTryFragment;
import com.quabenor.solvera.fragments.UserProfileColorFragment;
import com.quabenor.solvera.fragments.WakeUpTutorialFragment;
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
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository;
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;
import com.quabenor.solvera.heartcommon.ui.connecting.PreparationChargeFragment;
import com.quabenor.solvera.heartcommon.ui.count.HeartbeatCountTutorialFragment;
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialConnectHeartStep2Fragment;
import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpFragment;
import com.quabenor.solvera.heartcommon.ui.wear.WearReadyFragment;
import com.quabenor.solvera.heartcommon.ui.wear2.WearSearchingFragment;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.HeartSurveyHelper;
import com.quabenor.solvera.helpers.LocationSyncHelper;
import com.quabenor.solvera.helpers.NotificationBus;
import com.quabenor.solvera.helpers.NotificationHelper;
import com.quabenor.solvera.helpers.TemperatureFormatter;
import com.quabenor.solvera.helpers.UserInfoHelper;
import com.quabenor.solvera.integrations.klaviyo.KlaviyoManager;
import com.quabenor.solvera.repository.AppRatePreferencesRepository;
import com.quabenor.solvera.repository.BondRepository;
import com.quabenor.solvera.repository.ChatMessageRepository;
import com.quabenor.solvera.repository.CryptoStoreRepository;
import com.quabenor.solvera.repository.EmailAuthRepository;
import com.quabenor.solvera.repository.MessagesRepository;
import com.quabenor.solvera.repository.OobeUserRepository;
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository;
import com.quabenor.solvera.repository.PartnerDetailsRepository;
import com.quabenor.solvera.repository.PassCodeRepository;
import com.quabenor.solvera.repository.TouchMeaningRepository;
import com.quabenor.solvera.repository.TutorialMessagesRepository;
import com.quabenor.solvera.repository.TutorialPreferencesRepository;
import com.quabenor.solvera.repository.UserDetailsRepository;
import com.quabenor.solvera.repository.UserRepository;
import com.quabenor.solvera.services.GooglePlayServicesDataClearedReceiver;
import com.quabenor.solvera.services.LocationUpdatesBroadcastReceiver;
import com.quabenor.solvera.services.LocationUpdatesMembersInjector;
import com.quabenor.solvera.services.workers.BondIdMigrationWorker;
import com.quabenor.solvera.services.workers.BondIdMigrationWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.DfuLogFilesUploadWorker;
import com.quabenor.solvera.services.workers.DfuLogFilesUploadWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.FullSyncWorker;
import com.quabenor.solvera.services.workers.FullSyncWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.LogFilesUploadWorker;
import com.quabenor.solvera.services.workers.LogFilesUploadWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.PrivateSpaceMessagesDeleteWorker;
import com.quabenor.solvera.services.workers.PrivateSpaceMessagesDeleteWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker;
import com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.SharingFlagWorker;
import com.quabenor.solvera.services.workers.SharingFlagWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.TokenUpdateWorker;
import com.quabenor.solvera.services.workers.TokenUpdateWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.TouchMessagesAckWorker;
import com.quabenor.solvera.services.workers.TouchMessagesAckWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.UserLocationUpdateWorker;
import com.quabenor.solvera.services.workers.UserLocationUpdateWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.UserSettingsWorker;
import com.quabenor.solvera.services.workers.UserSettingsWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.UserUpdateWorker;
import com.quabenor.solvera.services.workers.UserUpdateWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.UserWeatherUpdateWorker;
import com.quabenor.solvera.services.workers.UserWeatherUpdateWorker_AssistedFactory;
import com.quabenor.solvera.viewmodels.BleControlViewModel;
import com.quabenor.solvera.viewmodels.PasscodeViewModel;
import com.quabenor.solvera.viewmodels.SettingsUserProfileVibrationViewModel;
import com.quabenor.solvera.viewmodels.SettingsUserViewModel;
import com.quabenor.solvera.viewmodels.SharePersonalDataViewModel;
import com.quabenor.solvera.viewmodels.SnackbarViewModel;
import com.quabenor.solvera.viewmodels.TouchHistoryViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningAddCustomViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningEditColorViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningEditViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningHistoryListViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningLibraryViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningSelectColorViewModel;
import com.quabenor.solvera.viewmodels.TouchMeaningSelectViewModel;
import com.quabenor.solvera.viewmodels.TutorialIndicatorViewModel;
import com.quabenor.solvera.viewmodels.TutorialModeViewModel;
import com.quabenor.solvera.viewmodels.TutorialSelectPartnerTryViewModel;
import com.quabenor.solvera.viewmodels.TutorialSendTouchTryViewModel;
import com.quabenor.solvera.viewmodels.TutorialV3WakeUpTaskViewModel;
import com.quabenor.solvera.viewmodels.TutorialMessageViewModel;
import com.quabenor.solvera.viewmodels.TutorialOverviewViewModel;
import com.quabenor.solvera.viewmodels.TutorialWakeUpCompletedViewModel;
import com.quabenor.solvera.viewmodels.TutorialWakeUpIntroPage2ViewModel;
import com.quabenor.solvera.viewmodels.TutorialWakeUpStartViewModel;
import com.quabenor.solvera.viewmodels.UserOverlayViewModel;
import com.quabenor.solvera.viewmodels.ValidateResetPasscodeViewModel;
import com.quabenor.solvera.viewmodels.VibrationSettingsViewModel;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Retrofit;
import com.quabenor.heart.ui.count.HeartbeatCountChooseFragment;
import com.quabenor.heart.ui.count.HeartbeatCountFragment;
import com.quabenor.heart.ui.dashboard.DashboardHeartFragment;
import com.quabenor.heart.ui.dashboard.GoToBuyHeartFragment;
import com.quabenor.heart.ui.dashboard.SurveyDialogFragment;
import com.quabenor.heart.ui.dashboard.pager.HeartbeatPagerFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatEditColorFragment;
import com.quabenor.heart.ui.library.HeartbeatsLibraryFragment;
import com.quabenor.heart.ui.library.HeartbeatsPendingFragment;
import com.quabenor.heart.ui.receive.ReceiveHeartbeatFragment;
import com.quabenor.heart.ui.recording.FinalPreviewHeartbeatFragment;
import com.quabenor.heart.ui.recording.FirstPreviewHeartbeatFragment;
import com.quabenor.heart.ui.recording.RecordingColorFragment;
import com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragment;
import com.quabenor.heart.ui.request.choose.ChooseHeartbeatFragment;
import com.quabenor.heart.ui.request.received.RequestReceivedFragment;
import com.quabenor.heart.ui.request.send.RequestHeartbeatFragment;
import com.quabenor.heart.ui.settings.HeartSettingsChangeUsernameFragment;
import com.quabenor.heart.ui.settings.HeartSettingsDeviceFragment;
import com.quabenor.heart.ui.settings.HeartSettingsHelpFragment;
import com.quabenor.heart.ui.settings.HeartSettingsLegalFragment;
import com.quabenor.heart.ui.settings.HeartSettingsOverviewFragment;
import com.quabenor.heart.ui.settings.HeartSettingsUserFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatEmailFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatPreviewFragment;
import com.quabenor.solvera.OobeVideoFragment;
import com.quabenor.solvera.bondtouchcommon.connect.CompanionPairingFragment;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectErrorFragment;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPairedFragment;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsFragment;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectSetupFragment;
import com.quabenor.solvera.bondtouchcommon.connect.DeviceScanFragment;
import com.quabenor.solvera.bondtouchcommon.connect.NoDevicesFragment;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuCompleteFragment;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuUpdateConfirmFragment;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuUpdateFragment;
import com.quabenor.solvera.fragments.BirthDateFragment;
import com.quabenor.solvera.fragments.BondAuthEmailFragment;
import com.quabenor.solvera.fragments.ErrorFragment;
import com.quabenor.solvera.fragments.BondAuthLinkCompleteFragment;
import com.quabenor.solvera.fragments.BondAuthWaitEmailFragment;
import com.quabenor.solvera.fragments.CampaignDialogFragment;
import com.quabenor.solvera.fragments.ChatFragment;
import com.quabenor.solvera.fragments.ConnectOptionsFragment;
import com.quabenor.solvera.fragments.GoToPairingFragment;
import com.quabenor.solvera.fragments.ParentEmailFragment;
import com.quabenor.solvera.fragments.ConsentParentConcededFragment;
import com.quabenor.solvera.fragments.ConsentParentEmailFragment;
import com.quabenor.solvera.fragments.EditPartnerColorFragment;
import com.quabenor.solvera.fragments.EditPartnerIconFragment;
import com.quabenor.solvera.fragments.EmptyScreenFragment;
import com.quabenor.solvera.fragments.EncounterSetFragment;
import com.quabenor.solvera.fragments.InvitationFragment;
import com.quabenor.solvera.fragments.ParentEmailConfirmationFragment;
import com.quabenor.solvera.fragments.PartnerOverlayFragment;
import com.quabenor.solvera.fragments.PermissionFragment;
import com.quabenor.solvera.fragments.ProfileSetupColorV3Fragment;
import com.quabenor.solvera.fragments.ProfileNameFragment;
import com.quabenor.solvera.fragments.ProfilePhotoSetupFragment;
import com.quabenor.solvera.fragments.TemperatureUnitFragment;
import com.quabenor.solvera.fragments.SettingsDNDFragment;
import com.quabenor.solvera.fragments.SettingsDeviceFragment;
import com.quabenor.solvera.fragments.SettingsFragment;
import com.quabenor.solvera.fragments.SettingsNotificationsFragment;
import com.quabenor.solvera.fragments.SettingsPrivateSpaceFragment;
import com.quabenor.solvera.fragments.PrivateSpaceSettingsFragment;
import com.quabenor.solvera.fragments.SettingsUnlockFragment;
import com.quabenor.solvera.fragments.SettingsUserFragment;
import com.quabenor.solvera.fragments.SettingsUserProfileColorV2Fragment;
import com.quabenor.solvera.fragments.TouchHistoryFragment;
import com.quabenor.solvera.fragments.TouchMeaningEditColorV2Fragment;
import com.quabenor.solvera.fragments.TouchMeaningEditFragment;
import com.quabenor.solvera.fragments.TutorialLetsTrainIntroFragment;
import com.quabenor.solvera.fragments.TutorialNextFragment;
import com.quabenor.solvera.fragments.TutorialOverviewFragment;
import com.quabenor.solvera.fragments.TutorialPageFragment;
import com.quabenor.solvera.fragments.TutorialSendTouchCompletedFragment;
import com.quabenor.solvera.fragments.TutorialSendTouchIntroPage2Fragment;
import com.quabenor.solvera.fragments.UserOverlayFragment;
import com.quabenor.solvera.fragments.mypeople.FineTuningVibrationOverlayFragment;
import com.quabenor.solvera.fragments.mypeople.PartnerTransitionFragment;
import com.quabenor.solvera.fragments.mypeople.EncountersPagerFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardMessageCustomEditFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardMessageSelectFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardPartnerFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardUserFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothConnectFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothErrorFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothLocationPermissionsFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothPairedFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothPermissionsFragment;
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothSearchingScanFragment;
import com.quabenor.solvera.heartcommon.ui.dfu.DfuCompletedFragment;
import com.quabenor.solvera.heartcommon.ui.dfu.DfuProgressFragment;
import com.quabenor.solvera.bluetooth.BleBondServiceMembersInjector;
import com.quabenor.heart.ui.dashboard.HeartMainActivity;
import com.quabenor.solvera.fragments.TutorialIntroFragment;
import com.quabenor.solvera.bluetooth.BleBondService;
import com.quabenor.solvera.services.MessagingService;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectActivity;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuActivity;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsActivity;
import com.quabenor.solvera.database.MessageDao;
import com.quabenor.solvera.fragments.EmailErrorFragment;
import com.quabenor.solvera.helpers.PasscodeManager;
import com.quabenor.solvera.helpers.PhoneNumberBondIdMigration;
import com.quabenor.solvera.network.ConnectivityLiveData;
import com.quabenor.solvera.services.GeofenceServiceMembersInjector;
import com.quabenor.solvera.services.GeofenceTransitionsJobIntentService;
import com.quabenor.solvera.services.MessagingService_MembersInjector;

public final class SolveRaComponent {

  /**
   * Builds one ActivityCImpl for one Activity under fixed singleton and activity-retained parents.
   * ActivityRetainedCImpl.activityComponentBuilder makes a new builder on every call, so a builder
   * serves a second activity only if a caller keeps it and sets a new activity.
   */
  public static final class ActivityCBuilder implements ActivityInjectorComponent.ActivityComponentBuilder {
    /**
     * Stays null until activity(...) succeeds; build() refuses to run while it is null.
     */
    private Activity activity;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Public route to the private constructor for code outside this nested class. The int is
     * ignored and only selects this overload over the private two-argument one.
     */
    public ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int unused) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Calling getClass() on the argument is the null check: a null activity throws
     * NullPointerException before the field is touched, so an earlier value survives a failed
     * call. A second successful call replaces the first activity, and the builder is returned for
     * chaining.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      activity.getClass();
      this.activity = activity;
      return this;
    }

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming Activity if activity(...) was
     * never called. The builder is not cleared afterwards, so calling build() twice yields two
     * distinct ActivityCImpl objects over the same activity and the same two parents.
     */
    @Override
    public ActivityInjectorComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
  /**
   * Never instantiated; the class only groups the nested components and exposes the static
   * builder() entry.
   */
  private SolveRaComponent() {}

  /**
   * Starting point of the whole tree. The 0 routes to the public Builder constructor; the returned
   * builder has no modules yet, and only applicationContextModule has to be set before build(),
   * because the other four are created on demand there.
   */
  public static Builder builder() {
    return new Builder(0);
  }

  /**
   * Collects the five modules that SingletonCImpl keeps for its bindings to read. The field names
   * describe the role each module plays, not its class: bleProviderModule holds a DfuZipModule and
   * networkModule a RetrofitModule, while appProviderModule holds an AppModule.
   */
  public static final class Builder {
    private app.di.AppModule appProviderModule;
    private ApplicationContextModule applicationContextModule;
    private app.di.DfuZipModule bleProviderModule;
    private app.di.HeartAppProviderModule heartAppProviderModule;
    private app.di.RetrofitModule networkModule;

    /**
     * Public constructor for outside callers; the int carries nothing and only distinguishes it
     * from the private no-argument constructor.
     */
    public Builder(int unused) {
      this();
    }

    /**
     * getClass() again serves as the null check, so a null module throws NullPointerException and
     * leaves any earlier module in place; a later successful call simply replaces an earlier one.
     */
    public Builder appProviderModule(app.di.AppModule appProviderModule) {
      appProviderModule.getClass();
      this.appProviderModule = appProviderModule;
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      applicationContextModule.getClass();
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    /**
     * Takes a DfuZipModule despite the field name. Inside the singleton it is read only through
     * getBleProviderModule, by view-model id 16 when building DfuUpdateViewModel.
     */
    public Builder bleProviderModule(app.di.DfuZipModule bleProviderModule) {
      bleProviderModule.getClass();
      this.bleProviderModule = bleProviderModule;
      return this;
    }

    /**
     * Worked example: builder().applicationContextModule(m).build() finds four fields null,
     * creates AppModule, DfuZipModule, HeartAppProviderModule and RetrofitModule with their
     * no-argument constructors, and passes them with m to SingletonCImpl. The defaults are written
     * back into the builder fields, so a second build() reuses those same module objects but still
     * creates a separate SingletonCImpl with its own cached providers and therefore its own
     * singletons.
     */
    public ApplicationComponent build() {
      if (appProviderModule == null) {
        appProviderModule = new app.di.AppModule();
      }
      // applicationContextModule is the only module with no default; instead of being
      // created, it is checked together with its class.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (bleProviderModule == null) {
        bleProviderModule = new app.di.DfuZipModule();
      }
      if (heartAppProviderModule == null) {
        heartAppProviderModule = new app.di.HeartAppProviderModule();
      }
      if (networkModule == null) {
        networkModule = new app.di.RetrofitModule();
      }
      // Argument order is app, context, ble, heart, network, the parameter order of the
      // SingletonCImpl constructor; since all five types differ, a swapped pair would not compile.
      return new SingletonCImpl(appProviderModule, applicationContextModule, bleProviderModule, heartAppProviderModule,
          networkModule);
    }

    /**
     * Read by the singleton bindings with ids 21, 22, 25, 26, 33, 62 and 72 only: the heart-side
     * repositories, DAOs, preferences, BLE repository and survey helper.
     */
    public Builder heartAppProviderModule(app.di.HeartAppProviderModule heartAppProviderModule) {
      heartAppProviderModule.getClass();
      this.heartAppProviderModule = heartAppProviderModule;
      return this;
    }

    /**
     * Read by singleton ids 2, 3, 23, 24 and 31 only: both Retrofit instances, BondApi, HeartApi
     * and DareDataApiService.
     */
    public Builder networkModule(app.di.RetrofitModule networkModule) {
      networkModule.getClass();
      this.networkModule = networkModule;
      return this;
    }

    /**
     * Private no-argument constructor, reached from the public int overload.
     */
    private Builder() {}
  }

  /**
   * Collects one savedStateHandleHolder and then creates an ActivityRetainedCImpl. Every
   * component built by one builder shares the same singletonCImpl. The private constructor means
   * only code inside SolveRaComponent can create the builder.
   */
  public static final class ActivityRetainedCBuilder implements com.quabenor.solvera.ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    /**
     * Required before build(). It is handed to the ActivityRetainedCImpl constructor, whose
     * initialize takes it as a parameter; the one binding set up there is the lifecycle provider.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private final SingletonCImpl singletonCImpl;
    /**
     * Created only by SingletonCImpl.retainedComponentBuilder, which passes itself, so every
     * retained component built this way reads the same singleton providers.
     */
    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * requireNonNull throws NullPointerException for a null holder before the field changes; a
     * second non-null call replaces the first holder.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      Objects.requireNonNull(savedStateHandleHolder);
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }

    @Override
    public com.quabenor.solvera.ActivityRetainedComponent build() {
      // Here savedStateHandleHolder is still null only if the setter above was skipped. It
      // is checked against SavedStateHandleHolder.class before the retained component is created, not
      // afterwards.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

  }

  /**
   * A builder of {@link FragmentCImpl}.
   */
  public static final class FragmentCBuilder implements HiltFragmentInjector.FragmentComponentBuilder {
    /**
     * Three parents, fixed at creation. ActivityCImpl.fragmentComponentBuilder passes itself
     * together with its own two parents, so all fragment components of one activity sit under the
     * same ActivityCImpl.
     */
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;

    /**
     * Null until fragment(...) succeeds; build() checks it.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // requireNonNull returns its argument, so the check and the store happen in one expression;
      // on null the exception fires before the assignment and the previous fragment stays.
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public HiltFragmentInjector build() {
      // IllegalStateException naming Fragment if no fragment was set. Each call creates a new
      // FragmentCImpl; the fragment goes to its constructor, which stores only the three parents.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * A builder of {@link ViewWithFragmentCImpl}.
   */
  public static final class ViewWithFragmentCBuilder implements HiltViewComponent.HiltViewComponentBuilder {
    /**
     * The four parents come from FragmentCImpl.viewWithFragmentComponentBuilder, which passes its
     * own three parents and then itself.
     */
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;
    private final FragmentCImpl fragmentCImpl;

    private View view;

    /**
     * The fragment component is the extra parent that sets this builder apart from
     * ViewCBuilder. A view built here is scoped under a fragment, not directly under
     * the activity.
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Same null check as the other view setter; a rejected null leaves the previous view in
      // place.
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public HiltViewComponent build() {
      // IllegalStateException naming View when view(...) was skipped; otherwise a new
      // ViewWithFragmentCImpl over the four parents and this view on each call.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Collects the view, then creates a ViewCImpl tied to the three parents given when this
   * builder was made. Each builder is bound to exactly one set of parents.
   */
  public static final class ViewCBuilder implements ViewComponent.ViewComponentBuilder {
    /**
     * Null until view(...) succeeds; build() checks it.
     */
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public ViewCBuilder view(View view) {
      // getClass() serves as the null check, throwing NullPointerException on null before the
      // assignment on the next line.
      view.getClass();
      this.view = view;
      return this;
    }

    /**
     * Private, so a builder can only be created from inside SolveRaComponent, which is where the
     * parent components are at hand.
     */
    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Each call constructs a new ViewCImpl. Calling build() twice gives two separate
     * components that share the same parents and the same view.
     */
    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * A builder of {@link ViewModelCImpl}.
   */
  public static final class ViewModelCBuilder implements HiltViewModelComponent.HiltViewModelComponentBuilder {
    /**
     * Parents fixed at creation. ActivityCImpl creates this builder both in
     * getViewModelComponentBuilder and inside getHiltInternalFactoryFactory, always with its own
     * singleton and retained parents, so view models of one activity share one retained component.
     */
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both inputs are mandatory: the handle becomes the one passed to the six view models that
     * take it, and the lifecycle is passed to each of ViewModelCImpl's initialize methods.
     */
    private SavedStateHandle
        savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
                      ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle
                                  savedStateHandle) {
      // requireNonNull stores the handle only when it is non-null; on null the field keeps its
      // previous value.
      this.savedStateHandle = Objects.requireNonNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(
        ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HiltViewModelComponent build() {
      // The handle is checked first, so if both inputs are missing the IllegalStateException names
      // SavedStateHandle. When both are set, a new ViewModelCImpl is built, whose constructor
      // creates all 96 view-model providers before returning.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds one ServiceCImpl per Service. SingletonCImpl.serviceComponentBuilder creates it through
   * the public constructor with 0, so every service component reads the same singleton.
   */
  public static final class ServiceCBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    // Access constructor for callers outside this nested class; the int carries no value.
    public ServiceCBuilder(SingletonCImpl singletonCImpl, int accessMarker) {
      this(singletonCImpl);
    }

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // checkNotNull throws NullPointerException for null and otherwise returns the service, which
      // is then stored; a second call replaces the first service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // IllegalStateException naming Service when service(...) was never called. The service goes
      // to ServiceCImpl, which stores only the singleton; the service object is supplied again to
      // each inject method.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new SolveRaComponent.ServiceCImpl(singletonCImpl,
          service);
    }
  }

  /**
   * Holds its four parents and declares no injection methods of its own; it is reached through
   * FragmentCImpl.viewWithFragmentComponentBuilder.
   */
  public static final class ViewWithFragmentCImpl extends HiltViewComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference, set by the field initializer before the constructor body runs.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The view parameter is accepted but not stored; only the four parents are kept.
     */
    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * A fragment whose class has injected fields gets them from the singleton providers; the others
   * have empty inject bodies. Several method names differ from the class they accept; for example,
   * injectWelcomeScreenFragment takes an OnboardingFragment. Find the right method by its
   * parameter type, not by its name.
   */
  public static final class FragmentCImpl extends HiltFragmentInjector {
    /**
     * Every value this component injects comes from singletonCImpl; the retained and activity
     * parents are kept to build the view-with-fragment builder and to reach the activity's
     * view-model factory.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference passed to ViewWithFragmentCBuilder as the fragment parent.
     */
    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Delegates to the activity component, so a fragment gets a factory over the same 96
     * view-model keys and a ViewModelCBuilder tied to the same retained component as its activity.
     * The activity method caches nothing, so each call here also produces a new factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * New builder on each call, with this fragment component as its fragment parent and this
     * component's three parents alongside.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
    /**
     * Handles BirthDateFragment despite the method name; the work is in injectBirthDateFragment2,
     * which sets one BondAnalytics.
     */
    @Override
    public void injectBirthdayFragment(BirthDateFragment fragment) {
      injectBirthDateFragment2(fragment);
    }

    /**
     * Nothing is written into this fragment; several other overrides below are empty in the same
     * way and return at once.
     */
    @Override
    public void injectBluetoothConnectFragment(BluetoothConnectFragment fragment) {
    }

    @Override
    public void injectBluetoothErrorFragment(BluetoothErrorFragment fragment) {
    }

    @Override
    public void injectBluetoothLocationPermissionsFragment(
        BluetoothLocationPermissionsFragment fragment) {
    }

    @Override
    public void injectBluetoothPairedFragment(BluetoothPairedFragment fragment) {
    }

    @Override
    public void injectBluetoothPermissionsFragment(BluetoothPermissionsFragment fragment) {
    }

    @Override
    public void injectBluetoothSearchingScanFragment(BluetoothSearchingScanFragment fragment) {
    }

    @Override
    public void injectBondAuthEmailErrorFragment(EmailErrorFragment fragment) {
    }

    @Override
    public void injectBondAuthEmailFragment(BondAuthEmailFragment fragment) {
    }

    @Override
    public void injectBondAuthErrorFragment(ErrorFragment fragment) {
    }

    @Override
    public void injectBondAuthLinkCompleteFragment(BondAuthLinkCompleteFragment fragment) {
    }

    @Override
    public void injectBondAuthWaitEmailFragment(BondAuthWaitEmailFragment fragment) {
    }

    @Override
    public void injectCampaignDialogFragment(CampaignDialogFragment fragment) {
    }

    @Override
    public void injectChatFragment(ChatFragment fragment) {
      injectChatFragment2(fragment);
    }

    @Override
    public void injectChooseHeartbeatFragment(ChooseHeartbeatFragment fragment) {
    }

    @Override
    public void injectConnectBuyBondFragment(ConnectOptionsFragment fragment) {
    }

    @Override
    public void injectConnectErrorFragment(ConnectErrorFragment fragment) {
    }

    @Override
    public void injectConnectInfoFragment(GoToPairingFragment fragment) {
    }

    @Override
    public void injectConnectPairedFragment(ConnectPairedFragment fragment) {
    }

    @Override
    public void injectConnectPermissionsFragment(ConnectPermissionsFragment fragment) {
    }

    @Override
    public void injectConnectSearchingFragment(CompanionPairingFragment fragment) {
    }

    @Override
    public void injectConnectSearchingFragmentApi25(DeviceScanFragment fragment) {
    }

    @Override
    public void injectConnectSetupBottomFragment(NoDevicesFragment fragment) {
    }

    @Override
    public void injectConnectSetupFragment(ConnectSetupFragment fragment) {
    }

    @Override
    public void injectConsentErrorFragment(ParentEmailFragment fragment) {
    }

    @Override
    public void injectConsentParentConcededFragment(ConsentParentConcededFragment fragment) {
    }

    @Override
    public void injectConsentParentEmailFragment(ConsentParentEmailFragment fragment) {
    }

    @Override
    public void injectConsentStartFragment(PermissionFragment fragment) {
    }

    @Override
    public void injectConsentWaitingFragment(ParentEmailConfirmationFragment fragment) {
    }

    @Override
    public void injectDashboardContainerFragment(PartnerTransitionFragment fragment) {
    }

    @Override
    public void injectDashboardHeartFragment(DashboardHeartFragment fragment) {
      injectDashboardHeartFragment2(fragment);
    }

    @Override
    public void injectDashboardMessageCustomEditFragment(
        DashboardMessageCustomEditFragment fragment) {
    }

    @Override
    public void injectDashboardMessageSelectFragment(DashboardMessageSelectFragment fragment) {
    }

    @Override
    public void injectDashboardPartnerFragment(DashboardPartnerFragment fragment) {
    }

    @Override
    public void injectDashboardUserFragment(DashboardUserFragment fragment) {
    }

    @Override
    public void injectDfuCompletedFragment(DfuCompletedFragment fragment) {
    }

    @Override
    public void injectDfuProgressFragment(DfuProgressFragment fragment) {
    }

    @Override
    public void injectDfuUpdateCompleteFragment(DfuCompleteFragment fragment) {
    }

    @Override
    public void injectDfuUpdateConfirmFragment(DfuUpdateConfirmFragment fragment) {
    }

    @Override
    public void injectDfuUpdateFragment(DfuUpdateFragment fragment) {
    }

    @Override
    public void injectEditPartnerColorFragment(EditPartnerColorFragment fragment) {
    }

    @Override
    public void injectEditPartnerIconFragment(EditPartnerIconFragment fragment) {
    }

    @Override
    public void injectEmptyScreenFragment(EmptyScreenFragment fragment) {
    }

    @Override
    public void injectEncounterSetFragment(EncounterSetFragment fragment) {
      injectEncounterSetFragment2(fragment);
    }

    @Override
    public void injectEncounterWaitingFragment(TutorialIntroFragment fragment) {
    }

    @Override
    public void injectEncountersPagerFragment(EncountersPagerFragment fragment) {
    }

    @Override
    public void injectFinalPreviewHeartbeatFragment(FinalPreviewHeartbeatFragment fragment) {
      injectFinalPreviewHeartbeatFragment2(fragment);
    }

    @Override
    public void injectFineTuningVibrationOverlayFragment(
        FineTuningVibrationOverlayFragment fragment) {
    }

    @Override
    public void injectFirstPreviewHeartbeatFragment(FirstPreviewHeartbeatFragment fragment) {
      injectFirstPreviewHeartbeatFragment2(fragment);
    }

    @Override
    public void injectGoToBuyHeartFragment(GoToBuyHeartFragment fragment) {
    }

    @Override
    public void injectHeartSettingsChangeUsernameFragment(
        HeartSettingsChangeUsernameFragment fragment) {
    }

    @Override
    public void injectHeartSettingsDeviceFragment(HeartSettingsDeviceFragment fragment) {
    }

    @Override
    public void injectHeartSettingsHelpFragment(HeartSettingsHelpFragment fragment) {
    }

    @Override
    public void injectHeartSettingsLegalFragment(HeartSettingsLegalFragment fragment) {
    }

    @Override
    public void injectHeartSettingsOverviewFragment(HeartSettingsOverviewFragment fragment) {
      injectHeartSettingsOverviewFragment2(fragment);
    }

    @Override
    public void injectHeartSettingsUserFragment(HeartSettingsUserFragment fragment) {
    }

    @Override
    public void injectHeartbeatCountChooseFragment(HeartbeatCountChooseFragment fragment) {
    }

    @Override
    public void injectHeartbeatCountFragment(HeartbeatCountFragment fragment) {
    }

    @Override
    public void injectHeartbeatCountShareFragment(HeartbeatCountShareFragment fragment) {
    }

    @Override
    public void injectHeartbeatCountTutorialFragment(HeartbeatCountTutorialFragment fragment) {
    }

    @Override
    public void injectHeartbeatDetailFragment(HeartbeatDetailFragment fragment) {
      injectHeartbeatDetailFragment2(fragment);
    }

    @Override
    public void injectHeartbeatEditColorFragment(HeartbeatEditColorFragment fragment) {
      injectHeartbeatEditColorFragment2(fragment);
    }

    @Override
    public void injectHeartbeatEditNameFragment(HeartbeatEditNameFragment fragment) {
    }

    /**
     * Writes the field directly instead of through a helper class. The same HeartAnalytics object
     * goes to every fragment that takes one, because provideHeartAnalyticsProvider keeps its first
     * result.
     */
    @Override
    public void injectHeartbeatPagerFragment(HeartbeatPagerFragment fragment) {
      fragment.heartAnalytics = singletonCImpl.provideHeartAnalyticsProvider.get();
    }

    @Override
    public void injectHeartbeatsFragment(HeartbeatsFragment fragment) {
    }

    @Override
    public void injectHeartbeatsLibraryFragment(HeartbeatsLibraryFragment fragment) {
      injectHeartbeatsLibraryFragment2(fragment);
    }

    @Override
    public void injectHeartbeatsPendingFragment(HeartbeatsPendingFragment fragment) {
      injectHeartbeatsPendingFragment2(fragment);
    }

    @Override
    public void injectInvitationErrorFragment(InvitationErrorFragment fragment) {
    }

    /**
     * The BleBondPrefs passed here is the single cached instance (singleton id 28) that
     * activities, services, the application and the other fragments also receive.
     */
    @Override
    public void injectInvitationFragment(InvitationFragment fragment) {
      com.quabenor.solvera.fragments.InvitationFragmentMembersInjector.injectBleBondPrefs(fragment, singletonCImpl.provideBleBondPrefsProvider.get());
    }

    @Override
    public void injectInvitationSelectPartnerColorFragment(
        InvitationSelectPartnerColorFragment fragment) {
    }

    @Override
    public void injectInvitationSelectPartnerIconFragment(
        InvitationSelectPartnerIconFragment fragment) {
    }

    @Override
    public void injectInvitationShareDataFragment(LocationPermissionFragment fragment) {
    }

    @Override
    public void injectInvitationSuccessFragment(InvitationSuccessFragment fragment) {
    }

    @Override
    public void injectLightsMeaningOverlayFragment(LightsMeaningFragment fragment) {
    }

    @Override
    public void injectLightsMeaningPageFragment(LightsMeaningBatteryFragment fragment) {
    }

    @Override
    public void injectLightsTutorialPageFragment(TutorialPageFragment fragment) {
    }

    @Override
    public void injectMaxPartnersOverlayFragment(ContentFragment fragment) {
    }

    @Override
    public void injectMyPeopleFragment(MyPeopleFragment fragment) {
    }

    @Override
    public void injectPartnerOverlayFragment(PartnerOverlayFragment fragment) {
      injectPartnerOverlayFragment2(fragment);
    }

    @Override
    public void injectPreparationChargeFragment(PreparationChargeFragment fragment) {
    }

    @Override
    public void injectPrepareDfuUpdateFragment(PrepareDfuUpdateFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceErrorFragment(BondRetryFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceKeysAndSessionFragment(PrivateSpaceKeysAndSessionFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceOobeFragment(OobeVideoFragment fragment) {
    }

    @Override
    public void injectPrivateSpacePagerFragment(PrivateSpacePagerFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceSetupFinishFragment(ChatSetupDoneFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceSetupPasscodeFragment(
        PrivateSpaceSetupPasscodeFragment fragment) {
    }

    @Override
    public void injectPrivateSpaceSetupStartFragment(PairingHelpFragment fragment) {
    }

    @Override
    public void injectProfileSetupBraceletOnFragment(ProfileSetupFragment fragment) {
    }

    @Override
    public void injectProfileSetupColorFragment(ProfileSetupColorFragment fragment) {
    }

    @Override
    public void injectProfileSetupColorV2Fragment(ProfileSetupColorV2Fragment fragment) {
    }

    @Override
    public void injectProfileSetupColorV3Fragment(ProfileSetupColorV3Fragment fragment) {
    }

    @Override
    public void injectProfileSetupConfirmFragment(ProfileSetupConfirmationFragment fragment) {
    }

    /**
     * Sets the package-visible bondAnalytics field directly. The first get() anywhere builds
     * BondAnalytics (id 37), which needs DareDataSendHelper, AnalyticsDevicesInfo, BondAppPrefs
     * and the application; every later call returns that object.
     */
    @Override
    public void injectProfileSetupNameFragment(ProfileNameFragment fragment) {
      fragment.bondAnalytics = singletonCImpl.provideBondAnalyticsProvider.get();
    }

    /**
     * Same single field as the name fragment above, from the same cached provider, so both
     * fragments share one BondAnalytics.
     */
    @Override
    public void injectProfileSetupPictureFragment(ProfilePhotoSetupFragment fragment) {
      fragment.bondAnalytics = singletonCImpl.provideBondAnalyticsProvider.get();
    }

    @Override
    public void injectProfileSetupVibrationFragment(ProfileSetupVibrationFragment fragment) {
    }

    @Override
    public void injectProfileSetupVibrationV3Fragment(ProfileSetupVibrationV3Fragment fragment) {
    }

    @Override
    public void injectReceiveHeartbeatFragment(ReceiveHeartbeatFragment fragment) {
      injectReceiveHeartbeatFragment2(fragment);
    }

    @Override
    public void injectRecordingColorFragment(RecordingColorFragment fragment) {
      injectRecordingColorFragment2(fragment);
    }

    @Override
    public void injectRecordingMemoryHeartbeatFragment(RecordingMemoryHeartbeatFragment fragment) {
      injectRecordingMemoryHeartbeatFragment2(fragment);
    }

    @Override
    public void injectRecordingNameHeartbeatFragment(RecordingNameHeartbeatFragment fragment) {
    }

    @Override
    public void injectRequestHeartbeatErrorFragment(RequestHeartbeatErrorFragment fragment) {
    }

    @Override
    public void injectRequestHeartbeatFragment(RequestHeartbeatFragment fragment) {
      injectRequestHeartbeatFragment2(fragment);
    }

    @Override
    public void injectRequestHeartbeatSentFragment(RequestHeartbeatSentFragment fragment) {
    }

    @Override
    public void injectRequestReceivedFragment(RequestReceivedFragment fragment) {
      injectRequestReceivedFragment2(fragment);
    }

    @Override
    public void injectResetPasscodeErrorFragment(ResetPasscodeErrorFragment fragment) {
    }

    @Override
    public void injectResetPasscodeValidatorFragment(ResetPasscodeValidatorFragment fragment) {
    }

    @Override
    public void injectScheduleTimeFragment(ScheduleTimeFragment fragment) {
    }

    @Override
    public void injectSettingsBraceletNotificationsFragment(
        SettingsNotificationsFragment fragment) {
      injectSettingsBraceletNotificationsFragment2(fragment);
    }

    @Override
    public void injectSettingsChangePasscodeFragment(SettingsChangePasscodeFragment fragment) {
    }

    @Override
    public void injectSettingsChangeTemperatureUnitFragment(
        TemperatureUnitFragment fragment) {
      injectSettingsChangeTemperatureUnitFragment2(fragment);
    }

    @Override
    public void injectSettingsChangeUsernameFragment(SettingsChangeUsernameFragment fragment) {
    }

    @Override
    public void injectSettingsDNDFragment(SettingsDNDFragment fragment) {
      injectSettingsDNDFragment2(fragment);
    }

    @Override
    public void injectSettingsDeviceFragment(SettingsDeviceFragment fragment) {
      injectSettingsDeviceFragment2(fragment);
    }

    @Override
    public void injectSettingsHelpFragment(SettingsFragment fragment) {
      injectSettingsHelpFragment2(fragment);
    }

    @Override
    public void injectSettingsListFragment(SettingsListFragment fragment) {
    }

    @Override
    public void injectSettingsPartnerFragment(SettingsPartnerFragment fragment) {
    }

    /**
     * Three direct field writes. If none of these objects exists yet, the statement order decides
     * construction order: BondAppPrefs (id 17), then PasscodeManager (id 66, which first builds
     * KeyStoreCipher, PassCodeStore and AesGcmCipher, ids 15, 14 and 13), then BondAnalytics (id
     * 37), which reuses the BondAppPrefs just built.
     */
    @Override
    public void injectSettingsPrivateSpaceFragment(SettingsPrivateSpaceFragment fragment) {
      fragment.bondAppPrefs = singletonCImpl.provideBondAppPrefsProvider.get();
      fragment.privateSpaceHelper = singletonCImpl.providePrivateSpaceHelperProvider.get();
      fragment.bondAnalytics = singletonCImpl.provideBondAnalyticsProvider.get();
    }

    /**
     * Only PasscodeManager is set here, the same object the settings, unlock and notification
     * fragments receive.
     */
    @Override
    public void injectPrivateSpaceSettingsFragment(PrivateSpaceSettingsFragment fragment) {
      fragment.privateSpaceHelper = singletonCImpl.providePrivateSpaceHelperProvider.get();
    }

    @Override
    public void injectSettingsRegulatoryCertificationV3Fragment(TransitionScreenFragment fragment) {
    }

    @Override
    public void injectSettingsResetPasscodeFragment(ResetPasscodeFragment fragment) {
    }

    /**
     * Same three singletons as injectSettingsPrivateSpaceFragment, assigned in a different order;
     * the objects received are identical either way, since each provider caches its first result.
     */
    @Override
    public void injectSettingsUnlockFragment(SettingsUnlockFragment fragment) {
      fragment.privateSpaceHelper = singletonCImpl.providePrivateSpaceHelperProvider.get();
      fragment.bondAppPrefs = singletonCImpl.provideBondAppPrefsProvider.get();
      fragment.bondAnalytics = singletonCImpl.provideBondAnalyticsProvider.get();
    }

    @Override
    public void injectSettingsUserFragment(SettingsUserFragment fragment) {
      injectSettingsUserFragment2(fragment);
    }

    @Override
    public void injectSettingsUserProfileColorFragment(UserProfileColorFragment fragment) {
    }

    @Override
    public void injectSettingsUserProfileColorV2Fragment(
        SettingsUserProfileColorV2Fragment fragment) {
    }

    @Override
    public void injectSettingsUserProfileColorV3Fragment(ProfileColorFragment fragment) {
    }

    @Override
    public void injectSettingsUserProfileVibrationFragment(
        SettingsUserProfileVibrationFragment fragment) {
    }

    @Override
    public void injectSettingsUserProfileVibrationV3Fragment(
        SettingsUserProfileVibrationV3Fragment fragment) {
    }

    @Override
    public void injectShareHeartbeatEmailFragment(ShareHeartbeatEmailFragment fragment) {
      injectShareHeartbeatEmailFragment2(fragment);
    }

    @Override
    public void injectShareHeartbeatErrorFragment(ShareHeartbeatErrorFragment fragment) {
    }

    @Override
    public void injectShareHeartbeatMessageFragment(ShareHeartbeatMessageFragment fragment) {
    }

    @Override
    public void injectShareHeartbeatPreviewFragment(ShareHeartbeatPreviewFragment fragment) {
      injectShareHeartbeatPreviewFragment2(fragment);
    }

    @Override
    public void injectShareHeartbeatSentFragment(ShareHeartbeatSentFragment fragment) {
    }

    @Override
    public void injectSharedGalleryHeaderFragment(SharedGalleryHeaderFragment fragment) {
    }

    @Override
    public void injectSurveyDialogFragment(SurveyDialogFragment fragment) {
      injectSurveyDialogFragment2(fragment);
    }

    @Override
    public void injectTouchHistoryFragment(TouchHistoryFragment fragment) {
      injectTouchHistoryFragment2(fragment);
    }

    @Override
    public void injectTouchLibraryPagerFragment(PartnerListFragment fragment) {
    }

    @Override
    public void injectTouchMeaningAddCustomFragment(TouchMeaningAddCustomFragment fragment) {
    }

    @Override
    public void injectTouchMeaningEditColorV1Fragment(TouchMeaningEditColorV1Fragment fragment) {
    }

    @Override
    public void injectTouchMeaningEditColorV2Fragment(TouchMeaningEditColorV2Fragment fragment) {
    }

    @Override
    public void injectTouchMeaningEditColorV3Fragment(TouchMeaningEditColorV3Fragment fragment) {
    }

    @Override
    public void injectTouchMeaningEditFragment(TouchMeaningEditFragment fragment) {
      injectTouchMeaningEditFragment2(fragment);
    }

    @Override
    public void injectTouchMeaningHistoryListFragment(TouchMeaningHistoryListFragment fragment) {
    }

    @Override
    public void injectTouchMeaningLibraryFragment(TouchMeaningLibraryFragment fragment) {
    }

    @Override
    public void injectTouchMeaningSelectColorV1Fragment(
        TouchMeaningSelectColorV1Fragment fragment) {
    }

    @Override
    public void injectTouchMeaningSelectColorV2Fragment(
        TouchMeaningSelectColorV2Fragment fragment) {
    }

    @Override
    public void injectTouchMeaningSelectColorV3Fragment(
        TouchMeaningSelectColorV3Fragment fragment) {
    }

    @Override
    public void injectTouchMeaningSelectFragment(TouchMeaningSelectFragment fragment) {
    }

    @Override
    public void injectTutorialAddPartnersIntroFragment(AddPartnersIntroFragment fragment) {
    }

    @Override
    public void injectTutorialAddPartnersIntroPage1Fragment(LayoutFragment fragment) {
    }

    @Override
    public void injectTutorialAddPartnersIntroPage2Fragment(
        TutorialAddPartnersIntroPage2Fragment fragment) {
    }

    @Override
    public void injectTutorialConnectHeartStep2Fragment(
        TutorialConnectHeartStep2Fragment fragment) {
    }

    /**
     * Takes a TutorialNextFragment; the TutorialPreferencesRepository it receives (id 70) is built
     * from AppModule and the application alone.
     */
    @Override
    public void injectTutorialKeepCloseFragment(TutorialNextFragment fragment) {
      fragment.tutorialPreferencesRepository = singletonCImpl.provideTutorialPreferencesRepositoryProvider.get();
    }

    @Override
    public void injectTutorialLetsTrainIntroFragment(TutorialLetsTrainIntroFragment fragment) {
      injectTutorialLetsTrainIntroFragment2(fragment);
    }

    @Override
    public void injectTutorialLetsTrainPlaygroundFragment(
        TutorialLetsTrainPlaygroundFragment fragment) {
    }

    /**
     * Two overloads share this name. This one takes the heartcommon tutorial fragment, written
     * with its full name; the next takes the fragments-package class brought in by the import.
     * Java picks between them by the static type of the argument, and both bodies are empty.
     */
    @Override
    public void injectTutorialOverviewFragment(com.quabenor.solvera.heartcommon.ui.tutorial.TutorialOverviewFragment fragment) {
    }

    /**
     * The plain name resolves to com.quabenor.solvera.fragments.TutorialOverviewFragment through
     * the import.
     */
    @Override
    public void injectTutorialOverviewFragment(TutorialOverviewFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerBottomHelpFragment(TutorialSelectPartnerBottomHelpFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerCompletedFragment(
        TutorialSelectPartnerCompletedFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerIntroFragment(SelectPartnerIntroFragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerIntroPage1Fragment(TutorialSelectPartnerIntroPage1Fragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerIntroPage2Fragment(
        TutorialSelectPartnerIntroPage2Fragment fragment) {
    }

    @Override
    public void injectTutorialSelectPartnerTryFragment(TutorialSelectPartnerTryFragment fragment) {
    }

    @Override
    public void injectTutorialSendTouchBottomHelpFragment(LinkFragment fragment) {
    }

    @Override
    public void injectTutorialSendTouchCompletedFragment(
        TutorialSendTouchCompletedFragment fragment) {
      injectTutorialSendTouchCompletedFragment2(fragment);
    }

    @Override
    public void injectTutorialSendTouchIntroFragment(TutorialSendTouchIntroFragment fragment) {
    }

    @Override
    public void injectTutorialSendTouchIntroPage1Fragment(PlaceholderFragment fragment) {
    }

    @Override
    public void injectTutorialSendTouchIntroPage2Fragment(
        TutorialSendTouchIntroPage2Fragment fragment) {
      injectTutorialSendTouchIntroPage2Fragment2(fragment);
    }

    @Override
    public void injectTutorialSendTouchTryFragment(TutorialSendTouchTryFragment fragment) {
    }

    @Override
    public void injectTutorialV3ReceiveReplyIntroFragment(
        TutorialV3ReceiveReplyIntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3ReceiveReplyTask1Fragment(
        TutorialV3ReceiveReplyTask1Fragment fragment) {
    }

    @Override
    public void injectTutorialV3ReceiveReplyTask2Fragment(
        TutorialV3ReceiveReplyTask2Fragment fragment) {
    }

    @Override
    public void injectTutorialV3SelectNumberUsersFragment(
        TutorialV3SelectNumberUsersFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchCompletedFragment(
        TutorialV3SendTouchCompletedFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchIntroFragment(TutorialV3SendTouchIntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask1CompletedFragment(
        TutorialV3SendTouchTask1CompletedFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask1IntroFragment(
        TutorialV3SendTouchTask1IntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask2CompletedFragment(
        TutorialV3SendTouchTask2CompletedFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask2IntroFragment(
        TutorialV3SendTouchTask2IntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3SendTouchTask3IntroFragment(
        TutorialV3SendTouchTask3IntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3TipsFragment(TutorialTipFragment fragment) {
    }

    @Override
    public void injectTutorialV3TrainingCompletedFragment(
        TutorialV3TrainingCompletedFragment fragment) {
    }

    @Override
    public void injectTutorialV3TrainingIntroFragment(TutorialV3TrainingIntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3WakeUpCompletedFragment(
        TutorialV3WakeUpCompletedFragment fragment) {
    }

    @Override
    public void injectTutorialV3WakeUpIntroFragment(TutorialV3WakeUpIntroFragment fragment) {
    }

    @Override
    public void injectTutorialV3WakeUpStartFragment(TutorialV3WakeUpStartFragment fragment) {
    }

    @Override
    public void injectTutorialV3WakeUpTaskFragment(TutorialV3WakeUpTaskFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpBottomHelpFragment(HelpLinkFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpCompletedFragment(WakeUpTutorialFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpIntroFragment(TouchPagerFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpIntroPage1Fragment(InflatedFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpIntroPage2Fragment(TutorialWakeUpFragment fragment) {
    }

    @Override
    public void injectTutorialWakeUpTryFragment(TutorialWakeUpTryFragment fragment) {
    }

    @Override
    public void injectUserOverlayFragment(UserOverlayFragment fragment) {
    }

    @Override
    public void injectWaitingForPartnerOverlayFragment(LayoutInflateFragment fragment) {
    }

    @Override
    public void injectWaitingHeartbeatErrorFragment(WaitingHeartbeatErrorFragment fragment) {
    }

    @Override
    public void injectWaitingHeartbeatFragment(WaitingHeartbeatFragment fragment) {
    }

    @Override
    public void injectWakeUpFragment(WakeUpFragment fragment) {
    }

    @Override
    public void injectWalkthroughPagerFragment(WalkthroughPagerFragment fragment) {
    }

    @Override
    public void injectWearReadyFragment(WearReadyFragment fragment) {
    }

    @Override
    public void injectWearSearchingFragment(WearSearchingFragment fragment) {
    }

    @Override
    public void injectWelcomeScreenFragment(OnboardingFragment fragment) {
    }

    /**
     * Passes the instance and a BondAnalytics to a static helper; the returned instance is not
     * used by injectBirthdayFragment.
     */
    private BirthDateFragment injectBirthDateFragment2(BirthDateFragment instance) {
      com.quabenor.solvera.fragments.BirthDateFragmentMembersInjector.injectBondAnalytics(instance, singletonCImpl.provideBondAnalyticsProvider.get());
      return instance;
    }

    /**
     * Four values in this order: AesGcmCipher, BondAppPrefs, BleBondPrefs, BondColorMapper. When
     * the cipher is requested for the first time, its get() builds KeyStoreCipher (id 15), then
     * PassCodeStore (id 14), then AesGcmCipher (id 13); later fragments, CameraCaptureViewModel
     * and ChatPhotoSendActivity receive that same cipher.
     */
    private ChatFragment injectChatFragment2(ChatFragment instance) {
      com.quabenor.solvera.fragments.ChatFragmentMembersInjector.injectLocalCipher(instance, singletonCImpl.provideLocalCipherProvider.get());
      com.quabenor.solvera.fragments.ChatFragmentMembersInjector.injectBondAppPrefs(instance, singletonCImpl.provideBondAppPrefsProvider.get());
      com.quabenor.solvera.fragments.ChatFragmentMembersInjector.injectBleBondPrefs(instance, singletonCImpl.provideBleBondPrefsProvider.get());
      com.quabenor.solvera.fragments.ChatFragmentMembersInjector.injectColorMapper(instance, singletonCImpl.colorMapperProvider.get());
      return instance;
    }

    /**
     * Four values. HeartColorMapper (id 71) is built from the application alone; HeartSurveyHelper
     * (id 72) needs HeartStateManager (id 33), which this method fetched one line earlier, so the
     * survey helper and the fragment hold the same preferences object.
     */
    private DashboardHeartFragment injectDashboardHeartFragment2(DashboardHeartFragment instance) {
      com.quabenor.heart.ui.dashboard.DashboardHeartFragmentMembersInjector.injectBleBondPrefs(instance, singletonCImpl.provideBleBondPrefsProvider.get());
      com.quabenor.heart.ui.dashboard.DashboardHeartFragmentMembersInjector.injectHeartAppPrefs(instance, singletonCImpl.provideHeartAppPrefsProvider.get());
      com.quabenor.heart.ui.dashboard.DashboardHeartFragmentMembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      com.quabenor.heart.ui.dashboard.DashboardHeartFragmentMembersInjector.injectSurveyHelper(instance, singletonCImpl.provideSurveyHelperProvider.get());
      return instance;
    }

    /**
     * The helper class is BondAppPrefsMembersInjector rather than one named after
     * EncounterSetFragment; the call sets only BondAppPrefs.
     */
    private EncounterSetFragment injectEncounterSetFragment2(EncounterSetFragment instance) {
      com.quabenor.solvera.fragments.BondAppPrefsMembersInjector.injectBondAppPrefs(instance, singletonCImpl.provideBondAppPrefsProvider.get());
      return instance;
    }

    /**
     * Analytics first, then the colour mapper; FirstPreviewHeartbeatFragment below takes the same
     * two values in the same order.
     */
    private FinalPreviewHeartbeatFragment injectFinalPreviewHeartbeatFragment2(
        FinalPreviewHeartbeatFragment instance) {
      com.quabenor.heart.ui.recording.FinalPreviewHeartbeatFragmentMembersInjector.injectHeartAnalytics(instance, singletonCImpl.provideHeartAnalyticsProvider.get());
      com.quabenor.heart.ui.recording.FinalPreviewHeartbeatFragmentMembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      return instance;
    }

    private FirstPreviewHeartbeatFragment injectFirstPreviewHeartbeatFragment2(
        FirstPreviewHeartbeatFragment instance) {
      com.quabenor.heart.ui.recording.FirstPreviewHeartbeatFragmentMembersInjector.injectHeartAnalytics(instance, singletonCImpl.provideHeartAnalyticsProvider.get());
      com.quabenor.heart.ui.recording.FirstPreviewHeartbeatFragmentMembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      return instance;
    }

    /**
     * Sets HeartAnalytics (id 29), which is built from DareDataSendHelper (30) and
     * AnalyticsDevicesInfo (32); BondAnalytics is built on those same two cached objects.
     */
    private HeartSettingsOverviewFragment injectHeartSettingsOverviewFragment2(
        HeartSettingsOverviewFragment instance) {
      com.quabenor.heart.ui.settings.HeartSettingsOverviewFragment_MembersInjector.injectHeartAnalytics(instance, singletonCImpl.provideHeartAnalyticsProvider.get());
      return instance;
    }

    private HeartbeatDetailFragment injectHeartbeatDetailFragment2(
        HeartbeatDetailFragment instance) {
      com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment_MembersInjector.injectHeartAnalytics(instance, singletonCImpl.provideHeartAnalyticsProvider.get());
      com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment_MembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      return instance;
    }

    private HeartbeatEditColorFragment injectHeartbeatEditColorFragment2(
        HeartbeatEditColorFragment instance) {
      com.quabenor.heart.ui.heartbeat.HeartbeatEditColorFragment_MembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      return instance;
    }

    /**
     * Colour mapper, then HeartStateManager (id 33), the same preferences object
     * DashboardHeartFragment and several heart view models receive.
     */
    private HeartbeatsLibraryFragment injectHeartbeatsLibraryFragment2(
        HeartbeatsLibraryFragment instance) {
      com.quabenor.heart.ui.library.HeartbeatsLibraryFragmentMembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      com.quabenor.heart.ui.library.HeartbeatsLibraryFragmentMembersInjector.injectHeartAppPrefs(instance, singletonCImpl.provideHeartAppPrefsProvider.get());
      return instance;
    }

    private HeartbeatsPendingFragment injectHeartbeatsPendingFragment2(
        HeartbeatsPendingFragment instance) {
      com.quabenor.heart.ui.library.HeartbeatsPendingFragmentMembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      return instance;
    }

    /**
     * TemperatureFormatter (id 69) needs BondAppPrefs, so a first call here builds BondAppPrefs
     * (id 17) before the formatter.
     */
    private PartnerOverlayFragment injectPartnerOverlayFragment2(PartnerOverlayFragment instance) {
      com.quabenor.solvera.fragments.PartnerOverlayFragmentMembersInjector.injectTemperatureHelper(instance, singletonCImpl.provideTemperatureHelperProvider.get());
      return instance;
    }

    private ReceiveHeartbeatFragment injectReceiveHeartbeatFragment2(
        ReceiveHeartbeatFragment instance) {
      com.quabenor.heart.ui.receive.ReceiveHeartbeatFragmentMembersInjector.injectHeartAnalytics(instance, singletonCImpl.provideHeartAnalyticsProvider.get());
      return instance;
    }

    private RecordingColorFragment injectRecordingColorFragment2(RecordingColorFragment instance) {
      com.quabenor.heart.ui.recording.RecordingColorFragmentMembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      return instance;
    }

    private RecordingMemoryHeartbeatFragment injectRecordingMemoryHeartbeatFragment2(
        RecordingMemoryHeartbeatFragment instance) {
      com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragmentMembersInjector.injectHeartAnalytics(instance, singletonCImpl.provideHeartAnalyticsProvider.get());
      com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragmentMembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      return instance;
    }

    private RequestHeartbeatFragment injectRequestHeartbeatFragment2(
        RequestHeartbeatFragment instance) {
      com.quabenor.heart.ui.request.send.RequestHeartbeatFragment_MembersInjector.injectHeartAnalytics(instance, singletonCImpl.provideHeartAnalyticsProvider.get());
      return instance;
    }

    private RequestReceivedFragment injectRequestReceivedFragment2(
        RequestReceivedFragment instance) {
      com.quabenor.heart.ui.request.received.RequestReceivedFragmentMembersInjector.injectHeartAnalytics(instance, singletonCImpl.provideHeartAnalyticsProvider.get());
      return instance;
    }

    /**
     * Handles SettingsNotificationsFragment through PrivateSpaceSettingsMembersInjector, a helper
     * whose name matches neither the method nor the fragment. It sets PasscodeManager first, then
     * BondAppPrefs.
     */
    private SettingsNotificationsFragment injectSettingsBraceletNotificationsFragment2(
        SettingsNotificationsFragment instance) {
      com.quabenor.solvera.fragments.PrivateSpaceSettingsMembersInjector.injectPrivateSpaceHelper(instance, singletonCImpl.providePrivateSpaceHelperProvider.get());
      com.quabenor.solvera.fragments.PrivateSpaceSettingsMembersInjector.injectBondAppPrefs(instance, singletonCImpl.provideBondAppPrefsProvider.get());
      return instance;
    }

    /**
     * BondAnalytics then BleBondPrefs; both come from cached providers, so the order only affects
     * which one is built first.
     */
    private SettingsDeviceFragment injectSettingsDeviceFragment2(SettingsDeviceFragment instance) {
      com.quabenor.solvera.fragments.SettingsDeviceFragmentMembersInjector.injectBondAnalytics(instance, singletonCImpl.provideBondAnalyticsProvider.get());
      com.quabenor.solvera.fragments.SettingsDeviceFragmentMembersInjector.injectBleBondPrefs(instance, singletonCImpl.provideBleBondPrefsProvider.get());
      return instance;
    }

    /**
     * BondAppPrefs is fetched first and then TemperatureFormatter, whose own construction fetches
     * the same BondAppPrefs, so the fragment and the formatter share it.
     */
    private TemperatureUnitFragment injectSettingsChangeTemperatureUnitFragment2(TemperatureUnitFragment instance) {
      com.quabenor.solvera.fragments.TemperatureUnitFragmentMembersInjector.injectBondAppPrefs(instance, singletonCImpl.provideBondAppPrefsProvider.get());
      com.quabenor.solvera.fragments.TemperatureUnitFragmentMembersInjector.injectTemperatureHelper(instance, singletonCImpl.provideTemperatureHelperProvider.get());
      return instance;
    }

    private SettingsDNDFragment injectSettingsDNDFragment2(SettingsDNDFragment instance) {
      com.quabenor.solvera.fragments.SettingsDNDFragmentMembersInjector.injectBondAppPrefs(instance, singletonCImpl.provideBondAppPrefsProvider.get());
      return instance;
    }

    /**
     * PasscodeManager and BleBondPrefs, the same objects SettingsNotificationsFragment and
     * SettingsDeviceFragment receive.
     */
    private SettingsUserFragment injectSettingsUserFragment2(SettingsUserFragment instance) {
      com.quabenor.solvera.fragments.SettingsUserFragmentMembersInjector.injectPrivateSpaceHelper(instance, singletonCImpl.providePrivateSpaceHelperProvider.get());
      com.quabenor.solvera.fragments.SettingsUserFragmentMembersInjector.injectBleBondPrefs(instance, singletonCImpl.provideBleBondPrefsProvider.get());
      return instance;
    }

    /**
     * SettingsFragment receives BleBondPrefs through BleBondPrefsMembersInjector; this method is
     * reached from injectSettingsHelpFragment.
     */
    private SettingsFragment injectSettingsHelpFragment2(SettingsFragment instance) {
      com.quabenor.solvera.fragments.BleBondPrefsMembersInjector.injectBleBondPrefs(instance, singletonCImpl.provideBleBondPrefsProvider.get());
      return instance;
    }

    private ShareHeartbeatEmailFragment injectShareHeartbeatEmailFragment2(
        ShareHeartbeatEmailFragment instance) {
      com.quabenor.heart.ui.share.ShareHeartbeatEmailMembersInjector.injectHeartAnalytics(instance, singletonCImpl.provideHeartAnalyticsProvider.get());
      return instance;
    }

    private ShareHeartbeatPreviewFragment injectShareHeartbeatPreviewFragment2(
        ShareHeartbeatPreviewFragment instance) {
      com.quabenor.heart.ui.share.ShareHeartbeatPreviewMembersInjector.injectHeartColorHelper(instance, singletonCImpl.heartColorHelperProvider.get());
      return instance;
    }

    private SurveyDialogFragment injectSurveyDialogFragment2(SurveyDialogFragment instance) {
      com.quabenor.heart.ui.dashboard.SurveyDialogFragment_MembersInjector.injectSurveyHelper(instance, singletonCImpl.provideSurveyHelperProvider.get());
      return instance;
    }

    /**
     * Colour mapper first, then BleBondPrefs; TouchMeaningEditFragment below receives only the
     * latter.
     */
    private TouchHistoryFragment injectTouchHistoryFragment2(TouchHistoryFragment instance) {
      com.quabenor.solvera.fragments.TouchHistoryFragmentMembersInjector.injectColorMapper(instance, singletonCImpl.colorMapperProvider.get());
      com.quabenor.solvera.fragments.TouchHistoryFragmentMembersInjector.injectBleBondPrefs(instance, singletonCImpl.provideBleBondPrefsProvider.get());
      return instance;
    }

    private TouchMeaningEditFragment injectTouchMeaningEditFragment2(
        TouchMeaningEditFragment instance) {
      com.quabenor.solvera.fragments.TouchMeaningEditFragmentMembersInjector.injectBleBondPrefs(instance, singletonCImpl.provideBleBondPrefsProvider.get());
      return instance;
    }

    /**
     * Three tutorial fragments here receive TutorialPreferencesRepository (id 70), each through a
     * differently named helper; the repository object is the same for all of them and for
     * TutorialNextFragment.
     */
    private TutorialLetsTrainIntroFragment injectTutorialLetsTrainIntroFragment2(
        TutorialLetsTrainIntroFragment instance) {
      com.quabenor.solvera.fragments.TutorialLetsTrainIntroFragmentMembersInjector.injectTutorialPreferencesRepository(instance, singletonCImpl.provideTutorialPreferencesRepositoryProvider.get());
      return instance;
    }

    private TutorialSendTouchCompletedFragment injectTutorialSendTouchCompletedFragment2(
        TutorialSendTouchCompletedFragment instance) {
      com.quabenor.solvera.fragments.TutorialSendTouchCompletedFragmentMembersInjector.injectTutorialPreferencesRepository(instance, singletonCImpl.provideTutorialPreferencesRepositoryProvider.get());
      return instance;
    }

    private TutorialSendTouchIntroPage2Fragment injectTutorialSendTouchIntroPage2Fragment2(
        TutorialSendTouchIntroPage2Fragment instance) {
      com.quabenor.solvera.fragments.TutorialPreferencesMembersInjector.injectTutorialPreferencesRepository(instance, singletonCImpl.provideTutorialPreferencesRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Holds its three parents only; the view passed in is not stored and nothing is injected from
   * here.
   */
  public static final class ViewCImpl extends ViewComponent {
    /**
     * Self-reference kept like the other components' self fields.
     */
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    public ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * One instance per ActivityCBuilder.build(). All values it injects come from singletonCImpl; the
   * retained parent is passed on to the view-model, fragment and view builders it creates.
   */
  public static final class ActivityCImpl extends ActivityInjectorComponent {

    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final SingletonCImpl singletonCImpl;
    private final ActivityCImpl activityCImpl;
    /**
     * The activity argument is not stored; this.activityCImpl is set in the body rather than by a
     * field initializer, with the same effect.
     */
    public ActivityCImpl(SingletonCImpl singletonCImpl,
               ActivityRetainedCImpl activityRetainedCImpl, android.app.Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = this;
    }

    /**
     * LocationSyncHelper (id 49) is fetched first; building it needs UserRepository and
     * UserDetailsRepository, the latter reached through the DelegateFactory set up in
     * SingletonCImpl.initialize2. NotificationHelper (id 40) and PasscodeManager (id 66) follow.
     */
    private DashboardActivity injectDashboardActivity2(DashboardActivity instance) {
      DashboardActivityMembersInjector.injectLocationSyncHelper(instance, singletonCImpl.provideLocationSyncHelperProvider.get());
      DashboardActivityMembersInjector.injectNotificationHelper(instance, singletonCImpl.provideNotificationHelperProvider.get());
      DashboardActivityMembersInjector.injectPrivateSpaceHelper(instance, singletonCImpl.providePrivateSpaceHelperProvider.get());
      return instance;
    }

    /**
     * Only BondAppPrefs, the same cached object injected into the application and many fragments.
     */
    private TouchMeaningActivity injectTouchMeaningActivity2(TouchMeaningActivity instance) {
      TouchMeaningActivityMembersInjector.injectBondAppPrefs(instance, singletonCImpl.provideBondAppPrefsProvider.get());
      return instance;
    }

    private ProfileSetupActivity injectProfileSetupActivity2(ProfileSetupActivity instance) {
      ProfileSetupActivityMembersInjector.injectBondAnalytics(instance, singletonCImpl.provideBondAnalyticsProvider.get());
      return instance;
    }

    /**
     * Sets UserRepository (id 27). A first get() builds UserDao through AppDatabase, BleBondPrefs,
     * BondApi on its Retrofit and HeartApi on the second Retrofit.
     */
    private RequestConsentActivity injectRequestConsentActivity2(RequestConsentActivity instance) {
      RequestConsentActivityMembersInjector.injectUserRepo(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private SharedGalleryActivity injectSharedGalleryActivity2(SharedGalleryActivity instance) {
      SharedGalleryActivityMembersInjector.injectBondAppPrefs(instance, singletonCImpl.provideBondAppPrefsProvider.get());
      return instance;
    }

    /**
     * Only the cipher, the same AesGcmCipher that ChatFragment and CameraCaptureViewModel receive.
     */
    private ChatPhotoSendActivity injectChatPhotoSendActivity2(ChatPhotoSendActivity instance) {
      ChatPhotoSendActivityMembersInjector.injectLocalCipher(instance, singletonCImpl.provideLocalCipherProvider.get());
      return instance;
    }

    /**
     * The view models that Hilt may create, keyed by class name like getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // 96 entries, one per view model of getHiltViewModelMap.
      MapBuilder builder = MapBuilder.newMapBuilder(96);
      // Keys are fully qualified class names, the same 96 names in the same order as
      // getHiltViewModelMap, and each value is true. Adding a view model means adding its name
      // here and in that map.
      builder.put("com.quabenor.solvera.viewmodels.BaseNavigationViewModel", true);
      builder.put("com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothConnectViewModel", true);
      builder.put("com.quabenor.solvera.helpers.CameraCaptureViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ChangePasscodeViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ChatMessageViewModel", true);
      builder.put("com.quabenor.heart.ui.request.choose.viewmodels.ChooseHeartbeatViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ConnectInfoViewModel", true);
      builder.put("com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.DashboardActivityViewModel", true);
      builder.put("com.quabenor.heart.ui.dashboard.viewmodels.DashboardHeartbeatViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.DashboardMessageViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.DashboardPartnerViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.DashboardUserViewModel", true);
      builder.put("com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel", true);
      builder.put("com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuViewModel", true);
      builder.put("com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModel", true);
      builder.put("com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel", true);
      builder.put("com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel", true);
      builder.put("com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.EditPartnerColorViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.EditPartnerIconViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.EncountersViewModel", true);
      builder.put("com.quabenor.heart.ui.recording.viewmodels.FinalPreviewHeartbeatViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.GalleryViewModel", true);
      builder.put("com.quabenor.heart.ui.dashboard.viewmodels.BluetoothPairingViewModel", true);
      builder.put("com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel", true);
      builder.put("com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModel", true);
      builder.put("com.quabenor.heart.ui.count.viewmodels.EmailsViewModel", true);
      builder.put("com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel", true);
      builder.put("com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatDetailViewModel", true);
      builder.put("com.quabenor.heart.ui.library.viewmodels.HeartbeatsLibraryViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.InvitationViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.KickoffViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.LoginViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.MyPeopleViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ParentalConsentViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.PartnerOverlayViewModel", true);
      builder.put("com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.WelcomeScreenViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.PasscodeViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.PrivateSpaceUnlockViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialIndicatorViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ProfileSetupColorViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ProfileSetupVibrationViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ProfileSetupViewModel", true);
      builder.put("com.quabenor.heart.ui.receive.viewmodels.ReceivedHeartbeatViewModel", true);
      builder.put("com.quabenor.heart.ui.recording.viewmodels.RecordingColorViewModel", true);
      builder.put("com.quabenor.heart.ui.recording.viewmodels.RecordingMemoryHeartbeatViewModel", true);
      builder.put("com.quabenor.heart.ui.request.send.viewmodels.RequestHeartbeatViewModel", true);
      builder.put("com.quabenor.heart.ui.request.received.viewmodels.RequestReceivedViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ResetPasscodeErrorViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ResetPasscodeViewModel", true);
      builder.put("com.quabenor.solvera.SendImageViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.SettingsChangeUsernameViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.BondSettingsViewModel", true);
      builder.put("com.quabenor.heart.ui.settings.viewmodels.SettingsDeviceViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.SettingsListViewModel", true);
      builder.put("com.quabenor.heart.ui.settings.viewmodels.SettingsOverviewViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.SettingsPartnerViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.UserProfileColorViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.VibrationSettingsViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.SettingsUserProfileVibrationViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.SettingsUserViewModel", true);
      builder.put("com.quabenor.heart.ui.settings.viewmodels.SettingsUserViewModel", true);
      builder.put("com.quabenor.heart.ui.share.viewmodels.ShareHeartbeatViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.SharePersonalDataViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.SnackbarViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TouchHistoryViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningAddCustomViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningEditColorViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningEditViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningHistoryListViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningLibraryViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningSelectColorViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningSelectViewModel", true);
      builder.put("com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialConnectHeartStep2ViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialMessageViewModel", true);
      builder.put("com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialPairingViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialOverviewViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialSelectPartnerTryViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialSendTouchTryViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.BleControlViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialV3WakeUpTaskViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialWakeUpCompletedViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialWakeUpIntroPage2ViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialWakeUpStartViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.TutorialModeViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.UserOverlayViewModel", true);
      builder.put("com.quabenor.solvera.viewmodels.ValidateResetPasscodeViewModel", true);
      builder.put("com.quabenor.heart.ui.waiting.viewmodels.WaitingHeartbeatViewModel", true);
      builder.put("com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeUpViewModel", true);
      builder.put("com.quabenor.heart.ui.dashboard.viewmodels.WalkthroughViewModel", true);
      builder.put("com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.Wear2ViewModel", true);
      builder.put("com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearReadyViewModel", true);
      // build() returns a raw Map whose keys are strings, even though the declared return type
      // uses Class keys.
      Map keysByName = builder.build();
      // Entries are keyed by class-name strings; the wrapper lets callers look them up by class.
      return LazyClassKeyMap.of(keysByName);
    }

    /**
     * Each call returns a new builder tied to this activity's retained component; the caller must
     * set a SavedStateHandle and a ViewModelLifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a fresh 96-entry key map and a fresh ViewModelCBuilder.
      // Nothing is cached between calls, and this builder is a separate object from the one
      // getViewModelComponentBuilder hands out.
      Map<Class<?>, Boolean> viewModelKeys = getViewModelKeys();
      ViewModelCBuilder viewModelComponentBuilder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      // The builder passed here has neither of its two required inputs set yet; its build() fails
      // with IllegalStateException until both setters have been called.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // New builder per call, with this activity component as the activity parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty body: nothing is injected into BirthdayActivity.
     */
    @Override
    public void injectBirthdayActivity(BirthdayActivity birthdayActivity) {
    }

    @Override
    public void injectChatPhotoSendActivity(ChatPhotoSendActivity chatPhotoSendActivity) {
      injectChatPhotoSendActivity2(chatPhotoSendActivity);
    }

    @Override
    public void injectConnectActivity(ConnectActivity connectActivity) {
    }

    @Override
    public void injectConnectBuyBondActivity(ConnectBuyBondActivity connectBuyBondActivity) {
    }

    @Override
    public void injectConnectInfoActivity(ConnectInfoActivity connectInfoActivity) {
    }

    @Override
    public void injectConnectPermissionsActivity(ConnectPermissionsActivity connectPermissionsActivity) {
    }

    /**
     * Delegates to injectDashboardActivity2; DashboardActivity is the one activity here that
     * receives three values, the others receiving one or none.
     */
    @Override
    public void injectDashboardActivity(DashboardActivity dashboardActivity) {
      injectDashboardActivity2(dashboardActivity);
    }

    @Override
    public void injectDashboardMessageActivity(DashboardMessageActivity dashboardMessageActivity) {
    }

    @Override
    public void injectDfuActivity(DfuActivity dfuActivity) {
    }

    @Override
    public void injectGalleryActivity(GalleryActivity galleryActivity) {
    }

    /**
     * HeartMainActivity receives nothing from this component.
     */
    @Override
    public void injectHeartMainActivity(HeartMainActivity heartMainActivity) {
    }

    @Override
    public void injectKickoffActivity(KickoffActivity kickoffActivity) {
    }

    @Override
    public void injectLightsTutorialActivity(LightsTutorialActivity lightsTutorialActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectPrivateSpaceUnlockActivity(PrivateSpaceUnlockActivity privateSpaceUnlockActivity) {
    }

    @Override
    public void injectProfileSetupActivity(ProfileSetupActivity profileSetupActivity) {
      injectProfileSetupActivity2(profileSetupActivity);
    }

    @Override
    public void injectProfileSetupPairedActivity(ProfileSetupPairedActivity profileSetupPairedActivity) {
    }

    @Override
    public void injectRequestConsentActivity(RequestConsentActivity requestConsentActivity) {
      injectRequestConsentActivity2(requestConsentActivity);
    }

    @Override
    public void injectSecretGalleryActivity(SecretGalleryActivity secretGalleryActivity) {
    }

    @Override
    public void injectSelectBondDeviceActivity(SelectBondDeviceActivity selectBondDeviceActivity) {
    }

    @Override
    public void injectSharedGalleryActivity(SharedGalleryActivity sharedGalleryActivity) {
      injectSharedGalleryActivity2(sharedGalleryActivity);
    }

    @Override
    public void injectTouchMeaningActivity(TouchMeaningActivity touchMeaningActivity) {
      injectTouchMeaningActivity2(touchMeaningActivity);
    }

    @Override
    public void injectTouchMeaningEditActivity(TouchMeaningEditActivity touchMeaningEditActivity) {
    }

    @Override
    public void injectTutorialsActivity(TutorialsActivity tutorialsActivity) {
    }

    @Override
    public void injectTutorialsV3Activity(TutorialsV3Activity tutorialsV3Activity) {
    }

    @Override
    public void injectTutorialsV3ReceiveReplyActivity(TutorialsV3ReceiveReplyActivity tutorialsV3ReceiveReplyActivity) {
    }

    @Override
    public void injectTutorialsV3SendTouchActivity(TutorialsV3SendTouchActivity tutorialsV3SendTouchActivity) {
    }

    @Override
    public void injectTutorialsV3TipsActivity(TutorialsV3TipsActivity tutorialsV3TipsActivity) {
    }

    @Override
    public void injectTutorialsV3TrainingActivity(TutorialsV3TrainingActivity tutorialsV3TrainingActivity) {
    }

    @Override
    public void injectTutorialsV3WakeUpActivity(TutorialsV3WakeUpActivity tutorialsV3WakeUpActivity) {
    }

    /**
     * New builder per call, for views attached directly to this activity rather than to a
     * fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * One instance per ViewModelCBuilder.build(). It owns 96 SwitchingProviders, one per view-model
   * class, and the saved-state handle they pass on. None of the providers caches, so each get()
   * constructs a new view model.
   */
  public static final class ViewModelCImpl extends HiltViewModelComponent {
    /**
     * Package-visible fields, each set once by initialize to initialize4 with the switch id listed
     * there. Field names do not always match the class they yield; the type argument and the key
     * string in getHiltViewModelMap show the real class.
     */
    Provider<com.quabenor.solvera.viewmodels.BaseNavigationViewModel> baseNavigationViewModelProvider;

    Provider<com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothConnectViewModel> bluetoothConnectViewModelProvider;

    Provider<com.quabenor.solvera.helpers.CameraCaptureViewModel> cameraCaptureViewModelProvider;

    /**
     * This provider yields ChangePasscodeViewModel, not the imported PasscodeViewModel used by the
     * setup-passcode provider. It is registered under ChangePasscodeViewModelKey.
     */
    Provider<com.quabenor.solvera.viewmodels.ChangePasscodeViewModel> changePasscodeViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ChatMessageViewModel> chatMessageViewModelProvider;

    Provider<com.quabenor.heart.ui.request.choose.viewmodels.ChooseHeartbeatViewModel> chooseHeartbeatViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ConnectInfoViewModel> connectInfoViewModelProvider;

    Provider<com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel> connectViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.DashboardActivityViewModel> dashboardActivityViewModelProvider;

    Provider<com.quabenor.heart.ui.dashboard.viewmodels.DashboardHeartbeatViewModel> dashboardHeartbeatViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.DashboardMessageViewModel> dashboardMessageViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.DashboardPartnerViewModel> dashboardPartnerViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.DashboardUserViewModel> dashboardUserViewModelProvider;

    Provider<com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel> dfuInfoViewModelProvider;

    /**
     * Named for progress but yields DfuViewModel from heartcommon.ui.dfu.viewmodels; id 14.
     */
    Provider<com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuViewModel> dfuProgressViewModelProvider;

    Provider<com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModel> dfuUpdateConfirmViewModelProvider;

    Provider<com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel> dfuUpdateViewModelProvider;

    Provider<com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel> editColorViewModelProvider;

    Provider<com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel> editNameViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.EditPartnerColorViewModel> editPartnerColorViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.EditPartnerIconViewModel> editPartnerIconViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.EncountersViewModel> encountersViewModelProvider;

    Provider<com.quabenor.heart.ui.recording.viewmodels.FinalPreviewHeartbeatViewModel> finalPreviewHeartbeatViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.GalleryViewModel> galleryViewModelProvider;

    /**
     * Yields BluetoothPairingViewModel despite the name; id 24, key
     * com.quabenor.heart.ui.dashboard.viewmodels.BluetoothPairingViewModel.
     */
    Provider<com.quabenor.heart.ui.dashboard.viewmodels.BluetoothPairingViewModel> goToBuyViewModelProvider;

    Provider<com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel> heartMainViewModelProvider;

    Provider<com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModel> heartbeatCountChooseViewModelProvider;

    /**
     * Yields EmailsViewModel, id 27, whose constructor takes no arguments.
     */
    Provider<com.quabenor.heart.ui.count.viewmodels.EmailsViewModel> heartbeatCountShareViewModelProvider;

    Provider<com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel> heartbeatCountViewModelProvider;

    Provider<com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatDetailViewModel> heartbeatDetailViewModelProvider;

    Provider<com.quabenor.heart.ui.library.viewmodels.HeartbeatsLibraryViewModel> heartbeatsLibraryViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.InvitationViewModel> invitationViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.KickoffViewModel> kickoffViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.LoginViewModel> loginViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.MyPeopleViewModel> myPeopleViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ParentalConsentViewModel> parentalConsentViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.PartnerOverlayViewModel> partnerOverlayViewModelProvider;

    Provider<com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModel> pendingLibraryViewModelProvider;

    /**
     * Yields WelcomeScreenViewModel, id 38, one of the six view models that take the saved-state
     * handle.
     */
    Provider<com.quabenor.solvera.viewmodels.WelcomeScreenViewModel> privateSpaceOobeViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel> privateSpaceSessionPartnerViewModelProvider;

    /**
     * PasscodeViewModel is the class imported from com.quabenor.solvera.viewmodels. This
     * provider is registered under PrivateSpaceSetupPasscodeViewModelKey.
     */
    Provider<PasscodeViewModel> privateSpaceSetupPasscodeViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.PrivateSpaceUnlockViewModel> privateSpaceUnlockViewModelProvider;

    /**
     * Yields TutorialIndicatorViewModel, id 42, built from BleBondClient alone.
     */
    Provider<com.quabenor.solvera.viewmodels.TutorialIndicatorViewModel> profileSetupBraceletOnViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ProfileSetupColorViewModel> profileSetupColorViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel> profileSetupPairedViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ProfileSetupVibrationViewModel> profileSetupVibrationViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ProfileSetupViewModel> profileSetupViewModelProvider;

    Provider<com.quabenor.heart.ui.receive.viewmodels.ReceivedHeartbeatViewModel> receivedHeartbeatViewModelProvider;

    /**
     * Yields RecordingColorViewModel, id 48, constructed with no arguments.
     */
    Provider<com.quabenor.heart.ui.recording.viewmodels.RecordingColorViewModel> recordingAssignColorViewModelProvider;

    Provider<com.quabenor.heart.ui.recording.viewmodels.RecordingMemoryHeartbeatViewModel> recordingMemoryHeartbeatViewModelProvider;

    Provider<com.quabenor.heart.ui.request.send.viewmodels.RequestHeartbeatViewModel> requestHeartbeatViewModelProvider;

    Provider<com.quabenor.heart.ui.request.received.viewmodels.RequestReceivedViewModel> requestReceivedViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ResetPasscodeErrorViewModel> resetPasscodeErrorViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ResetPasscodeViewModel> resetPasscodeViewModelProvider;

    Provider<com.quabenor.solvera.SendImageViewModel> sendImageViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.SettingsChangeUsernameViewModel> settingsChangeUsernameViewModelProvider;

    /**
     * Yields BondSettingsViewModel (id 56); the heart-side SettingsDeviceViewModel is the separate
     * field settingsDeviceViewModelProvider2 (id 57).
     */
    Provider<com.quabenor.solvera.viewmodels.BondSettingsViewModel> settingsDeviceViewModelProvider;

    Provider<com.quabenor.heart.ui.settings.viewmodels.SettingsDeviceViewModel> settingsDeviceViewModelProvider2;

    Provider<com.quabenor.solvera.viewmodels.SettingsListViewModel> settingsListViewModelProvider;

    Provider<com.quabenor.heart.ui.settings.viewmodels.SettingsOverviewViewModel> settingsOverviewViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.SettingsPartnerViewModel> settingsPartnerViewModelProvider;

    /**
     * Yields UserProfileColorViewModel, id 61.
     */
    Provider<com.quabenor.solvera.viewmodels.UserProfileColorViewModel> settingsUserProfileColorViewModelProvider;

    /**
     * Yields VibrationSettingsViewModel, id 62; the V3 in the field name is not part of the class
     * name.
     */
    Provider<com.quabenor.solvera.viewmodels.VibrationSettingsViewModel> settingsUserProfileVibrationV3ViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.SettingsUserProfileVibrationViewModel> settingsUserProfileVibrationViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.SettingsUserViewModel> settingsUserViewModelProvider;

    /**
     * Heart-side SettingsUserViewModel, id 65; the solvera one is settingsUserViewModelProvider,
     * id 64.
     */
    Provider<com.quabenor.heart.ui.settings.viewmodels.SettingsUserViewModel> settingsUserViewModelProvider2;

    Provider<com.quabenor.heart.ui.share.viewmodels.ShareHeartbeatViewModel> shareHeartbeatViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.SharePersonalDataViewModel> sharePersonalDataViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.SnackbarViewModel> snackbarViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TouchHistoryViewModel> touchHistoryViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TouchMeaningAddCustomViewModel> touchMeaningAddCustomViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TouchMeaningEditColorViewModel> touchMeaningEditColorViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TouchMeaningEditViewModel> touchMeaningEditViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TouchMeaningHistoryListViewModel> touchMeaningHistoryListViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TouchMeaningLibraryViewModel> touchMeaningLibraryViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TouchMeaningSelectColorViewModel> touchMeaningSelectColorViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TouchMeaningSelectViewModel> touchMeaningSelectViewModelProvider;

    Provider<com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialConnectHeartStep2ViewModel> tutorialConnectHeartStep2ViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TutorialMessageViewModel> tutorialMessageViewModelProvider;

    /**
     * Yields TutorialPairingViewModel (id 79); the solvera TutorialOverviewViewModel is
     * tutorialOverviewViewModelProvider2 (id 80).
     */
    Provider<com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialPairingViewModel> tutorialOverviewViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TutorialOverviewViewModel> tutorialOverviewViewModelProvider2;

    Provider<com.quabenor.solvera.viewmodels.TutorialSelectPartnerTryViewModel> tutorialSelectPartnerTryViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TutorialSendTouchTryViewModel> tutorialSendTouchTryViewModelProvider;

    /**
     * Yields BleControlViewModel, id 83.
     */
    Provider<com.quabenor.solvera.viewmodels.BleControlViewModel> tutorialV3WakeUpStartViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TutorialV3WakeUpTaskViewModel> tutorialV3WakeUpTaskViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TutorialWakeUpCompletedViewModel> tutorialWakeUpCompletedViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TutorialWakeUpIntroPage2ViewModel> tutorialWakeUpIntroPage2ViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.TutorialWakeUpStartViewModel> tutorialWakeUpStartViewModelProvider;

    /**
     * Yields TutorialModeViewModel, id 88.
     */
    Provider<com.quabenor.solvera.viewmodels.TutorialModeViewModel> tutorialsV3ActivityViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.UserOverlayViewModel> userOverlayViewModelProvider;

    Provider<com.quabenor.solvera.viewmodels.ValidateResetPasscodeViewModel> validateResetPasscodeViewModelProvider;

    Provider<com.quabenor.heart.ui.waiting.viewmodels.WaitingHeartbeatViewModel> waitingHeartbeatViewModelProvider;

    Provider<com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeUpViewModel> wakeUpViewModelProvider;

    Provider<com.quabenor.heart.ui.dashboard.viewmodels.WalkthroughViewModel> walkthroughPagerViewModelProvider;

    Provider<com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.Wear2ViewModel> wear2ViewModelProvider;

    Provider<com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearReadyViewModel> wearReadyViewModelProvider;

    /**
     * Self-reference handed to every SwitchingProvider so that switch cases can call
     * savedStateHandle(viewModelCImpl).
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The single handle that all six handle-taking view models of this component receive.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * All four initialize methods run before the constructor returns, so every provider field is
     * set before getHiltViewModelMap can read it; they only assign, so their relative order does
     * not matter. The lifecycle argument is passed into each of them.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);
      initialize4(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Lets the switching providers read the saved-state handle this component was built with.
     */
    public static SavedStateHandle savedStateHandle(ViewModelCImpl viewModelCImpl) {
      // Static accessor used from the switch cases; it returns the field as stored, which is the
      // non-null handle the builder checked.
      return viewModelCImpl.savedStateHandle;
    }


    // Each provider gets its own switch id, in the order the view models are listed.
    private void initialize(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // Worked example: id 0 means that baseNavigationViewModelProvider.get() runs case 0 of
      // SwitchingProvider.get, which builds a BaseNavigationViewModel from BondRepository and
      // SolveRaApplication.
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
     * Ids 25 to 49; the numbering continues without gaps from initialize, and initialize3 and
     * initialize4 carry it on to 95.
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
     * Ids 50 to 74.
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
     * Ids 75 to 95, the last being WearReadyViewModel. An id outside 0 to 95 would pass through
     * here and throw AssertionError only when its get() is called.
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
     * Empty: no view model of this component is created through an assisted factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    /**
     * Each call starts a new builder and returns a newly built map. Repeated calls therefore share
     * no map instance, only the provider objects held in the fields. Every key is the class name of
     * the view model its provider field creates.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // The 96 equals the number of builder.b calls below. Adding or removing a view model means
      // changing this count and the builder's capacity on the next line together.
      // The builder capacity repeats the same entry count of 96 as the line above.
      MapBuilder builder = MapBuilder.newMapBuilder(96);
      builder.put("com.quabenor.solvera.viewmodels.BaseNavigationViewModel", baseNavigationViewModelProvider);
      builder.put("com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothConnectViewModel", bluetoothConnectViewModelProvider);
      builder.put("com.quabenor.solvera.helpers.CameraCaptureViewModel", cameraCaptureViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ChangePasscodeViewModel", changePasscodeViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ChatMessageViewModel", chatMessageViewModelProvider);
      builder.put("com.quabenor.heart.ui.request.choose.viewmodels.ChooseHeartbeatViewModel", chooseHeartbeatViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ConnectInfoViewModel", connectInfoViewModelProvider);
      builder.put("com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel", connectViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.DashboardActivityViewModel", dashboardActivityViewModelProvider);
      builder.put("com.quabenor.heart.ui.dashboard.viewmodels.DashboardHeartbeatViewModel", dashboardHeartbeatViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.DashboardMessageViewModel", dashboardMessageViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.DashboardPartnerViewModel", dashboardPartnerViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.DashboardUserViewModel", dashboardUserViewModelProvider);
      builder.put("com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel", dfuInfoViewModelProvider);
      builder.put("com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuViewModel", dfuProgressViewModelProvider);
      builder.put("com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModel", dfuUpdateConfirmViewModelProvider);
      builder.put("com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel", dfuUpdateViewModelProvider);
      builder.put("com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel", editColorViewModelProvider);
      builder.put("com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel", editNameViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.EditPartnerColorViewModel", editPartnerColorViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.EditPartnerIconViewModel", editPartnerIconViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.EncountersViewModel", encountersViewModelProvider);
      builder.put("com.quabenor.heart.ui.recording.viewmodels.FinalPreviewHeartbeatViewModel", finalPreviewHeartbeatViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.GalleryViewModel", galleryViewModelProvider);
      // The key names BluetoothPairingViewModel while the field is goToBuyViewModelProvider; id 24
      // builds the named class.
      builder.put("com.quabenor.heart.ui.dashboard.viewmodels.BluetoothPairingViewModel", goToBuyViewModelProvider);
      builder.put("com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel", heartMainViewModelProvider);
      builder.put("com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModel", heartbeatCountChooseViewModelProvider);
      builder.put("com.quabenor.heart.ui.count.viewmodels.EmailsViewModel", heartbeatCountShareViewModelProvider);
      builder.put("com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel", heartbeatCountViewModelProvider);
      builder.put("com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatDetailViewModel", heartbeatDetailViewModelProvider);
      builder.put("com.quabenor.heart.ui.library.viewmodels.HeartbeatsLibraryViewModel", heartbeatsLibraryViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.InvitationViewModel", invitationViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.KickoffViewModel", kickoffViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.LoginViewModel", loginViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.MyPeopleViewModel", myPeopleViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ParentalConsentViewModel", parentalConsentViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.PartnerOverlayViewModel", partnerOverlayViewModelProvider);
      builder.put("com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModel", pendingLibraryViewModelProvider);
      // WelcomeScreenViewModel is served by privateSpaceOobeViewModelProvider, id 38, which passes
      // this component's saved-state handle and BondAppPrefs.
      builder.put("com.quabenor.solvera.viewmodels.WelcomeScreenViewModel", privateSpaceOobeViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel", privateSpaceSessionPartnerViewModelProvider);
      // Worked example: a lookup of com.quabenor.solvera.viewmodels.PasscodeViewModel returns
      // privateSpaceSetupPasscodeViewModelProvider, whose get() runs case 40 and fetches
      // PasscodeManager (singleton id 66). The first such fetch builds KeyStoreCipher (15),
      // PassCodeStore (14) and AesGcmCipher (13) before PasscodeManager itself.
      builder.put("com.quabenor.solvera.viewmodels.PasscodeViewModel", privateSpaceSetupPasscodeViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.PrivateSpaceUnlockViewModel", privateSpaceUnlockViewModelProvider);
      // TutorialIndicatorViewModel is served by profileSetupBraceletOnViewModelProvider, id 42.
      builder.put("com.quabenor.solvera.viewmodels.TutorialIndicatorViewModel", profileSetupBraceletOnViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ProfileSetupColorViewModel", profileSetupColorViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel", profileSetupPairedViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ProfileSetupVibrationViewModel", profileSetupVibrationViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ProfileSetupViewModel", profileSetupViewModelProvider);
      builder.put("com.quabenor.heart.ui.receive.viewmodels.ReceivedHeartbeatViewModel", receivedHeartbeatViewModelProvider);
      builder.put("com.quabenor.heart.ui.recording.viewmodels.RecordingColorViewModel", recordingAssignColorViewModelProvider);
      builder.put("com.quabenor.heart.ui.recording.viewmodels.RecordingMemoryHeartbeatViewModel", recordingMemoryHeartbeatViewModelProvider);
      builder.put("com.quabenor.heart.ui.request.send.viewmodels.RequestHeartbeatViewModel", requestHeartbeatViewModelProvider);
      builder.put("com.quabenor.heart.ui.request.received.viewmodels.RequestReceivedViewModel", requestReceivedViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ResetPasscodeErrorViewModel", resetPasscodeErrorViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ResetPasscodeViewModel", resetPasscodeViewModelProvider);
      builder.put("com.quabenor.solvera.SendImageViewModel", sendImageViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.SettingsChangeUsernameViewModel", settingsChangeUsernameViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.BondSettingsViewModel", settingsDeviceViewModelProvider);
      // This key shares its simple name with the solvera.viewmodels key on the line above but
      // lives in another package, so it is a separate entry with its own provider. Qualify it in
      // full, because an unqualified name here would resolve to the other class.
      builder.put("com.quabenor.heart.ui.settings.viewmodels.SettingsDeviceViewModel", settingsDeviceViewModelProvider2);
      builder.put("com.quabenor.solvera.viewmodels.SettingsListViewModel", settingsListViewModelProvider);
      builder.put("com.quabenor.heart.ui.settings.viewmodels.SettingsOverviewViewModel", settingsOverviewViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.SettingsPartnerViewModel", settingsPartnerViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.UserProfileColorViewModel", settingsUserProfileColorViewModelProvider);
      // VibrationSettingsViewModel is served by settingsUserProfileVibrationV3ViewModelProvider,
      // id 62.
      builder.put("com.quabenor.solvera.viewmodels.VibrationSettingsViewModel", settingsUserProfileVibrationV3ViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.SettingsUserProfileVibrationViewModel", settingsUserProfileVibrationViewModelProvider);
      // Two keys share the simple name SettingsUserViewModel: this one (solvera, id 64) and the
      // next (heart, id 65); only the package tells them apart.
      builder.put("com.quabenor.solvera.viewmodels.SettingsUserViewModel", settingsUserViewModelProvider);
      builder.put("com.quabenor.heart.ui.settings.viewmodels.SettingsUserViewModel", settingsUserViewModelProvider2);
      builder.put("com.quabenor.heart.ui.share.viewmodels.ShareHeartbeatViewModel", shareHeartbeatViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.SharePersonalDataViewModel", sharePersonalDataViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.SnackbarViewModel", snackbarViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TouchHistoryViewModel", touchHistoryViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningAddCustomViewModel", touchMeaningAddCustomViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningEditColorViewModel", touchMeaningEditColorViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningEditViewModel", touchMeaningEditViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningHistoryListViewModel", touchMeaningHistoryListViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningLibraryViewModel", touchMeaningLibraryViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningSelectColorViewModel", touchMeaningSelectColorViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TouchMeaningSelectViewModel", touchMeaningSelectViewModelProvider);
      builder.put("com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialConnectHeartStep2ViewModel", tutorialConnectHeartStep2ViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TutorialMessageViewModel", tutorialMessageViewModelProvider);
      // TutorialPairingViewModel is served by tutorialOverviewViewModelProvider (id 79); the next
      // key, TutorialOverviewViewModel, by tutorialOverviewViewModelProvider2 (id 80).
      builder.put("com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialPairingViewModel", tutorialOverviewViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TutorialOverviewViewModel", tutorialOverviewViewModelProvider2);
      builder.put("com.quabenor.solvera.viewmodels.TutorialSelectPartnerTryViewModel", tutorialSelectPartnerTryViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TutorialSendTouchTryViewModel", tutorialSendTouchTryViewModelProvider);
      // BleControlViewModel is served by tutorialV3WakeUpStartViewModelProvider, id 83.
      builder.put("com.quabenor.solvera.viewmodels.BleControlViewModel", tutorialV3WakeUpStartViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TutorialV3WakeUpTaskViewModel", tutorialV3WakeUpTaskViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TutorialWakeUpCompletedViewModel", tutorialWakeUpCompletedViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TutorialWakeUpIntroPage2ViewModel", tutorialWakeUpIntroPage2ViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.TutorialWakeUpStartViewModel", tutorialWakeUpStartViewModelProvider);
      // TutorialModeViewModel is served by tutorialsV3ActivityViewModelProvider, id 88.
      builder.put("com.quabenor.solvera.viewmodels.TutorialModeViewModel", tutorialsV3ActivityViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.UserOverlayViewModel", userOverlayViewModelProvider);
      builder.put("com.quabenor.solvera.viewmodels.ValidateResetPasscodeViewModel", validateResetPasscodeViewModelProvider);
      builder.put("com.quabenor.heart.ui.waiting.viewmodels.WaitingHeartbeatViewModel", waitingHeartbeatViewModelProvider);
      builder.put("com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeUpViewModel", wakeUpViewModelProvider);
      builder.put("com.quabenor.heart.ui.dashboard.viewmodels.WalkthroughViewModel", walkthroughPagerViewModelProvider);
      builder.put("com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.Wear2ViewModel", wear2ViewModelProvider);
      builder.put("com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearReadyViewModel", wearReadyViewModelProvider);
      // Raw Map from the builder; LazyClassKeyMap is the same wrapping getViewModelKeys applies to
      // its result.
      Map map = builder.build();
      return LazyClassKeyMap.of(map);
    }

    /**
     * SwitchingProvider implements the same Provider type as the provider fields, so an instance can
     * be stored in any of them. Its id field is the only value that differs between instances
     * created with the same three components.
     */
    /** Creates the view model that belongs to {@code id}. */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get(); each id from 0 to 95 has exactly one case and exactly one field
       * holding a provider with that id.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Nothing is cached at this level, so each call runs the constructor again; the singleton
        // arguments are the cached objects from singletonCImpl. The unchecked cast to T holds only
        // because each field's type argument matches the class its id builds.
        switch (id) {
          case 0:
            // BaseNavigationViewModel gets the SolveRaApplication from singleton id 73, not the
            // application from ApplicationContextModule that cases 7, 11, 16, 32 and 41 use.
            return (T) new com.quabenor.solvera.viewmodels.BaseNavigationViewModel(singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 1:
            // HeartBleRepository (singleton id 62) is the only argument here, as in cases 14, 24,
            // 77, 79, 92, 94 and 95; it is built from HeartAppProviderModule and the application.
            return (T) new com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothConnectViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 2:
            // Receives the same AesGcmCipher as ChatFragment and ChatPhotoSendActivity.
            return (T) new com.quabenor.solvera.helpers.CameraCaptureViewModel(singletonCImpl.provideLocalCipherProvider.get());
          case 3:
            // Cases 3, 19, 20, 38, 60 and 90 take a saved-state handle from viewModelCImpl rather
            // than from the singleton. What they receive therefore depends on which
            // ViewModelCImpl built this provider.
            return (T) new com.quabenor.solvera.viewmodels.ChangePasscodeViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.providePrivateSpaceHelperProvider.get());
          case 4:
            // Nine singleton arguments. A first call may build much of the graph: E2ECipher (id
            // 38) alone creates four new key-store objects, all over one CryptoStoreRepository.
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
            // No constructor arguments; cases 27 and 48 are the other two like this.
            return (T) new com.quabenor.solvera.viewmodels.ConnectInfoViewModel();
          case 7:
            // The last argument is the application from ApplicationContextModule, reached through
            // SingletonCImpl's static getter rather than a cached provider.
            return (T) new com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel(singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBluetoothLiveDataProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
          case 8:
            // Twelve arguments, the widest view-model constructor here.
            // AppRatePreferencesRepository (id 75) reaches no other view model, and
            // LocationStateLiveData (id 76) is shared only with case 13.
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
            // The first get() of HeartbeatItemRepository, if it has not happened yet, also builds
            // RequestRepository and UserRepository, which this case then fetches again from their
            // caches.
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
                singletonCImpl.provideBondAppPrefsProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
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
            // DfuZipFileFactory is called directly on each get(), not through a cached provider,
            // so each DfuUpdateViewModel receives the result of its own call.
            return (T) new com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBleConnectionCompatProvider.get(),
                DfuZipFileFactory.provideDfuZipFileProvider(SingletonCImpl.getBleProviderModule(singletonCImpl)));
          case 17:
            return (T) new com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 18:
            return (T) new com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 19:
            // Handle-taking case: this component's handle comes first, fetched through the static
            // accessor, then BondRepository and BleBondClient.
            return (T) new com.quabenor.solvera.viewmodels.EditPartnerColorViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get());
          case 20:
            return (T) new com.quabenor.solvera.viewmodels.EditPartnerIconViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl),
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
            // Application first, then UserRepository, ConnectivityLiveData, the parental-consent
            // repository and BleBondPrefs.
            return (T) new com.quabenor.solvera.viewmodels.KickoffViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideNetworkLiveDataProvider.get(),
                singletonCImpl.provideParentalConsentPreferencesRepositoryProvider.get(),
                singletonCImpl.provideBleBondPrefsProvider.get());
          case 33:
            // LoginViewModel is the one view model that receives EmailAuthRepository (id 78).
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
            return (T) new com.quabenor.solvera.viewmodels.WelcomeScreenViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.provideBondAppPrefsProvider.get());
          case 39:
            return (T) new com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel(singletonCImpl.provideBondRepositoryProvider.get(),
                singletonCImpl.provideChatMessageRepositoryProvider.get(),
                singletonCImpl.provideCryptoStoreRepositoryProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(),
                singletonCImpl.provideE2ECipherProvider.get());
          case 40:
            // Case 40 builds the imported PasscodeViewModel. Case 3 builds the separate
            // ChangePasscodeViewModel, which also takes a saved-state handle; the two ids must not be
            // swapped.
            return (T) new PasscodeViewModel(singletonCImpl.providePrivateSpaceHelperProvider.get());
          case 41:
            return (T) new com.quabenor.solvera.viewmodels.PrivateSpaceUnlockViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get(),
                singletonCImpl.providePrivateSpaceHelperProvider.get());
          case 42:
            // TutorialIndicatorViewModel is written with its simple name because it is imported;
            // the field holding this provider is named for a different screen.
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
            // No arguments, like cases 6 and 27.
            return (T) new com.quabenor.heart.ui.recording.viewmodels.RecordingColorViewModel();
          case 49:
            return (T) new com.quabenor.heart.ui.recording.viewmodels.RecordingMemoryHeartbeatViewModel(singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 50:
            return (T) new com.quabenor.heart.ui.request.send.viewmodels.RequestHeartbeatViewModel(singletonCImpl.provideRequestRepositoryProvider.get());
          case 51:
            return (T) new com.quabenor.heart.ui.request.received.viewmodels.RequestReceivedViewModel(singletonCImpl.provideRequestRepositoryProvider.get(),
                singletonCImpl.provideHeartbeatRepositoryProvider.get());
          case 52:
            return (T) new com.quabenor.solvera.viewmodels.ResetPasscodeErrorViewModel(singletonCImpl.provideUserRepositoryProvider.get());
          case 53:
            // This case and case 90 are the two users of PassCodeRepository (id 79), which is
            // built from BondApi alone.
            return (T) new com.quabenor.solvera.viewmodels.ResetPasscodeViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.providePassCodeRepositoryProvider.get());
          case 54:
            // SendImageViewModel lives in com.quabenor.solvera, the package of this class, so its
            // simple name needs no import.
            return (T) new SendImageViewModel(singletonCImpl.provideChatMessageRepositoryProvider.get(),
                singletonCImpl.provideBondAnalyticsProvider.get());
          case 55:
            return (T) new com.quabenor.solvera.viewmodels.SettingsChangeUsernameViewModel(singletonCImpl.provideUserRepositoryProvider.get());
          case 56:
            // Solvera-side settings view model; case 57 builds the heart-side
            // SettingsDeviceViewModel from other repositories.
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
            return (T) new com.quabenor.solvera.viewmodels.SettingsPartnerViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl),
                singletonCImpl.provideBondRepositoryProvider.get());
          case 61:
            return (T) new com.quabenor.solvera.viewmodels.UserProfileColorViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get());
          case 62:
            // Same two arguments as case 61, UserRepository and BleBondClient, but a different
            // class.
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
            // Combines three live sources: BluetoothLiveData (id 74), ConnectivityLiveData (id 77)
            // and BleBondClient.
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
            // Eight arguments, in an order that differs from cases 71 and 72; each constructor's
            // own parameter order must be followed.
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
            // Case 78 builds TutorialMessageViewModel and case 80 builds TutorialOverviewViewModel. These are
            // distinct classes with different constructor arguments.
            return (T) new TutorialMessageViewModel(singletonCImpl.provideTutorialMessageRepositoryProvider.get(),
                singletonCImpl.provideTutorialPreferencesRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get());
          case 79:
            return (T) new com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialPairingViewModel(singletonCImpl.provideHeartBleRepositoryProvider.get());
          case 80:
            // Same two argument types as cases 85 and 86: TutorialPreferencesRepository, then
            // SolveRaApplication.
            return (T) new TutorialOverviewViewModel(singletonCImpl.provideTutorialPreferencesRepositoryProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 81:
            return (T) new TutorialSelectPartnerTryViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get());
          case 82:
            return (T) new TutorialSendTouchTryViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get());
          case 83:
            // BleControlViewModel, stored in the field named for the V3 wake-up start screen.
            return (T) new BleControlViewModel(singletonCImpl.provideBleBondClientProvider.get());
          case 84:
            return (T) new TutorialV3WakeUpTaskViewModel(singletonCImpl.provideBleBondClientProvider.get());
          case 85:
            return (T) new TutorialWakeUpCompletedViewModel(singletonCImpl.provideTutorialPreferencesRepositoryProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 86:
            return (T) new TutorialWakeUpIntroPage2ViewModel(singletonCImpl.provideTutorialPreferencesRepositoryProvider.get(),
                singletonCImpl.provideSolveRaApplicationProvider.get());
          case 87:
            return (T) new TutorialWakeUpStartViewModel(singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.provideUserRepositoryProvider.get());
          case 88:
            // BleBondRepository comes before BleBondClient here, the reverse of the first two
            // arguments of case 87.
            return (T) new TutorialModeViewModel(singletonCImpl.provideBleBondRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get());
          case 89:
            return (T) new UserOverlayViewModel(singletonCImpl.provideUserRepositoryProvider.get(),
                singletonCImpl.provideUserDetailsRepositoryProvider.get(),
                singletonCImpl.provideBleBondClientProvider.get(),
                singletonCImpl.provideBondAppPrefsProvider.get());
          case 90:
            // Last of the six handle-taking cases; passes the handle and PassCodeRepository.
            return (T) new ValidateResetPasscodeViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl),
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
          default:
            // Reached only when a SwitchingProvider was created with an id outside 0 to 95; the id
            // becomes the error's detail.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The activity-retained component: it outlives configuration changes and is the parent of the
   * activity and view-model components.
   */
  public static final class ActivityRetainedCImpl extends com.quabenor.solvera.ActivityRetainedComponent {
    /**
     * The singleton is kept to pass to the activity builders and to this component's own
     * SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so getActivityRetainedLifecycle returns the same lifecycle object
     * for the whole life of this retained component.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      // The holder is passed to initialize and not stored in a field.
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(SavedStateHandleHolder savedStateHandleHolderParam) {
      provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New ActivityCBuilder per call; every activity component built from it shares this retained
      // component and its single lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists; any other id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The lifecycle factory takes no arguments; the DoubleCheck around this provider keeps
          // the first result.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The service component: one per service instance, holding only the singleton component.
   */
  public static final class ServiceCImpl extends ServiceComponent {
    /**
     * The singleton is the only parent a service component has.
     */
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The service argument is not stored; each inject method receives the service again.
     */
    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectBleBondService(BleBondService bleBondService) {
      injectBleBondService2(bleBondService);
    }

    @Override
    public void injectGeofenceTransitionsJobIntentService(
        GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService) {
      injectGeofenceTransitionsJobIntentService2(geofenceTransitionsJobIntentService);
    }

    @Override
    public void injectMessagingService(MessagingService messagingService) {
      injectMessagingService2(messagingService);
    }

    /**
     * Three values: NotificationHelper, BleBondPrefs, BleBondClient. BleBondClient (id 46) needs
     * BleConnectionCompat, BleBondPrefs and the coroutine scope, so when it is first built here it
     * reuses the prefs fetched on the line before.
     */
    private BleBondService injectBleBondService2(BleBondService instance) {
      BleBondServiceMembersInjector.injectNotificationHelper(instance, singletonCImpl.provideNotificationHelperProvider.get());
      BleBondServiceMembersInjector.injectBleBondPrefs(instance, singletonCImpl.provideBleBondPrefsProvider.get());
      BleBondServiceMembersInjector.injectBleBondClient(instance, singletonCImpl.provideBleBondClientProvider.get());
      return instance;
    }

    private GeofenceTransitionsJobIntentService injectGeofenceTransitionsJobIntentService2(
        GeofenceTransitionsJobIntentService instance) {
      // LocationSyncHelper, the same object DashboardActivity, the location receiver and the
      // application receive.
      GeofenceServiceMembersInjector.injectMLocationSyncHelper(instance, singletonCImpl.provideLocationSyncHelperProvider.get());
      return instance;
    }

    private MessagingService injectMessagingService2(MessagingService instance) {
      // BondRepository and ChatMessageRepository arrive as Lazy wrappers and are built only when
      // the service first calls get() on them; the other seven are fetched now, so any not yet
      // built are constructed during injection. All nine are the singleton instances.
      MessagingService_MembersInjector.injectBondRepository(instance, DoubleCheck.lazy(singletonCImpl.provideBondRepositoryProvider));
      MessagingService_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      MessagingService_MembersInjector.injectMessageRepository(instance, singletonCImpl.provideMessagesRepositoryProvider.get());
      MessagingService_MembersInjector.injectChatMessageRepository(instance, DoubleCheck.lazy(singletonCImpl.provideChatMessageRepositoryProvider));
      MessagingService_MembersInjector.injectParentalConsentPreferencesRepository(instance, singletonCImpl.provideParentalConsentPreferencesRepositoryProvider.get());
      MessagingService_MembersInjector.injectHeartbeatItemRepository(instance, singletonCImpl.provideHeartbeatRepositoryProvider.get());
      MessagingService_MembersInjector.injectRequestRepository(instance, singletonCImpl.provideRequestRepositoryProvider.get());
      MessagingService_MembersInjector.injectPartnerDetailsRepository(instance, singletonCImpl.providePartnerDetailsRepositoryProvider.get());
      MessagingService_MembersInjector.injectKlaviyoManager(instance, singletonCImpl.provideKlaviyoManagerProvider.get());
      return instance;
    }
  }

  /**
   * One instance per Builder.build(). It holds the five modules and 80 providers with ids 0 to 79:
   * 66 wrapped in DoubleCheck and the 14 worker factories in SingleCheck. Every other component
   * reaches shared objects through it.
   */
  public static final class SingletonCImpl extends ApplicationComponent {
    /**
     * Shared CoroutineScope (id 16) from AppModule; every binding here that takes a scope receives
     * this one.
     */
    Provider<CoroutineScope> provideCoroutineScopeProvider;

    /**
     * BondApi (id 2) is built on the Retrofit of id 3; HeartApi (id 23) uses the separate Retrofit
     * of id 24.
     */
    Provider<BondApi> provideApiServiceProvider;

    Provider<UserDao> provideUserDaoProvider;

    /**
     * AppDatabase (id 5) is the source of every DAO except SignalKeyDao, which comes from
     * CryptoDatabase.
     */
    Provider<AppDatabase> provideDbProvider;

    Provider<PartnerDao> providePartnerDaoProvider;

    Provider<TouchMeaningDao> provideTouchMeaningDaoProvider;

    Provider<SentMessageDao> provideSentMessageDaoProvider;

    Provider<ReceivedMessageDao> provideReceivedMessageDaoProvider;

    Provider<ChatMessageDao> provideChatMessageDaoProvider;

    /**
     * SignalKeyDao under the name CryptoStoreDao (id 11); it is read from CryptoDatabase (id 12),
     * not AppDatabase.
     */
    Provider<SignalKeyDao> provideCryptoStoreDaoProvider;

    /**
     * CryptoDatabase (id 12) is built with the application and AesGcmCipher, so the first crypto
     * DAO access also builds the local cipher chain.
     */
    Provider<CryptoDatabase> provideCryptoDbProvider;

    /**
     * AesGcmCipher under the name LocalCipher (id 13), built from PassCodeStore; also returned by
     * provideLocalCipher().
     */
    Provider<AesGcmCipher> provideLocalCipherProvider;

    /**
     * PassCodeStore under the name LocalCipherData (id 14), built from the application and
     * KeyStoreCipher.
     */
    Provider<PassCodeStore> provideLocalCipherDataProvider;

    /**
     * KeyStoreCipher under the name LegacyCipherUtils (id 15), built from the application alone;
     * it is the bottom of the cipher chain.
     */
    Provider<KeyStoreCipher> provideLegacyCipherUtilsProvider;

    Provider<BondAppPrefs> provideBondAppPrefsProvider;

    Provider<BleBondPrefs> provideBleBondPrefsProvider;

    Provider<E2ECipher> provideE2ECipherProvider;

    Provider<BondAnalytics> provideBondAnalyticsProvider;

    Provider<DareDataSendHelper> provideDareDataSendHelperProvider;

    Provider<DareDataApiService> provideDareDataApiServiceProvider;

    Provider<AnalyticsDevicesInfo> provideAnalyticsDeviceInfoProvider;

    Provider<HeartAnalytics> provideHeartAnalyticsProvider;

    Provider<CryptoStoreRepository> provideCryptoStoreRepositoryProvider;

    Provider<NotificationHelper> provideNotificationHelperProvider;

    /**
     * NotificationBus under the name BondServiceNotification (id 41), built from AppModule with no
     * other input.
     */
    Provider<NotificationBus> provideBondServiceNotificationProvider;

    /**
     * BondRepository (id 43) takes eleven inputs besides the module, among them UserRepository,
     * BondAnalytics and NotificationHelper.
     */
    Provider<BondRepository> provideBondRepositoryProvider;

    Provider<UserRepository> provideUserRepositoryProvider;

    Provider<UserDetailsRepository> provideUserDetailsRepositoryProvider;

    Provider<BleBondClient> provideBleBondClientProvider;

    Provider<BleConnectionCompat> provideBleConnectionCompatProvider;

    Provider<UserInfoHelper> provideUserInfoHelperProvider;

    Provider<LocationSyncHelper> provideLocationSyncHelperProvider;

    Provider<TutorialMessagesRepository> provideTutorialMessageRepositoryProvider;

    Provider<MessagesRepository> provideMessagesRepositoryProvider;

    /**
     * MessageDao under the name AllMessagesDao (id 53), read from AppDatabase and used only by
     * MessagesRepository.
     */
    Provider<MessageDao> provideAllMessagesDaoProvider;

    Provider<MeaningRecommendationDao> provideTouchMeaningRecommendationDaoProvider;

    Provider<TouchMeaningRepository> provideTouchMeaningRepositoryProvider;

    Provider<ChatMessageRepository> provideChatMessageRepositoryProvider;

    Provider<PairingRequestDao> provideRequestDaoProvider;

    /**
     * Two Retrofit fields of the same type: this one (id 24) feeds HeartApi only.
     */
    Provider<Retrofit> provideRetrofitHeartProvider;

    /**
     * This Retrofit (id 3) feeds BondApi only.
     */
    Provider<Retrofit> provideRetrofitProvider;

    Provider<HeartApi> provideApiServiceHeartProvider;

    /**
     * HeartStateManager under the name HeartAppPrefs (id 33), from HeartAppProviderModule and the
     * application.
     */
    Provider<HeartStateManager> provideHeartAppPrefsProvider;

    Provider<HeartbeatItemRepository> provideHeartbeatRepositoryProvider;

    /**
     * DeviceRecordDao under the name HeartbeatDao (id 22), read from AppDatabase.
     */
    Provider<DeviceRecordDao> provideHeartbeatDaoProvider;

    Provider<RequestRepository> provideRequestRepositoryProvider;

    /**
     * PhoneNumberBondIdMigration (id 1) takes eleven inputs besides the module and is handed to
     * BondIdMigrationWorker and to the application.
     */
    Provider<PhoneNumberBondIdMigration> providePhoneNumberBondIdMigrationProvider;

    Provider<BondColorMapper> colorMapperProvider;
    Provider<HeartColorMapper> heartColorHelperProvider;
    Provider<LocationStateLiveData> locationLiveDataProvider;
    Provider<AppRatePreferencesRepository> provideAppRatePreferencesRepositoryProvider;
    Provider<BleBondRepository> provideBleBondRepositoryProvider;
    Provider<BluetoothLiveData> provideBluetoothLiveDataProvider;
    /**
     * SolveRaApplication as returned by SolveRaApplicationFactory from the application (id 73);
     * view models receive it from here, and no singleton binding reads it.
     */
    Provider<SolveRaApplication> provideSolveRaApplicationProvider;
    Provider<EmailAuthRepository> provideEmailAuthRepositoryProvider;
    Provider<HeartBleRepository> provideHeartBleRepositoryProvider;
    Provider<KlaviyoManager> provideKlaviyoManagerProvider;
    Provider<ConnectivityLiveData> provideNetworkLiveDataProvider;
    Provider<OobeUserRepository> provideOobeUserRepositoryProvider;
    Provider<ParentalConsentPreferencesRepository> provideParentalConsentPreferencesRepositoryProvider;
    Provider<PartnerDetailsRepository> providePartnerDetailsRepositoryProvider;
    Provider<PassCodeRepository> providePassCodeRepositoryProvider;
    /**
     * PasscodeManager under the name PrivateSpaceHelper (id 66), built from AesGcmCipher alone.
     */
    Provider<PasscodeManager> providePrivateSpaceHelperProvider;
    /**
     * HeartSurveyHelper under the name SurveyHelper (id 72); TemperatureFormatter on the next line
     * sits under the name TemperatureHelper (id 69).
     */
    Provider<HeartSurveyHelper> provideSurveyHelperProvider;
    Provider<TemperatureFormatter> provideTemperatureHelperProvider;
    Provider<TutorialPreferencesRepository> provideTutorialPreferencesRepositoryProvider;
    /**
     * Fourteen worker-factory fields; the seven in this block use imported types and the seven
     * below use qualified names, with no difference in behaviour. Each holds a SingleCheck wrapper
     * whose factory reads singleton providers when create() runs.
     */
    Provider<SharingFlagWorker_AssistedFactory> sharingFlagWorker_AssistedFactoryProvider;
    Provider<TokenUpdateWorker_AssistedFactory> tokenUpdateWorker_AssistedFactoryProvider;
    Provider<TouchMessagesAckWorker_AssistedFactory> touchMessagesAckWorker_AssistedFactoryProvider;
    Provider<UserLocationUpdateWorker_AssistedFactory> userLocationUpdateWorker_AssistedFactoryProvider;
    Provider<UserSettingsWorker_AssistedFactory> userSettingsWorker_AssistedFactoryProvider;
    Provider<UserUpdateWorker_AssistedFactory> userUpdateWorker_AssistedFactoryProvider;
    Provider<UserWeatherUpdateWorker_AssistedFactory> userWeatherUpdateWorker_AssistedFactoryProvider;
    Provider<com.quabenor.solvera.services.workers.BondIdMigrationWorker_AssistedFactory> bondIdMigrationWorker_AssistedFactoryProvider;
    Provider<com.quabenor.solvera.services.workers.DfuLogFilesUploadWorker_AssistedFactory> dfuLogFilesUploadWorker_AssistedFactoryProvider;
    Provider<com.quabenor.solvera.services.workers.FullSyncWorker_AssistedFactory> fullSyncWorker_AssistedFactoryProvider;
    Provider<com.quabenor.heart.worker.HeartbeatNetworkSyncWorker_AssistedFactory> heartbeatNetworkSyncWorker_AssistedFactoryProvider;
    Provider<com.quabenor.solvera.services.workers.LogFilesUploadWorker_AssistedFactory> logFilesUploadWorker_AssistedFactoryProvider;
    Provider<com.quabenor.solvera.services.workers.PrivateSpaceMessagesDeleteWorker_AssistedFactory> privateSpaceMessagesDeleteWorker_AssistedFactoryProvider;
    Provider<com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker_AssistedFactory> privateSpaceMessagesSyncWorker_AssistedFactoryProvider;
    /**
     * Self-reference passed to every SwitchingProvider created in the initialize methods.
     */
    private final SingletonCImpl singletonCImpl = this;
    /**
     * The five modules, stored once and read by the switch cases through the static getters below.
     */
    private final app.di.AppModule appProviderModule;
    private final ApplicationContextModule applicationContextModule;
    private final app.di.RetrofitModule networkModule;
    private final app.di.HeartAppProviderModule heartAppProviderModule;
    private final app.di.DfuZipModule bleProviderModule;

    /**
     * The fields are assigned in a different order from the parameters, which has no effect. The
     * four initialize calls only assign providers, so no dependency is built while the constructor
     * runs.
     */
    public SingletonCImpl(app.di.AppModule appProviderModule, ApplicationContextModule applicationContextModule, app.di.DfuZipModule bleProviderModule,
        app.di.HeartAppProviderModule heartAppProviderModule, app.di.RetrofitModule networkModule) {
      this.appProviderModule = appProviderModule;
      this.applicationContextModule = applicationContextModule;
      this.networkModule = networkModule;
      this.heartAppProviderModule = heartAppProviderModule;
      this.bleProviderModule = bleProviderModule;
      initialize(appProviderModule, applicationContextModule, bleProviderModule, heartAppProviderModule,
          networkModule);
      initialize2(appProviderModule, applicationContextModule, bleProviderModule, heartAppProviderModule,
          networkModule);
      initialize3(appProviderModule, applicationContextModule, bleProviderModule, heartAppProviderModule,
          networkModule);
      initialize4(appProviderModule, applicationContextModule, bleProviderModule, heartAppProviderModule,
          networkModule);
    }

    /**
     * These static getters let the singleton switch cases and the view-model cases reach the
     * modules; getAppProviderModule serves most singleton cases.
     */
    public static app.di.AppModule getAppProviderModule(SingletonCImpl singletonC) {
      return singletonC.appProviderModule;
    }

    public static ApplicationContextModule getApplicationContextModule(SingletonCImpl singletonC) {
      return singletonC.applicationContextModule;
    }

    /**
     * Read only by view-model id 16.
     */
    public static app.di.DfuZipModule getBleProviderModule(SingletonCImpl singletonC) {
      return singletonC.bleProviderModule;
    }

    public static app.di.HeartAppProviderModule getHeartAppProviderModule(SingletonCImpl singletonC) {
      return singletonC.heartAppProviderModule;
    }

    public static app.di.RetrofitModule getNetworkModule(SingletonCImpl singletonC) {
      return singletonC.networkModule;
    }

    /**
     * Assigns ids 0 to 28 except 20, 21, 25 and 27, which initialize2 assigns. No provider's get()
     * runs during these methods, so assignment order is free as long as all four methods finish
     * before the first get().
     */
    private void initialize(app.di.AppModule appProviderModule, ApplicationContextModule applicationContextModule, app.di.DfuZipModule bleProviderModule,
        app.di.HeartAppProviderModule heartAppProviderModule, app.di.RetrofitModule networkModule) {
      // Assignments largely come in pairs with a dependency just before the binding that uses it:
      // Retrofit (3) before BondApi (2), AppDatabase (5) before UserDao (4).
      provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      provideDbProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      provideUserDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      providePartnerDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      provideTouchMeaningDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      provideSentMessageDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      provideReceivedMessageDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      provideChatMessageDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      // Cipher chain assigned bottom-up: KeyStoreCipher (15), PassCodeStore (14), AesGcmCipher
      // (13), CryptoDatabase (12), then SignalKeyDao (11), the order in which a first get() of
      // SignalKeyDao finishes building them.
      provideLegacyCipherUtilsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      provideLocalCipherDataProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      provideLocalCipherProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      provideCryptoDbProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      provideCryptoStoreDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      provideCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      provideBondAppPrefsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      // PhoneNumberBondIdMigration (id 1) is assigned after every provider it reads and just
      // before the worker factory (id 0) whose create() fetches it.
      providePhoneNumberBondIdMigrationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      // Assisted worker factories are wrapped with SingleCheck, while the other bindings use
      // DoubleCheck. Keep this split when adding workers.
      bondIdMigrationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      dfuLogFilesUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      fullSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      provideHeartbeatDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      provideRetrofitHeartProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      provideApiServiceHeartProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      provideRequestDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
      // BleBondPrefs (id 28) is assigned here although UserRepository (id 27), which reads it, is
      // assigned in initialize2; both exist before any get() runs.
      provideBleBondPrefsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 28));
    }

    private void initialize2(app.di.AppModule appProviderModule, ApplicationContextModule applicationContextModule, app.di.DfuZipModule bleProviderModule,
        app.di.HeartAppProviderModule heartAppProviderModule, app.di.RetrofitModule networkModule) {
      // UserRepository (27), then RequestRepository (25), which reads it; HeartbeatItemRepository
      // (21) follows once its analytics and preferences inputs are assigned.
      provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 27));
      provideRequestRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 25));
      provideDareDataApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 31));
      provideDareDataSendHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
      provideAnalyticsDeviceInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 32));
      // HeartAnalytics (29) after its two inputs, DareDataSendHelper (30) and AnalyticsDevicesInfo
      // (32).
      provideHeartAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
      provideHeartAppPrefsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 33));
      provideHeartbeatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      // Worker factory for HeartbeatNetworkSyncWorker (id 20), assigned right after the repository
      // (id 21) its create() fetches.
      heartbeatNetworkSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      logFilesUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 34));
      provideBondAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
      provideCryptoStoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 39));
      provideE2ECipherProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 38));
      provideNotificationHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 40));
      provideBondServiceNotificationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
      provideChatMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 36));
      privateSpaceMessagesDeleteWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 35));
      provideBondRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
      privateSpaceMessagesSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
      provideBleConnectionCompatProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 47));
      // BleBondClient (46) after BleConnectionCompat (47), which it reads.
      provideBleBondClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 46));
      provideUserInfoHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 48));
      // Placeholder provider that breaks the dependency cycle; its delegate is set below.
      this.provideUserDetailsRepositoryProvider = new DelegateFactory<>();
      // LocationSyncHelper (49) reads provideUserDetailsRepositoryProvider when built; at this
      // point that field already holds the DelegateFactory, and the delegate is attached three
      // lines later.
      provideLocationSyncHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 49));
      // This local variable hides the field and points to the same DelegateFactory placeholder. The
      // delegate below is set because of the assignment above.
      Provider<UserDetailsRepository> provideUserDetailsRepositoryProvider = this.provideUserDetailsRepositoryProvider;
      // The real UserDetailsRepository provider (id 45), cached by DoubleCheck. Its case wraps
      // UserInfoHelper and LocationSyncHelper in DoubleCheck.lazy, so building it does not build
      // LocationSyncHelper, which is how the cycle between ids 45 and 49 ends.
      Provider userDetailsRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 45));
      // From now on get() on the DelegateFactory forwards to the DoubleCheck provider above;
      // before this call such a get() would throw IllegalStateException, and setDelegate itself
      // throws if a delegate was already set.
      DelegateFactory.setDelegate(provideUserDetailsRepositoryProvider, userDetailsRepository);
    }

    /**
     * The module parameters are not read here; each field is bound only to a numeric id. An id
     * must stay unique and must belong to the type the field declares, because the id alone
     * decides what the provider yields. Two wrappings appear: worker factories go through
     * SingleCheck and the other bindings through DoubleCheck. A new field should use the same
     * wrapping as its neighbours of the same kind.
     */
    private void initialize3(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam, DfuZipModule dfuZipModuleParam,
        HeartAppProviderModule heartAppProviderModuleParam, RetrofitModule retrofitModuleParam) {
      // SharingFlagWorker factory (id 44); its create() fetches UserDetailsRepository through the
      // DelegateFactory field.
      sharingFlagWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 44));
      tokenUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 50));
      // MessageDao (53) before MessagesRepository (52), which reads it; the TouchMessagesAckWorker
      // factory (51) that fetches the repository follows.
      provideAllMessagesDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 53));
      provideMessagesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 52));
      touchMessagesAckWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 51));
      userLocationUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 54));
      userSettingsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 55));
      userUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 56));
      userWeatherUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 57));
      // MeaningRecommendationDao (59) before TouchMeaningRepository (58), which reads it.
      provideTouchMeaningRecommendationDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 59));
      provideTouchMeaningRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 58));
      provideOobeUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 60));
      provideParentalConsentPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 61));
      provideHeartBleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 62));
      providePartnerDetailsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 63));
      provideTutorialMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 65));
      // BleBondRepository (id 64) after TutorialMessagesRepository (id 65); it takes fifteen
      // inputs besides the module, so its first get() constructs most of the graph.
      provideBleBondRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 64));
      providePrivateSpaceHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 66));
      provideKlaviyoManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 67));
      // The colour mappers (68, 71) and LocationStateLiveData (76) are cached like the rest, so
      // every fragment and view model shares one BondColorMapper and one HeartColorMapper.
      colorMapperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 68));
      provideTemperatureHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 69));
      provideTutorialPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 70));
      heartColorHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 71));
      provideSurveyHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 72));
      // SolveRaApplication (73) goes last in this block; only view models read it.
      provideSolveRaApplicationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 73));
    }

    private void initialize4(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam, DfuZipModule dfuZipModuleParam,
        HeartAppProviderModule heartAppProviderModuleParam, RetrofitModule retrofitModuleParam) {
      // None of ids 74 to 79 is read by another singleton binding; only view models receive them.
      provideBluetoothLiveDataProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 74));
      provideAppRatePreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 75));
      locationLiveDataProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 76));
      provideNetworkLiveDataProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 77));
      provideEmailAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 78));
      providePassCodeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 79));
    }

    /**
     * Bindings read with get() are resolved right here, in the order of these statements. The
     * ones passed through DoubleCheck.lazy are not resolved by this method. The same application
     * object that came in is returned.
     */
    private SolveRaApplication injectSolveRaApplication2(SolveRaApplication application) {
      // Worked trace: this first get() builds UserRepository (27), which builds UserDao through
      // AppDatabase (5, 4), BleBondPrefs (28), BondApi on its Retrofit (3, 2) and HeartApi on the
      // heart Retrofit (24, 23). BondRepository on the next line then reuses UserRepository,
      // BondApi and the cached DAOs.
      SolveRaApplication_MembersInjector.injectUserRepository(application, provideUserRepositoryProvider.get());
      SolveRaApplication_MembersInjector.injectBondRepository(application, provideBondRepositoryProvider.get());
      // Lazy argument, but BleBondRepository, fetched eagerly further down, needs
      // MessagesRepository, so it is built before this method returns anyway.
      SolveRaApplication_MembersInjector.injectMessageRepository(application,
          DoubleCheck.lazy(provideMessagesRepositoryProvider));
      SolveRaApplication_MembersInjector.injectTouchMeaningRepository(application,
          provideTouchMeaningRepositoryProvider.get());
      SolveRaApplication_MembersInjector.injectChatMessageRepository(application,
          provideChatMessageRepositoryProvider.get());
      // Also lazy, yet ChatMessageRepository, fetched eagerly on the line above, already reads
      // CryptoStoreRepository (id 39), so it exists by this point.
      SolveRaApplication_MembersInjector.injectCryptoStoreRepository(application,
          DoubleCheck.lazy(provideCryptoStoreRepositoryProvider));
      SolveRaApplication_MembersInjector.injectOobeUserRepository(application, provideOobeUserRepositoryProvider.get());
      SolveRaApplication_MembersInjector.injectParentalConsentPreferencesRepository(application,
          provideParentalConsentPreferencesRepositoryProvider.get());
      // No eager binding in this method needs HeartBleRepository, so it stays unbuilt here until
      // the Lazy is first used.
      SolveRaApplication_MembersInjector.injectHeartBleRepository(application,
          DoubleCheck.lazy(provideHeartBleRepositoryProvider));
      SolveRaApplication_MembersInjector.injectHeartbeatItemRepository(application, provideHeartbeatRepositoryProvider.get());
      SolveRaApplication_MembersInjector.injectPartnerDetailsRepository(application,
          providePartnerDetailsRepositoryProvider.get());
      SolveRaApplication_MembersInjector.injectBondBleRepository(application, provideBleBondRepositoryProvider.get());
      // Both analytics objects were already built by the eager BondRepository and
      // HeartbeatItemRepository fetches above, so these Lazy wrappers return existing objects.
      SolveRaApplication_MembersInjector.injectBondAnalytics(application, DoubleCheck.lazy(provideBondAnalyticsProvider));
      SolveRaApplication_MembersInjector.injectHeartAnalytics(application, DoubleCheck.lazy(provideHeartAnalyticsProvider));
      SolveRaApplication_MembersInjector.injectDareDataSendHelper(application,
          DoubleCheck.lazy(provideDareDataSendHelperProvider));
      // The UserDetailsRepository this helper needs was already built during the BleBondRepository
      // fetch above, through the DelegateFactory.
      SolveRaApplication_MembersInjector.injectLocationSyncHelper(application, provideLocationSyncHelperProvider.get());
      SolveRaApplication_MembersInjector.injectUserInfoHelper(application, provideUserInfoHelperProvider.get());
      SolveRaApplication_MembersInjector.injectMNotificationHelper(application, provideNotificationHelperProvider.get());
      // AesGcmCipher and E2ECipher were already built by ChatMessageRepository above, so both Lazy
      // wrappers return existing objects.
      SolveRaApplication_MembersInjector.injectLocalCipher(application, DoubleCheck.lazy(provideLocalCipherProvider));
      SolveRaApplication_MembersInjector.injectE2eCipher(application, DoubleCheck.lazy(provideE2ECipherProvider));
      SolveRaApplication_MembersInjector.injectPrivateSpaceHelper(application, providePrivateSpaceHelperProvider.get());
      // AppDatabase was built on the first line of this method, through UserRepository's DAO.
      SolveRaApplication_MembersInjector.injectDatabase(application, provideDbProvider.get());
      SolveRaApplication_MembersInjector.injectBondAppPrefs(application, DoubleCheck.lazy(provideBondAppPrefsProvider));
      SolveRaApplication_MembersInjector.injectKlaviyoManager(application, DoubleCheck.lazy(provideKlaviyoManagerProvider));
      SolveRaApplication_MembersInjector.injectPhoneNumberBondIdMigration(application,
          providePhoneNumberBondIdMigrationProvider.get());
      // Last eager fetch: BleBondPrefs, already built by UserRepository at the start of the
      // method.
      SolveRaApplication_MembersInjector.injectBleBondPrefs(application, provideBleBondPrefsProvider.get());
      return application;
    }

    /**
     * Injects the LocationSyncHelper singleton; the receiver is returned, and
     * injectLocationUpdatesBroadcastReceiver does not use the result.
     */
    private LocationUpdatesBroadcastReceiver injectLocationUpdatesBroadcastReceiver2(LocationUpdatesBroadcastReceiver receiver) {
      LocationUpdatesMembersInjector.injectLocationSyncHelper(receiver,
          provideLocationSyncHelperProvider.get());
      return receiver;
    }

    /**
     * Returns an empty set on every call; no value for this flag is contributed here.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public void injectSolveRaApplication(SolveRaApplication application) {
      // Delegates to injectSolveRaApplication2; calling it twice assigns the same singleton
      // objects again.
      injectSolveRaApplication2(application);
    }

    @Override
    public void injectLocationUpdatesBroadcastReceiver(LocationUpdatesBroadcastReceiver receiver) {
      injectLocationUpdatesBroadcastReceiver2(receiver);
    }

    /**
     * Keys are worker class names, 14 in all, each paired with one SingleCheck factory field; a
     * worker class with no entry here has no factory in this map.
     */
    public Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // Capacity 14 equals the number of put calls below.
      MapBuilder builder = MapBuilder.newMapBuilder(14);
      builder.put("com.quabenor.solvera.services.workers.BondIdMigrationWorker",
          bondIdMigrationWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.DfuLogFilesUploadWorker",
          dfuLogFilesUploadWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.FullSyncWorker", fullSyncWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.heart.worker.HeartbeatNetworkSyncWorker",
          heartbeatNetworkSyncWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.LogFilesUploadWorker",
          logFilesUploadWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.PrivateSpaceMessagesDeleteWorker",
          privateSpaceMessagesDeleteWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker",
          privateSpaceMessagesSyncWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.SharingFlagWorker",
          sharingFlagWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.TokenUpdateWorker",
          tokenUpdateWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.TouchMessagesAckWorker",
          touchMessagesAckWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.UserLocationUpdateWorker",
          userLocationUpdateWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.UserSettingsWorker",
          userSettingsWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.UserUpdateWorker", userUpdateWorker_AssistedFactoryProvider);
      builder.put("com.quabenor.solvera.services.workers.UserWeatherUpdateWorker",
          userWeatherUpdateWorker_AssistedFactoryProvider);
      // A new map on each call; workerFactory calls this method every time it runs.
      return builder.build();
    }

    /**
     * Not cached: each call creates a new store over the singleton CryptoStoreRepository.
     * E2ECipher (id 38) is the caller here, and because its provider caches, these stores are made
     * only when that case runs.
     */
    public PrivateSpaceIdentityKeyStore privateSpaceIdentityKeyStore() {
      return new PrivateSpaceIdentityKeyStore(provideCryptoStoreRepositoryProvider.get(),
          provideBondAppPrefsProvider.get());
    }

    /**
     * Same pattern as the identity store, without BondAppPrefs.
     */
    public PrivateSpacePreKeyStore privateSpacePreKeyStore() {
      return new PrivateSpacePreKeyStore(provideCryptoStoreRepositoryProvider.get());
    }

    public PrivateSpaceSessionStore privateSpaceSessionStore() {
      return new PrivateSpaceSessionStore(provideCryptoStoreRepositoryProvider.get());
    }

    public PrivateSpaceSignedPreKeyStore privateSpaceSignedPreKeyStore() {
      return new PrivateSpaceSignedPreKeyStore(provideCryptoStoreRepositoryProvider.get());
    }

    /**
     * These four accessors return the cached singletons, the same objects the providers give
     * injected classes.
     */
    @Override
    public AesGcmCipher provideLocalCipher() {
      return provideLocalCipherProvider.get();
    }

    @Override
    public BondAnalytics bondAnalytics() {
      return provideBondAnalyticsProvider.get();
    }

    @Override
    public BondRepository bondRepository() {
      return provideBondRepositoryProvider.get();
    }

    @Override
    public ChatMessageRepository chatMessageRepository() {
      return provideChatMessageRepositoryProvider.get();
    }

    /**
     * New ActivityRetainedCBuilder per call, always over this singleton.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * The 0 selects the public ServiceCBuilder constructor and carries no value.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl, 0);
    }

    /**
     * Each call builds a new 14-entry map and a new HiltWorkerFactory over it; the assisted
     * factories inside are the cached SingleCheck objects.
     */
    @Override
    public HiltWorkerFactory workerFactory() {
      Map map = mapOfStringAndProviderOfWorkerAssistedFactoryOf();
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
    }

    /**
     * Empty: the receiver gets nothing from this component.
     */
    @Override
    public void injectGooglePlayServicesDataClearedReceiver(GooglePlayServicesDataClearedReceiver receiver) {}

    /**
     * Provider that resolves a binding of the singleton component by its numeric id.
     */
    // Builds each singleton dependency on demand, selected by its provider id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The id picks one case; cases read sibling providers through singletonCImpl, so each input
       * resolves through its own cache.
       */
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Lets the anonymous worker factories, whose create() runs later, reach the singleton
       * through the enclosing provider instance.
       */
      public static SingletonCImpl getSingletonCImpl(SwitchingProvider provider) {
        return provider.singletonCImpl;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Unchecked cast: each case must return the type declared by the field that holds this id,
        // since nothing checks it until the caller uses the value.
        switch (id) {
          case 0: // com.quabenor.solvera.services.workers.BondIdMigrationWorker_AssistedFactory
          // Returns a new factory object; the SingleCheck around this provider keeps the first
          // one. create() fetches PhoneNumberBondIdMigration when a worker is created, not when
          // the factory is built.
          return (T) new BondIdMigrationWorker_AssistedFactory() {
            @Override
            public BondIdMigrationWorker create(Context context, WorkerParameters parameters) {
              return new BondIdMigrationWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).providePhoneNumberBondIdMigrationProvider.get());
            }
          };

          case 1: // com.quabenor.solvera.helpers.PhoneNumberBondIdMigration
          // Eleven inputs besides the module, all fetched now. The DAOs come from AppDatabase
          // except SignalKeyDao, whose first fetch builds CryptoDatabase and the cipher chain 15,
          // 14, 13.
          return (T) PhoneNumberBondIdMigrationFactory.providePhoneNumberBondIdMigration(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideTouchMeaningDaoProvider.get(), singletonCImpl.provideSentMessageDaoProvider.get(), singletonCImpl.provideReceivedMessageDaoProvider.get(), singletonCImpl.provideChatMessageDaoProvider.get(), singletonCImpl.provideCryptoStoreDaoProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get());

          case 2: // com.quabenor.bondnetwork.BondApi
          // Worked example: the first provideApiServiceProvider.get() reaches here, fetches
          // Retrofit (id 3) from RetrofitFactory and builds BondApi on it; DoubleCheck keeps both,
          // so every later call returns the same BondApi.
          return (T) BondApiServiceFactory.provideApiService(getNetworkModule(singletonCImpl), singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit
          // Built from RetrofitModule alone; id 24 is a second Retrofit from RetrofitHeartFactory.
          return (T) RetrofitFactory.provideRetrofit(getNetworkModule(singletonCImpl));

          case 4: // com.quabenor.solvera.database.UserDao
          // UserDao and the other AppDatabase DAOs all read the one cached AppDatabase (id 5).
          return (T) UserDaoFactory.provideUserDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 5: // com.quabenor.solvera.database.AppDatabase
          // The application comes from ApplicationContextModule through its factory, the way most
          // cases here obtain it.
          return (T) DbFactory.provideDb(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 6: // com.quabenor.solvera.database.PartnerDao
          return (T) PartnerDaoFactory.providePartnerDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 7: // com.quabenor.solvera.database.TouchMeaningDao
          return (T) TouchMeaningDaoFactory.provideTouchMeaningDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 8: // com.quabenor.solvera.database.SentMessageDao
          return (T) SentMessageDaoFactory.provideSentMessageDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 9: // com.quabenor.solvera.database.ReceivedMessageDao
          return (T) ReceivedMessageDaoFactory.provideReceivedMessageDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 10: // com.quabenor.solvera.database.ChatMessageDao
          return (T) ChatMessageDaoFactory.provideChatMessageDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 11: // com.quabenor.solvera.database.SignalKeyDao
          // Reads CryptoDatabase, so its first get() builds ids 12, 13, 14 and 15 in turn.
          return (T) CryptoStoreDaoFactory.provideCryptoStoreDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideCryptoDbProvider.get());

          case 12: // com.quabenor.solvera.database.CryptoDatabase
          // The cipher argument ties this database to AesGcmCipher (id 13).
          return (T) CryptoDbFactory.provideCryptoDb(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideLocalCipherProvider.get());

          case 13: // com.quabenor.solvera.crypto.AesGcmCipher
          // AesGcmCipher depends only on PassCodeStore.
          return (T) LocalCipherFactory.provideLocalCipher(getAppProviderModule(singletonCImpl), singletonCImpl.provideLocalCipherDataProvider.get());

          case 14: // com.quabenor.solvera.crypto.PassCodeStore
          // PassCodeStore needs the application and KeyStoreCipher.
          return (T) LocalCipherDataFactory.provideLocalCipherData(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideLegacyCipherUtilsProvider.get());

          case 15: // com.quabenor.solvera.crypto.KeyStoreCipher
          // Bottom of the cipher chain: only the module and the application.
          return (T) LegacyCipherUtilsFactory.provideLegacyCipherUtils(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 16: // kotlinx.coroutines.CoroutineScope
          // One scope from AppModule, cached and shared by every binding here that takes a
          // CoroutineScope.
          return (T) CoroutineScopeFactory.provideCoroutineScope(getAppProviderModule(singletonCImpl));

          case 17: // com.quabenor.solvera.helpers.BondAppPrefs
          // BondAppPrefs: only the module and the application.
          return (T) BondAppPrefsFactory.provideBondAppPrefs(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 18: // com.quabenor.solvera.services.workers.DfuLogFilesUploadWorker_AssistedFactory
          // This factory, FullSyncWorker's (id 19) and LogFilesUploadWorker's (id 34) pass only
          // context and parameters; no singleton is read.
          return (T) new DfuLogFilesUploadWorker_AssistedFactory() {
            @Override
            public DfuLogFilesUploadWorker create(Context context, WorkerParameters parameters) {
              return new DfuLogFilesUploadWorker(context, parameters);
            }
          };

          case 19: // com.quabenor.solvera.services.workers.FullSyncWorker_AssistedFactory
          return (T) new FullSyncWorker_AssistedFactory() {
            @Override
            public FullSyncWorker create(Context context, WorkerParameters parameters) {
              return new FullSyncWorker(context, parameters);
            }
          };

          case 20: // com.quabenor.heart.worker.HeartbeatNetworkSyncWorker_AssistedFactory
          return (T) new HeartbeatNetworkSyncWorker_AssistedFactory() {
            @Override
            public HeartbeatNetworkSyncWorker create(Context context, WorkerParameters parameters) {
              // HeartbeatItemRepository (case 21) reaches the heart DAO, HeartApi,
              // RequestRepository and, through it, UserRepository. The application's injection
              // builds it at start, on the main thread, so the worker finds it built.
              return new HeartbeatNetworkSyncWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideHeartbeatRepositoryProvider.get());
            }
          };

          case 21: // com.quabenor.heart.repository.HeartbeatItemRepository
          // Seven inputs besides the module; its first get() builds RequestRepository (25), which
          // in turn builds UserRepository (27).
          return (T) HeartbeatRepositoryFactory.provideHeartbeatRepository(getHeartAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideHeartbeatDaoProvider.get(), singletonCImpl.provideApiServiceHeartProvider.get(), singletonCImpl.provideRequestRepositoryProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideHeartAnalyticsProvider.get(), singletonCImpl.provideHeartAppPrefsProvider.get());

          case 22: // com.quabenor.heart.entities.DeviceRecordDao
          return (T) HeartbeatDaoFactory.provideHeartbeatDao(getHeartAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 23: // com.quabenor.heart.network.HeartApi
          return (T) HeartApiServiceFactory.provideApiServiceHeart(getNetworkModule(singletonCImpl), singletonCImpl.provideRetrofitHeartProvider.get());

          case 24: // retrofit2.Retrofit
          return (T) RetrofitHeartFactory.provideRetrofitHeart(getNetworkModule(singletonCImpl));

          case 25: // com.quabenor.heart.repository.RequestRepository
          // RequestRepository reads PairingRequestDao, HeartApi, the scope and UserRepository.
          return (T) RequestRepositoryFactory.provideRequestRepository(getHeartAppProviderModule(singletonCImpl), singletonCImpl.provideRequestDaoProvider.get(), singletonCImpl.provideApiServiceHeartProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 26: // com.quabenor.heart.entities.PairingRequestDao
          return (T) RequestDaoFactory.provideRequestDao(getHeartAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 27: // com.quabenor.solvera.repository.UserRepository
          // UserRepository reads both BondApi and HeartApi, so its first get() builds both
          // Retrofit instances.
          return (T) UserRepositoryFactory.provideUserRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideApiServiceHeartProvider.get());

          case 28: // com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
          return (T) BleBondPrefsFactory.provideBleBondPrefs(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 29: // app.analytics.HeartAnalytics
          // HeartAnalytics and BondAnalytics (id 37) share one DareDataSendHelper and one
          // AnalyticsDevicesInfo, because both providers cache.
          return (T) HeartAnalyticsFactory.provideHeartAnalytics(getAppProviderModule(singletonCImpl), singletonCImpl.provideDareDataSendHelperProvider.get(), singletonCImpl.provideAnalyticsDeviceInfoProvider.get());

          case 30: // com.quabenor.solvera.analytics.daredata.DareDataSendHelper
          // DareDataSendHelper reads DareDataApiService (31) and the scope.
          return (T) DareDataSendHelperFactory.provideDareDataSendHelper(getAppProviderModule(singletonCImpl), singletonCImpl.provideDareDataApiServiceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 31: // com.quabenor.solvera.analytics.daredata.DareDataApiService
          // DareDataApiService comes from RetrofitModule directly, not from either cached
          // Retrofit.
          return (T) DareDataApiServiceFactory.provideDareDataApiService(getNetworkModule(singletonCImpl));

          case 32: // analytics.AnalyticsDevicesInfo
          return (T) AnalyticsDeviceInfoFactory.provideAnalyticsDeviceInfo(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 33: // com.quabenor.heart.utils.HeartStateManager
          return (T) HeartAppPrefsFactory.provideHeartAppPrefs(getHeartAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 34: // com.quabenor.solvera.services.workers.LogFilesUploadWorker_AssistedFactory
          return (T) new LogFilesUploadWorker_AssistedFactory() {
            @Override
            public LogFilesUploadWorker create(Context context, WorkerParameters parameters) {
              return new LogFilesUploadWorker(context, parameters);
            }
          };

          case 35: // com.quabenor.solvera.services.workers.PrivateSpaceMessagesDeleteWorker_AssistedFactory
          return (T) new PrivateSpaceMessagesDeleteWorker_AssistedFactory() {
            @Override
            public PrivateSpaceMessagesDeleteWorker create(Context context, WorkerParameters parameters) {
              // The repository is fetched when the worker is created, not when this factory is
              // made.
              return new PrivateSpaceMessagesDeleteWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideChatMessageRepositoryProvider.get());
            }
          };

          case 36: // com.quabenor.solvera.repository.ChatMessageRepository
          // Thirteen inputs besides the module, among them E2ECipher, whose first build creates
          // four key stores, and CryptoStoreRepository, which builds the crypto DAO chain.
          return (T) ChatMessageRepositoryFactory.provideChatMessageRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideChatMessageDaoProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideBondAnalyticsProvider.get(), singletonCImpl.provideLocalCipherProvider.get(), singletonCImpl.provideE2ECipherProvider.get(), singletonCImpl.provideNotificationHelperProvider.get(), singletonCImpl.provideBondServiceNotificationProvider.get(), singletonCImpl.provideCryptoStoreRepositoryProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 37: // analytics.BondAnalytics
          // BondAnalytics reads the shared DareDataSendHelper and AnalyticsDevicesInfo plus
          // BondAppPrefs and the application.
          return (T) BondAnalyticsFactory.provideBondAnalytics(getAppProviderModule(singletonCImpl), singletonCImpl.provideDareDataSendHelperProvider.get(), singletonCImpl.provideAnalyticsDeviceInfoProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 38: // com.quabenor.solvera.crypto.E2ECipher
          // The four store arguments are new objects from the accessor methods above, created each
          // time this case runs; with DoubleCheck around it, the case runs only until a first
          // E2ECipher is built.
          return (T) E2eCipherFactory.provideE2ECipher(getAppProviderModule(singletonCImpl), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.privateSpaceSessionStore(), singletonCImpl.privateSpacePreKeyStore(), singletonCImpl.privateSpaceSignedPreKeyStore(), singletonCImpl.privateSpaceIdentityKeyStore(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 39: // com.quabenor.solvera.repository.CryptoStoreRepository
          // CryptoStoreRepository reads SignalKeyDao and the scope.
          return (T) CryptoStoreRepositoryFactory.provideCryptoStoreRepository(getAppProviderModule(singletonCImpl), singletonCImpl.provideCryptoStoreDaoProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 40: // com.quabenor.solvera.helpers.NotificationHelper
          return (T) NotificationHelperFactory.provideNotificationHelper(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideBondAnalyticsProvider.get());

          case 41: // com.quabenor.solvera.helpers.NotificationBus
          // NotificationBus from AppModule alone.
          return (T) BondServiceNotificationFactory.provideBondServiceNotification(getAppProviderModule(singletonCImpl));

          case 42: // com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker_AssistedFactory
          return (T) new PrivateSpaceMessagesSyncWorker_AssistedFactory() {
            @Override
            public PrivateSpaceMessagesSyncWorker create(Context context, WorkerParameters parameters) {
              // Fetches BondRepository and ChatMessageRepository at worker creation.
              return new PrivateSpaceMessagesSyncWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideBondRepositoryProvider.get(), SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideChatMessageRepositoryProvider.get());
            }
          };

          case 43: // com.quabenor.solvera.repository.BondRepository
          // BondRepository: eleven inputs besides the module, UserRepository and BondAnalytics
          // among them.
          return (T) BondRepositoryFactory.provideBondRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideCryptoStoreDaoProvider.get(), singletonCImpl.provideSentMessageDaoProvider.get(), singletonCImpl.provideReceivedMessageDaoProvider.get(), singletonCImpl.provideTouchMeaningDaoProvider.get(), singletonCImpl.provideBondAnalyticsProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.provideNotificationHelperProvider.get());

          case 44: // com.quabenor.solvera.services.workers.SharingFlagWorker_AssistedFactory
          return (T) new SharingFlagWorker_AssistedFactory() {
            @Override
            public SharingFlagWorker create(Context context, WorkerParameters parameters) {
              // Fetches UserDetailsRepository through the DelegateFactory field, and BondAppPrefs.
              return new SharingFlagWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideUserDetailsRepositoryProvider.get(), SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideBondAppPrefsProvider.get());
            }
          };

          case 45: // com.quabenor.solvera.repository.UserDetailsRepository
          // The two DoubleCheck.lazy arguments defer UserInfoHelper (48) and LocationSyncHelper
          // (49). LocationSyncHelper fetches this repository when built, so an eager fetch here
          // would re-enter this binding; as a Lazy it is resolved only when the repository calls
          // get() on it.
          return (T) UserDetailsRepositoryFactory.provideUserDetailsRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.provideBleBondClientProvider.get(), DoubleCheck.lazy( singletonCImpl.provideUserInfoHelperProvider),DoubleCheck.lazy( singletonCImpl.provideLocationSyncHelperProvider));

          case 46: // com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
          // BleBondClient: application, BleConnectionCompat, BleBondPrefs and the scope.
          return (T) BleBondClientFactory.provideBleBondClient(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideBleConnectionCompatProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 47: // com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat
          // BleConnectionCompat: module and application only.
          return (T) BleConnectionCompatFactory.provideBleConnectionCompat(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 48: // com.quabenor.solvera.helpers.UserInfoHelper
          // UserInfoHelper reads BondRepository, so resolving its Lazy inside
          // UserDetailsRepository builds BondRepository if it does not exist yet.
          return (T) UserInfoHelperFactory.provideUserInfoHelper(getAppProviderModule(singletonCImpl), singletonCImpl.provideBondRepositoryProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get());

          case 49: // com.quabenor.solvera.helpers.LocationSyncHelper
          // LocationSyncHelper reads UserRepository, UserDetailsRepository through the
          // DelegateFactory, and BondAppPrefs.
          return (T) LocationSyncHelperFactory.provideLocationSyncHelper(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideUserDetailsRepositoryProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get());

          case 50: // com.quabenor.solvera.services.workers.TokenUpdateWorker_AssistedFactory
          return (T) new TokenUpdateWorker_AssistedFactory() {
            @Override
            public TokenUpdateWorker create(Context context, WorkerParameters parameters) {
              // The token, update and weather worker factories (ids 50, 56, 57) each fetch only
              // UserRepository at creation.
              return new TokenUpdateWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideUserRepositoryProvider.get());
            }
          };

          case 51: // com.quabenor.solvera.services.workers.TouchMessagesAckWorker_AssistedFactory
          return (T) new TouchMessagesAckWorker_AssistedFactory() {
            @Override
            public TouchMessagesAckWorker create(Context context, WorkerParameters parameters) {
              // Fetches MessagesRepository at worker creation.
              return new TouchMessagesAckWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideMessagesRepositoryProvider.get());
            }
          };

          case 52: // com.quabenor.solvera.repository.MessagesRepository
          // Nine inputs besides the module, including MessageDao (53) and UserRepository.
          return (T) MessagesRepositoryFactory.provideMessagesRepository(getAppProviderModule(singletonCImpl), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideReceivedMessageDaoProvider.get(), singletonCImpl.provideSentMessageDaoProvider.get(), singletonCImpl.provideAllMessagesDaoProvider.get(), singletonCImpl.provideTouchMeaningDaoProvider.get(), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideBondAnalyticsProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 53: // com.quabenor.solvera.database.MessageDao
          return (T) AllMessagesDaoFactory.provideAllMessagesDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 54: // com.quabenor.solvera.services.workers.UserLocationUpdateWorker_AssistedFactory
          return (T) new UserLocationUpdateWorker_AssistedFactory() {
            @Override
            public UserLocationUpdateWorker create(Context context, WorkerParameters parameters) {
              // Fetches UserDetailsRepository through the DelegateFactory.
              return new UserLocationUpdateWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideUserDetailsRepositoryProvider.get());
            }
          };

          case 55: // com.quabenor.solvera.services.workers.UserSettingsWorker_AssistedFactory
          return (T) new UserSettingsWorker_AssistedFactory() {
            @Override
            public UserSettingsWorker create(Context context, WorkerParameters parameters) {
              // Fetches BondRepository at creation.
              return new UserSettingsWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideBondRepositoryProvider.get());
            }
          };

          case 56: // com.quabenor.solvera.services.workers.UserUpdateWorker_AssistedFactory
          return (T) new UserUpdateWorker_AssistedFactory() {
            @Override
            public UserUpdateWorker create(Context context, WorkerParameters parameters) {
              return new UserUpdateWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideUserRepositoryProvider.get());
            }
          };

          case 57: // com.quabenor.solvera.services.workers.UserWeatherUpdateWorker_AssistedFactory
          return (T) new UserWeatherUpdateWorker_AssistedFactory() {
            @Override
            public UserWeatherUpdateWorker create(Context context, WorkerParameters parameters) {
              return new UserWeatherUpdateWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideUserRepositoryProvider.get());
            }
          };

          case 58: // com.quabenor.solvera.repository.TouchMeaningRepository
          // TouchMeaningRepository reads BondApi, PartnerDao, the two touch-meaning DAOs and the
          // scope.
          return (T) TouchMeaningRepositoryFactory.provideTouchMeaningRepository(getAppProviderModule(singletonCImpl), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideTouchMeaningDaoProvider.get(), singletonCImpl.provideTouchMeaningRecommendationDaoProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 59: // com.quabenor.solvera.database.MeaningRecommendationDao
          return (T) TouchMeaningRecommendationDaoFactory.provideTouchMeaningRecommendationDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 60:
          // OobeUserRepository (id 60): module and application only, as are ids 61, 70, 73, 74,
          // 75, 77 and 78.
          return (T) OobeUserRepositoryFactory.provideOobeUserRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 61:
          return (T) ParentalConsentPreferencesRepositoryFactory.provideParentalConsentPreferencesRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 62:
          // HeartBleRepository from HeartAppProviderModule and the application.
          return (T) HeartBleRepositoryFactory.provideHeartBleRepository(getHeartAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 63:
          // PartnerDetailsRepository: BondApi and the scope.
          return (T) PartnerDetailsRepositoryFactory.providePartnerDetailsRepository(getAppProviderModule(singletonCImpl), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 64:
          // Among these inputs UserInfoHelper (48) is fetched eagerly, which builds BondRepository
          // if needed, and UserDetailsRepository comes through the DelegateFactory.
          return (T) BleBondRepositoryFactory.provideBleBondRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideBleBondClientProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideBondAnalyticsProvider.get(), singletonCImpl.provideBondServiceNotificationProvider.get(), singletonCImpl.provideUserInfoHelperProvider.get(), singletonCImpl.provideNotificationHelperProvider.get(), singletonCImpl.provideTutorialMessageRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideUserDetailsRepositoryProvider.get(), singletonCImpl.provideMessagesRepositoryProvider.get(), singletonCImpl.provideBondRepositoryProvider.get(), singletonCImpl.provideTouchMeaningRepositoryProvider.get());

          case 65: // com.quabenor.solvera.repository.TutorialMessagesRepository
          // TutorialMessagesRepository takes only AppModule.
          return (T) TutorialMessageRepositoryFactory.provideTutorialMessageRepository(getAppProviderModule(singletonCImpl));

          case 66:
          // PasscodeManager reads only AesGcmCipher.
          return (T) PrivateSpaceHelperFactory.providePrivateSpaceHelper(getAppProviderModule(singletonCImpl), singletonCImpl.provideLocalCipherProvider.get());

          case 67:
          // KlaviyoManager reads the application, AnalyticsDevicesInfo and the scope.
          return (T) KlaviyoManagerFactory.provideKlaviyoManager(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideAnalyticsDeviceInfoProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 68: // com.quabenor.solvera.bondcommon.helpers.BondColorMapper
          // The colour mappers here and in case 71, and LocationStateLiveData in case 76, are
          // constructed directly from the application, with no module method in between.
          return (T) new BondColorMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 69:
          // TemperatureFormatter reads BondAppPrefs.
          return (T) TemperatureHelperFactory.provideTemperatureHelper(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideBondAppPrefsProvider.get());

          case 70:
          return (T) TutorialPreferencesRepositoryFactory.provideTutorialPreferencesRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 71: // com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
          return (T) new HeartColorMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 72:
          // HeartSurveyHelper reads HeartStateManager (id 33).
          return (T) SurveyHelperFactory.provideSurveyHelper(getHeartAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideHeartAppPrefsProvider.get());

          case 73:
          // SolveRaApplication from the application through AppModule's factory.
          return (T) SolveRaApplicationFactory.provideSolveRaApplication(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 74:
          // BluetoothLiveData: module and application.
          return (T) BluetoothLiveDataFactory.provideBluetoothLiveData(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 75:
          return (T) AppRatePreferencesRepositoryFactory.provideAppRatePreferencesRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 76: // com.quabenor.solvera.bondtouchcommon.helpers.LocationStateLiveData
          return (T) new LocationStateLiveData(ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 77:
          // ConnectivityLiveData under the name NetworkLiveData.
          return (T) NetworkLiveDataFactory.provideNetworkLiveData(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 78:
          return (T) EmailAuthRepositoryFactory.provideEmailAuthRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonCImpl)));

          case 79:
          // PassCodeRepository reads only BondApi.
          return (T) PassCodeRepositoryFactory.providePassCodeRepository(getAppProviderModule(singletonCImpl), singletonCImpl.provideApiServiceProvider.get());

          // Reached only for an id outside 0 to 79; the error carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
