package com.quabenor.solvera;

import android.app.Activity;
import androidx.work.ListenableWorker;
import analytics.BondAnalytics;
import app.di.AppModule;
import app.di.AppModule2;
import app.di.DfuZipModule;
import app.di.RetrofitModule;
import com.quabenor.solvera.bluetooth.BleBondRepository;
import com.quabenor.solvera.bondcommon.helpers.ColorMapper;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData;
import com.quabenor.solvera.bondtouchcommon.helpers.LocationLiveData;
import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.crypto.PrivateSpaceIdentityKeyStore;
import com.quabenor.solvera.crypto.PrivateSpacePreKeyStore;
import com.quabenor.solvera.crypto.PrivateSpaceSessionStore;
import com.quabenor.solvera.crypto.PrivateSpaceSignedPreKeyStore;
import com.quabenor.solvera.database.AllMessagesDao;
import com.quabenor.solvera.database.TouchMeaningRecommendationDao;
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository;
import com.quabenor.solvera.heartcommon.extensions.HeartColorHelper;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.PrivateSpaceHelper;
import com.quabenor.solvera.helpers.SurveyHelper;
import com.quabenor.solvera.helpers.TemperatureFormatter;
import com.quabenor.solvera.integrations.klaviyo.KlaviyoManager;
import com.quabenor.solvera.network.NetworkLiveData;
import com.quabenor.solvera.repository.AppRatePreferencesRepository;
import com.quabenor.solvera.repository.BondRepository;
import com.quabenor.solvera.repository.ChatMessageRepository;
import com.quabenor.solvera.repository.EmailAuthRepository;
import com.quabenor.solvera.repository.MessagesRepository;
import com.quabenor.solvera.repository.OobeUserRepository;
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository;
import com.quabenor.solvera.repository.PartnerDetailsRepository;
import com.quabenor.solvera.repository.PassCodeRepository;
import com.quabenor.solvera.repository.TouchMeaningRepository;
import com.quabenor.solvera.repository.TutorialMessagesRepository;
import com.quabenor.solvera.repository.TutorialPreferencesRepository;
import com.quabenor.solvera.services.GooglePlayServicesDataClearedReceiver;
import com.quabenor.solvera.services.LocationUpdatesBroadcastReceiver;
import com.quabenor.solvera.services.LocationUpdatesMembersInjector;
import com.quabenor.solvera.services.workers.SharingFlagWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.TokenUpdateWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.TouchMessagesAckWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.UserLocationUpdateWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.UserSettingsWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.UserUpdateWorker_AssistedFactory;
import com.quabenor.solvera.services.workers.UserWeatherUpdateWorker_AssistedFactory;

import java.util.Map;
import java.util.Set;

public final class SolveRaComponent {

	/**
	 * Collects the activity and hands it, together with the two enclosing components, to a new
	 * ActivityCImpl.
	 */
	public static final class ActivityCBuilder implements ActivityC.Builder {
		private Activity activity;
		private final SingletonCImpl singletonCImpl;
		private final ActivityRetainedCImpl activityRetainedCImpl;

		/**
		 * The trailing int is never read. It only gives this public constructor a signature
		 * distinct from the private one it delegates to.
		 */
		public ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int accessMarker) {
			this(singletonCImpl, activityRetainedCImpl);
		}

		@Override
		public ActivityCBuilder activity(Activity activity) {
			// throws on a null activity
			activity.getClass();
			// Calling activity() again replaces the earlier value; only the last one reaches
			// build().
			this.activity = activity;
			return this;
		}

		private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
			this.singletonCImpl = singletonCImpl;
			this.activityRetainedCImpl = activityRetainedCImpl;
		}

		/**
		 * If activity() was never called, the field is still null here and is passed on as null to
		 * both calls below.
		 */
		@Override
		public ActivityC build() {
			C7.d_2.e(Activity.class, activity);
			return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
		}
	}

	public static final class SingletonCImpl extends SingletonC {
		C7.e_2<ColorMapper> colorMapperProvider;
		C7.e_2<HeartColorHelper> heartColorHelperProvider;
		C7.e_2<LocationLiveData> locationLiveDataProvider;
		C7.e_2<AllMessagesDao> provideAllMessagesDaoProvider;
		C7.e_2<AppRatePreferencesRepository> provideAppRatePreferencesRepositoryProvider;
		C7.e_2<BleBondPrefs> provideBleBondPrefsProvider;
		C7.e_2<BleBondRepository> provideBleBondRepositoryProvider;
		C7.e_2<BluetoothLiveData> provideBluetoothLiveDataProvider;
		C7.e_2<BondAnalytics> provideBondAnalyticsProvider;
		C7.e_2<BondAppPrefs> provideBondAppPrefsProvider;
		C7.e_2<BondRepository> provideBondRepositoryProvider;
		C7.e_2<SolveRaApplication> provideSolveRaApplicationProvider;
		C7.e_2<ChatMessageRepository> provideChatMessageRepositoryProvider;
		C7.e_2<EmailAuthRepository> provideEmailAuthRepositoryProvider;
		C7.e_2<HeartBleRepository> provideHeartBleRepositoryProvider;
		C7.e_2<KlaviyoManager> provideKlaviyoManagerProvider;
		C7.e_2<MessagesRepository> provideMessagesRepositoryProvider;
		C7.e_2<NetworkLiveData> provideNetworkLiveDataProvider;
		C7.e_2<OobeUserRepository> provideOobeUserRepositoryProvider;
		C7.e_2<ParentalConsentPreferencesRepository> provideParentalConsentPreferencesRepositoryProvider;
		C7.e_2<PartnerDetailsRepository> providePartnerDetailsRepositoryProvider;
		C7.e_2<PassCodeRepository> providePassCodeRepositoryProvider;
		C7.e_2<PrivateSpaceHelper> providePrivateSpaceHelperProvider;
		C7.e_2<SurveyHelper> provideSurveyHelperProvider;
		C7.e_2<TemperatureFormatter> provideTemperatureHelperProvider;
		C7.e_2<TouchMeaningRecommendationDao> provideTouchMeaningRecommendationDaoProvider;
		C7.e_2<TouchMeaningRepository> provideTouchMeaningRepositoryProvider;
		C7.e_2<TutorialMessagesRepository> provideTutorialMessageRepositoryProvider;
		C7.e_2<TutorialPreferencesRepository> provideTutorialPreferencesRepositoryProvider;
		C7.e_2<SharingFlagWorker_AssistedFactory> sharingFlagWorker_AssistedFactoryProvider;
		C7.e_2<TokenUpdateWorker_AssistedFactory> tokenUpdateWorker_AssistedFactoryProvider;
		C7.e_2<TouchMessagesAckWorker_AssistedFactory> touchMessagesAckWorker_AssistedFactoryProvider;
		C7.e_2<UserLocationUpdateWorker_AssistedFactory> userLocationUpdateWorker_AssistedFactoryProvider;
		C7.e_2<UserSettingsWorker_AssistedFactory> userSettingsWorker_AssistedFactoryProvider;
		C7.e_2<UserUpdateWorker_AssistedFactory> userUpdateWorker_AssistedFactoryProvider;
		C7.e_2<UserWeatherUpdateWorker_AssistedFactory> userWeatherUpdateWorker_AssistedFactoryProvider;
		/**
		 * Every SwitchingProvider is handed this same instance. All bindings created below
		 * therefore resolve through one component and share its provider fields.
		 */
		private final SingletonCImpl singletonCImpl = this;

		/**
		 * The module parameters are not read here; each field is bound only to a numeric id. An id
		 * must stay unique and must belong to the type the field declares, because the id alone
		 * decides what the provider yields. Two wrappings appear: worker factories go through
		 * C7.f_2.a and the other bindings through C7.b_2.b. A new field should use the same
		 * wrapping as its neighbours of the same kind.
		 */
		private void initialize3(AppModule appModuleParam, z7.a_2 applicationContextModuleParam, AppModule2 appModule2Param,
				DfuZipModule dfuZipModuleParam, RetrofitModule retrofitModuleParam) {
			sharingFlagWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 44));
			tokenUpdateWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 50));
			// Ids are not assigned in numeric order: 53 is set before 52, 59 before 58 and 65
			// before 64. In each pair the higher id's field is assigned first; keep that order
			// when rearranging these lines.
			provideAllMessagesDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 53));
			provideMessagesRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 52));
			touchMessagesAckWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 51));
			userLocationUpdateWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 54));
			userSettingsWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 55));
			userUpdateWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 56));
			userWeatherUpdateWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 57));
			provideTouchMeaningRecommendationDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 59));
			provideTouchMeaningRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 58));
			provideOobeUserRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 60));
			provideParentalConsentPreferencesRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 61));
			provideHeartBleRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 62));
			providePartnerDetailsRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 63));
			provideTutorialMessageRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 65));
			provideBleBondRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 64));
			providePrivateSpaceHelperProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 66));
			provideKlaviyoManagerProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 67));
			colorMapperProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 68));
			provideTemperatureHelperProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 69));
			provideTutorialPreferencesRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 70));
			heartColorHelperProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 71));
			provideSurveyHelperProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 72));
			provideSolveRaApplicationProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 73));
		}

		/**
		 * Continues the id sequence from initialize3 with 74 through 79. The module parameters are
		 * again unread.
		 */
		private void initialize4(AppModule appModuleParam, z7.a_2 applicationContextModuleParam, AppModule2 appModule2Param,
				DfuZipModule dfuZipModuleParam, RetrofitModule retrofitModuleParam) {
			provideBluetoothLiveDataProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 74));
			provideAppRatePreferencesRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 75));
			locationLiveDataProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 76));
			provideNetworkLiveDataProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 77));
			provideEmailAuthRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 78));
			providePassCodeRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 79));
		}

		/**
		 * Bindings read with get() are resolved right here, in the order of these statements. The
		 * ones passed through C7.b_2.a are not resolved by this method. The same application
		 * object that came in is returned.
		 */
		private SolveRaApplication injectSolveRaApplication2(SolveRaApplication application) {
			SolveRaApplication_MembersInjector.injectUserRepository(application, provideUserRepositoryProvider.get());
			SolveRaApplication_MembersInjector.injectBondRepository(application, provideBondRepositoryProvider.get());
			SolveRaApplication_MembersInjector.injectMessageRepository(application,
					C7.b_2.a(provideMessagesRepositoryProvider));
			SolveRaApplication_MembersInjector.injectTouchMeaningRepository(application,
					provideTouchMeaningRepositoryProvider.get());
			SolveRaApplication_MembersInjector.injectChatMessageRepository(application,
					provideChatMessageRepositoryProvider.get());
			SolveRaApplication_MembersInjector.injectCryptoStoreRepository(application,
					C7.b_2.a(provideCryptoStoreRepositoryProvider));
			SolveRaApplication_MembersInjector.injectOobeUserRepository(application, provideOobeUserRepositoryProvider.get());
			SolveRaApplication_MembersInjector.injectParentalConsentPreferencesRepository(application,
					provideParentalConsentPreferencesRepositoryProvider.get());
			SolveRaApplication_MembersInjector.injectHeartBleRepository(application,
					C7.b_2.a(provideHeartBleRepositoryProvider));
			SolveRaApplication_MembersInjector.injectPartnerDetailsRepository(application,
					providePartnerDetailsRepositoryProvider.get());
			SolveRaApplication_MembersInjector.injectBondBleRepository(application, provideBleBondRepositoryProvider.get());
			SolveRaApplication_MembersInjector.injectBondAnalytics(application, C7.b_2.a(provideBondAnalyticsProvider));
			SolveRaApplication_MembersInjector.injectHeartAnalytics(application, C7.b_2.a(provideHeartAnalyticsProvider));
			SolveRaApplication_MembersInjector.injectDareDataSendHelper(application,
					C7.b_2.a(provideDareDataSendHelperProvider));
			SolveRaApplication_MembersInjector.injectLocationSyncHelper(application, provideLocationSyncHelperProvider.get());
			SolveRaApplication_MembersInjector.injectUserInfoHelper(application, provideUserInfoHelperProvider.get());
			SolveRaApplication_MembersInjector.injectMNotificationHelper(application, provideNotificationHelperProvider.get());
			SolveRaApplication_MembersInjector.injectLocalCipher(application, C7.b_2.a(provideLocalCipherProvider));
			SolveRaApplication_MembersInjector.injectE2eCipher(application, C7.b_2.a(provideE2ECipherProvider));
			SolveRaApplication_MembersInjector.injectPrivateSpaceHelper(application, providePrivateSpaceHelperProvider.get());
			SolveRaApplication_MembersInjector.injectDatabase(application, provideDbProvider.get());
			SolveRaApplication_MembersInjector.injectBondAppPrefs(application, C7.b_2.a(provideBondAppPrefsProvider));
			SolveRaApplication_MembersInjector.injectKlaviyoManager(application, C7.b_2.a(provideKlaviyoManagerProvider));
			SolveRaApplication_MembersInjector.injectPhoneNumberBondIdMigration(application,
					providePhoneNumberBondIdMigrationProvider.get());
			SolveRaApplication_MembersInjector.injectBleBondPrefs(application, provideBleBondPrefsProvider.get());
			return application;
		}

		/**
		 * The location sync helper is resolved at injection time and set on the receiver. The same
		 * receiver is returned.
		 */
		private LocationUpdatesBroadcastReceiver injectLocationUpdatesBroadcastReceiver2(LocationUpdatesBroadcastReceiver receiver) {
			LocationUpdatesMembersInjector.injectLocationSyncHelper(receiver,
					provideLocationSyncHelperProvider.get());
			return receiver;
		}

		/**
		 * The double cast through raw Set is unchecked, so nothing verifies at runtime that the
		 * elements are Boolean. The value read into the unused local is discarded.
		 */
		@Override
		public Set<Boolean> getDisableFragmentGetContextFix() {
			int unused = U4.o_2.c;
			return (Set<Boolean>) (Set) U4.w_2.r;
		}

		@Override
		public void injectSolveRaApplication(SolveRaApplication application) {
			injectSolveRaApplication2(application);
		}

		@Override
		public void injectLocationUpdatesBroadcastReceiver(LocationUpdatesBroadcastReceiver receiver) {
			injectLocationUpdatesBroadcastReceiver2(receiver);
		}

		/**
		 * The expected size passed below is 14, which matches the fourteen builder.b calls. Adding
		 * or removing a worker entry means changing both together.
		 */
		public Map<String, D7.a_2<c1.b_2<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
			B7.c_2.e(14, "expectedSize");
			U4.m_2.a_2 builder = new U4.m_2.a_2<>(14);
			// Keys are fully qualified worker class names written as string literals. Renaming or
			// moving a worker class leaves its entry unmatched until the string here is updated.
			// One key sits in a different package from the rest.
			builder.b("com.quabenor.solvera.services.workers.BondIdMigrationWorker",
					bondIdMigrationWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.DfuLogFilesUploadWorker",
					dfuLogFilesUploadWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.FullSyncWorker", fullSyncWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.heart.worker.HeartbeatNetworkSyncWorker",
					heartbeatNetworkSyncWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.LogFilesUploadWorker",
					logFilesUploadWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.PrivateSpaceMessagesDeleteWorker",
					privateSpaceMessagesDeleteWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker",
					privateSpaceMessagesSyncWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.SharingFlagWorker",
					sharingFlagWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.TokenUpdateWorker",
					tokenUpdateWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.TouchMessagesAckWorker",
					touchMessagesAckWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.UserLocationUpdateWorker",
					userLocationUpdateWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.UserSettingsWorker",
					userSettingsWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.UserUpdateWorker", userUpdateWorker_AssistedFactoryProvider);
			builder.b("com.quabenor.solvera.services.workers.UserWeatherUpdateWorker",
					userWeatherUpdateWorker_AssistedFactoryProvider);
			return builder.a();
		}

		/**
		 * Each of these four store methods builds a new store on every call, and nothing here
		 * caches them. All of them take the value of the same crypto store repository provider;
		 * only the identity key store also takes the app prefs.
		 */
		public PrivateSpaceIdentityKeyStore privateSpaceIdentityKeyStore() {
			return new PrivateSpaceIdentityKeyStore(provideCryptoStoreRepositoryProvider.get(),
					provideBondAppPrefsProvider.get());
		}

		public PrivateSpacePreKeyStore privateSpacePreKeyStore() {
			return new PrivateSpacePreKeyStore(provideCryptoStoreRepositoryProvider.get());
		}

		public PrivateSpaceSessionStore privateSpaceSessionStore() {
			return new PrivateSpaceSessionStore(provideCryptoStoreRepositoryProvider.get());
		}

		public PrivateSpaceSignedPreKeyStore privateSpaceSignedPreKeyStore() {
			return new PrivateSpaceSignedPreKeyStore(provideCryptoStoreRepositoryProvider.get());
		}

		@Override
		public AesGcmCipher provideLocalCipher() {
			return provideLocalCipherProvider.get();
		}

		/**
		 * Each call returns a new builder tied to this component.
		 */
		@Override
		public w7.b_2 retainedComponentBuilder() {
			return new ActivityRetainedCBuilder(singletonCImpl, 0);
		}

		/**
		 * Each call returns a new builder tied to this component.
		 */
		@Override
		public w7.d_2 serviceComponentBuilder() {
			return new ServiceCBuilder(singletonCImpl, 0);
		}

		/**
		 * The worker map is rebuilt on every call, so each returned factory gets its own map
		 * instance.
		 */
		@Override
		public c1.a_2 workerFactory() {
			Map map = mapOfStringAndProviderOfWorkerAssistedFactoryOf();
			return new c1.a_2(map);
		}

		@Override
		public void injectGooglePlayServicesDataClearedReceiver(GooglePlayServicesDataClearedReceiver receiver) {}

		/**
		 * Provider that resolves a binding of the singleton component by its numeric id.
		 */
		public static final class SwitchingProvider<T> implements C7.e_2<T> {
			private final SingletonCImpl singletonCImpl;
			private final int id;

			public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
				this.singletonCImpl = singletonCImpl;
				this.id = id;
			}

			/**
			 * Static accessor that lets code holding only a provider reach the component it was
			 * created with.
			 */
			public static SingletonCImpl getSingletonCImpl(SwitchingProvider provider) {
				return provider.singletonCImpl;
			}
		}
	}
}
