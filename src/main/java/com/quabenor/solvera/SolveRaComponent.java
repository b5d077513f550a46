package com.quabenor.solvera;

import android.app.Activity;
import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.CryptoDatabase;
import com.quabenor.solvera.helpers.TemperatureHelper;
import com.quabenor.solvera.repository.TutorialMessageRepository;
import com.quabenor.solvera.repository.TutorialPreferencesRepository;
import com.quabenor.solvera.repository.UserDetailsRepository;
import com.quabenor.solvera.repository.UserRepository;

/**
 * Holds the application-wide builder, the singleton graph and the activity-level builder; the
 * outer class has no instances.
 */
public final class SolveRaComponent {

    /**
     * Collects the Activity for one activity-level component, tied to the given singleton and
     * retained components.
     */
    public static final class ActivityCBuilder implements ActivityComponent.Builder {
        private Activity activity;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * The int is never read; it only gives this public constructor a signature distinct from
         * the private one it forwards to.
         */
        public ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int unused) {
            this(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // getClass() throws NullPointerException on a null argument, so a null activity fails
            // here instead of surviving until build().
            activity.getClass();
            this.activity = activity;
            return this;
        }

        private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityComponent build() {
            // If activity() was never called, the field is still null when it is handed to this
            // check together with Activity.class.
            C7.d_2.e(Activity.class, activity);
            // Each call to build() creates a new ActivityCImpl, but every one of them shares the
            // same singleton and retained components.
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }
    private SolveRaComponent() {}

    /**
     * The 0 only selects the forwarding constructor; its value is never read.
     */
    public static Builder builder() {
        return new Builder(0);
    }

    public static final class Builder {
        private app.di.AppModule appProviderModule;
        private z7.a_2 applicationContextModule;
        private app.di.DfuZipModule bleProviderModule;
        private app.di.AppModule2 heartAppProviderModule;
        private app.di.RetrofitModule networkModule;

        /**
         * The int is never read; it only separates this public constructor from the private no-arg
         * one.
         */
        public Builder(int unused) {
            this();
        }

        public Builder appProviderModule(app.di.AppModule appProviderModule) {
            // As in the other setters, getClass() rejects null right away with
            // NullPointerException, so a module slot is either unset or holds a real module.
            appProviderModule.getClass();
            this.appProviderModule = appProviderModule;
            return this;
        }

        public Builder applicationContextModule(z7.a_2 applicationContextModule) {
            applicationContextModule.getClass();
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        public Builder bleProviderModule(app.di.DfuZipModule bleProviderModule) {
            bleProviderModule.getClass();
            this.bleProviderModule = bleProviderModule;
            return this;
        }

        /**
         * Unset modules are replaced with fresh default instances, so build() never passes a null
         * module to SingletonCImpl except possibly applicationContextModule.
         */
        public ApplicationComponent build() {
            if (appProviderModule == null) {
                appProviderModule = new app.di.AppModule();
            }
            // applicationContextModule is the only module with no default; instead of being
            // created, it is passed to C7.d_2.e together with its class.
            C7.d_2.e(z7.a_2.class, applicationContextModule);
            if (bleProviderModule == null) {
                bleProviderModule = new app.di.DfuZipModule();
            }
            if (heartAppProviderModule == null) {
                heartAppProviderModule = new app.di.AppModule2();
            }
            if (networkModule == null) {
                networkModule = new app.di.RetrofitModule();
            }
            // SingletonCImpl takes the modules in the order app, application context, ble, heart,
            // network, which differs from the order of the fields below.
            return new SingletonCImpl(appProviderModule, applicationContextModule, bleProviderModule, heartAppProviderModule,
                    networkModule);
        }

        /**
         * This module and networkModule can be set explicitly, but build() gives them defaults
         * when they are left unset.
         */
        public Builder heartAppProviderModule(app.di.AppModule2 heartAppProviderModule) {
            heartAppProviderModule.getClass();
            this.heartAppProviderModule = heartAppProviderModule;
            return this;
        }

        public Builder networkModule(app.di.RetrofitModule networkModule) {
            networkModule.getClass();
            this.networkModule = networkModule;
            return this;
        }

        private Builder() {}
    }

    /**
     * Holds the application-wide provider fields. Each one is assigned exactly once, in the
     * constructor, through initialize through initialize4.
     */
    public static final class SingletonCImpl extends ApplicationComponent {
        /**
         * The provider fields are package-private and not final, so a field read before its
         * initializeN step has run is still null.
         */
        C7.e_2<com.quabenor.solvera.services.workers.BondIdMigrationWorker_AssistedFactory> bondIdMigrationWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.bondcommon.helpers.ColorMapper> colorMapperProvider;
        C7.e_2<com.quabenor.solvera.services.workers.DfuLogFilesUploadWorker_AssistedFactory> dfuLogFilesUploadWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.FullSyncWorker_AssistedFactory> fullSyncWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.heartcommon.extensions.HeartColorHelper> heartColorHelperProvider;
        C7.e_2<com.quabenor.heart.worker.HeartbeatNetworkSyncWorker_AssistedFactory> heartbeatNetworkSyncWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.bondtouchcommon.helpers.LocationLiveData> locationLiveDataProvider;
        C7.e_2<com.quabenor.solvera.services.workers.LogFilesUploadWorker_AssistedFactory> logFilesUploadWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.PrivateSpaceMessagesDeleteWorker_AssistedFactory> privateSpaceMessagesDeleteWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker_AssistedFactory> privateSpaceMessagesSyncWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.database.AllMessagesDao> provideAllMessagesDaoProvider;
        C7.e_2<analytics.AnalyticsDevicesInfo> provideAnalyticsDeviceInfoProvider;
        C7.e_2<com.quabenor.heart.network.HeartApiService> provideApiServiceHeartProvider;
        C7.e_2<com.quabenor.bondnetwork.BondApi> provideApiServiceProvider;
        C7.e_2<com.quabenor.solvera.repository.AppRatePreferencesRepository> provideAppRatePreferencesRepositoryProvider;
        C7.e_2<com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient> provideBleBondClientProvider;
        C7.e_2<com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs> provideBleBondPrefsProvider;
        C7.e_2<com.quabenor.solvera.bluetooth.BleBondRepository> provideBleBondRepositoryProvider;
        C7.e_2<com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat> provideBleConnectionCompatProvider;
        C7.e_2<com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData> provideBluetoothLiveDataProvider;
        C7.e_2<analytics.BondAnalytics> provideBondAnalyticsProvider;
        C7.e_2<com.quabenor.solvera.helpers.BondAppPrefs> provideBondAppPrefsProvider;
        C7.e_2<com.quabenor.solvera.repository.BondRepository> provideBondRepositoryProvider;
        C7.e_2<com.quabenor.solvera.helpers.BondServiceNotification> provideBondServiceNotificationProvider;
        C7.e_2<SolveRaApplication> provideSolveRaApplicationProvider;
        C7.e_2<com.quabenor.solvera.database.ChatMessageDao> provideChatMessageDaoProvider;
        C7.e_2<com.quabenor.solvera.repository.ChatMessageRepository> provideChatMessageRepositoryProvider;
        C7.e_2<r9.F_2> provideCoroutineScopeProvider;
        C7.e_2<CryptoDatabase> provideCryptoDbProvider;
        C7.e_2<com.quabenor.solvera.database.CryptoStoreDao> provideCryptoStoreDaoProvider;
        C7.e_2<com.quabenor.solvera.repository.CryptoStoreRepository> provideCryptoStoreRepositoryProvider;
        C7.e_2<com.quabenor.solvera.analytics.daredata.DareDataApiService> provideDareDataApiServiceProvider;
        C7.e_2<com.quabenor.solvera.analytics.daredata.DareDataSendHelper> provideDareDataSendHelperProvider;
        C7.e_2<AppDatabase> provideDbProvider;
        C7.e_2<com.quabenor.solvera.crypto.E2ECipher> provideE2ECipherProvider;
        C7.e_2<com.quabenor.solvera.repository.EmailAuthRepository> provideEmailAuthRepositoryProvider;
        C7.e_2<app.analytics.HeartAnalytics> provideHeartAnalyticsProvider;
        C7.e_2<com.quabenor.heart.utils.HeartAppPrefs> provideHeartAppPrefsProvider;
        C7.e_2<com.quabenor.solvera.heartble.bluetooth.HeartBleRepository> provideHeartBleRepositoryProvider;
        C7.e_2<com.quabenor.heart.entities.HeartbeatDao> provideHeartbeatDaoProvider;
        C7.e_2<com.quabenor.heart.repository.HeartbeatRepository> provideHeartbeatRepositoryProvider;
        C7.e_2<com.quabenor.solvera.integrations.klaviyo.KlaviyoManager> provideKlaviyoManagerProvider;
        C7.e_2<com.quabenor.solvera.crypto.LegacyCipherUtils> provideLegacyCipherUtilsProvider;
        C7.e_2<com.quabenor.solvera.crypto.LocalCipherData> provideLocalCipherDataProvider;
        C7.e_2<com.quabenor.solvera.crypto.LocalCipher> provideLocalCipherProvider;
        C7.e_2<com.quabenor.solvera.helpers.LocationSyncHelper> provideLocationSyncHelperProvider;
        C7.e_2<com.quabenor.solvera.repository.MessagesRepository> provideMessagesRepositoryProvider;
        C7.e_2<com.quabenor.solvera.network.NetworkLiveData> provideNetworkLiveDataProvider;
        C7.e_2<com.quabenor.solvera.helpers.NotificationHelper> provideNotificationHelperProvider;
        C7.e_2<com.quabenor.solvera.repository.OobeUserRepository> provideOobeUserRepositoryProvider;
        C7.e_2<com.quabenor.solvera.repository.ParentalConsentPreferencesRepository> provideParentalConsentPreferencesRepositoryProvider;
        C7.e_2<com.quabenor.solvera.database.PartnerDao> providePartnerDaoProvider;
        C7.e_2<com.quabenor.solvera.repository.PartnerDetailsRepository> providePartnerDetailsRepositoryProvider;
        C7.e_2<com.quabenor.solvera.repository.PassCodeRepository> providePassCodeRepositoryProvider;
        C7.e_2<com.quabenor.solvera.helpers.PhoneNumberBondIdMigration> providePhoneNumberBondIdMigrationProvider;
        C7.e_2<com.quabenor.solvera.helpers.PrivateSpaceHelper> providePrivateSpaceHelperProvider;
        C7.e_2<com.quabenor.solvera.database.ReceivedMessageDao> provideReceivedMessageDaoProvider;
        C7.e_2<com.quabenor.heart.entities.RequestDao> provideRequestDaoProvider;
        C7.e_2<com.quabenor.heart.repository.RequestRepository> provideRequestRepositoryProvider;
        C7.e_2<qa.y_2> provideRetrofitHeartProvider;
        C7.e_2<qa.y_2> provideRetrofitProvider;
        C7.e_2<com.quabenor.solvera.database.SentMessageDao> provideSentMessageDaoProvider;
        C7.e_2<com.quabenor.solvera.helpers.SurveyHelper> provideSurveyHelperProvider;
        C7.e_2<TemperatureHelper> provideTemperatureHelperProvider;
        C7.e_2<com.quabenor.solvera.database.TouchMeaningDao> provideTouchMeaningDaoProvider;
        C7.e_2<com.quabenor.solvera.database.TouchMeaningRecommendationDao> provideTouchMeaningRecommendationDaoProvider;
        C7.e_2<com.quabenor.solvera.repository.TouchMeaningRepository> provideTouchMeaningRepositoryProvider;
        C7.e_2<TutorialMessageRepository> provideTutorialMessageRepositoryProvider;
        C7.e_2<TutorialPreferencesRepository> provideTutorialPreferencesRepositoryProvider;
        C7.e_2<com.quabenor.solvera.database.UserDao> provideUserDaoProvider;
        C7.e_2<UserDetailsRepository> provideUserDetailsRepositoryProvider;
        C7.e_2<com.quabenor.solvera.helpers.UserInfoHelper> provideUserInfoHelperProvider;
        C7.e_2<UserRepository> provideUserRepositoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.SharingFlagWorker_AssistedFactory> sharingFlagWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.TokenUpdateWorker_AssistedFactory> tokenUpdateWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.TouchMessagesAckWorker_AssistedFactory> touchMessagesAckWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.UserLocationUpdateWorker_AssistedFactory> userLocationUpdateWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.UserSettingsWorker_AssistedFactory> userSettingsWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.UserUpdateWorker_AssistedFactory> userUpdateWorker_AssistedFactoryProvider;
        C7.e_2<com.quabenor.solvera.services.workers.UserWeatherUpdateWorker_AssistedFactory> userWeatherUpdateWorker_AssistedFactoryProvider;
        /**
         * This same instance is passed to every SwitchingProvider, so all of them resolve against
         * this one graph.
         */
        private final SingletonCImpl singletonCImpl = this;
        private final app.di.AppModule appProviderModule;
        private final z7.a_2 applicationContextModule;
        private final app.di.RetrofitModule networkModule;
        private final app.di.AppModule2 heartAppProviderModule;
        private final app.di.DfuZipModule bleProviderModule;

        public SingletonCImpl(app.di.AppModule appProviderModule, z7.a_2 applicationContextModule, app.di.DfuZipModule bleProviderModule,
                app.di.AppModule2 heartAppProviderModule, app.di.RetrofitModule networkModule) {
            this.appProviderModule = appProviderModule;
            this.applicationContextModule = applicationContextModule;
            this.networkModule = networkModule;
            this.heartAppProviderModule = heartAppProviderModule;
            this.bleProviderModule = bleProviderModule;
            // The four steps run in sequence, and later steps read fields set by earlier ones:
            // initialize2 reads provideUserDetailsRepositoryProvider only after assigning it, and
            // everything it builds comes after initialize.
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
         * These static accessors expose the private module fields of a given instance; each one
         * returns the instance captured at construction.
         */
        public static app.di.AppModule getAppProviderModule(SingletonCImpl singletonC) {
            return singletonC.appProviderModule;
        }

        public static z7.a_2 getApplicationContextModule(SingletonCImpl singletonC) {
            return singletonC.applicationContextModule;
        }

        public static app.di.DfuZipModule getBleProviderModule(SingletonCImpl singletonC) {
            return singletonC.bleProviderModule;
        }

        public static app.di.AppModule2 getHeartAppProviderModule(SingletonCImpl singletonC) {
            return singletonC.heartAppProviderModule;
        }

        public static app.di.RetrofitModule getNetworkModule(SingletonCImpl singletonC) {
            return singletonC.networkModule;
        }

        private void initialize(app.di.AppModule appProviderModule, z7.a_2 applicationContextModule, app.di.DfuZipModule bleProviderModule,
                app.di.AppModule2 heartAppProviderModule, app.di.RetrofitModule networkModule) {
            // Each SwitchingProvider gets the same component and differs only in its int, so that
            // number alone tells providers apart and must not be repeated. The numbers do not
            // follow assignment order.
            provideRetrofitProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 3));
            provideApiServiceProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 2));
            // The database (5) is wrapped before the DAOs that come after it (4, 6 to 10), just as
            // Retrofit (3) comes before the API service (2). New entries go after the fields they
            // depend on.
            provideDbProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 5));
            provideUserDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 4));
            providePartnerDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 6));
            provideTouchMeaningDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 7));
            provideSentMessageDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 8));
            provideReceivedMessageDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 9));
            provideChatMessageDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 10));
            // The cipher chain is assigned innermost first: 15, 14, 13, then the crypto database
            // (12) and its DAO (11).
            provideLegacyCipherUtilsProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 15));
            provideLocalCipherDataProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 14));
            provideLocalCipherProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 13));
            provideCryptoDbProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 12));
            provideCryptoStoreDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 11));
            provideCoroutineScopeProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 16));
            provideBondAppPrefsProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 17));
            providePhoneNumberBondIdMigrationProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 1));
            // Assisted worker factories are wrapped with C7.f_2.a, while the other bindings use
            // C7.b_2.b. Keep this split when adding workers.
            bondIdMigrationWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 0));
            dfuLogFilesUploadWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 18));
            fullSyncWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 19));
            provideHeartbeatDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 22));
            provideRetrofitHeartProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 24));
            provideApiServiceHeartProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 23));
            provideRequestDaoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 26));
            provideBleBondPrefsProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 28));
        }

        private void initialize2(app.di.AppModule appProviderModule, z7.a_2 applicationContextModule, app.di.DfuZipModule bleProviderModule,
                app.di.AppModule2 heartAppProviderModule, app.di.RetrofitModule networkModule) {
            // 27 and 25 are assigned here, after 28, 22 and 26 from initialize, so everything that
            // initialize set is already in place.
            provideUserRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 27));
            provideRequestRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 25));
            provideDareDataApiServiceProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 31));
            provideDareDataSendHelperProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 30));
            provideAnalyticsDeviceInfoProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 32));
            provideHeartAnalyticsProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 29));
            provideHeartAppPrefsProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 33));
            provideHeartbeatRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 21));
            heartbeatNetworkSyncWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 20));
            logFilesUploadWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 34));
            provideBondAnalyticsProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 37));
            provideCryptoStoreRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 39));
            provideE2ECipherProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 38));
            provideNotificationHelperProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 40));
            provideBondServiceNotificationProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 41));
            provideChatMessageRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 36));
            privateSpaceMessagesDeleteWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 35));
            provideBondRepositoryProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 43));
            privateSpaceMessagesSyncWorker_AssistedFactoryProvider = C7.f_2.a(new SwitchingProvider<>(singletonCImpl, 42));
            provideBleConnectionCompatProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 47));
            provideBleBondClientProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 46));
            provideUserInfoHelperProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 48));
            // Placeholder provider that breaks the dependency cycle; its delegate is set below.
            this.provideUserDetailsRepositoryProvider = new C7.a_2<>();
            provideLocationSyncHelperProvider = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 49));
            // This local variable hides the field and points to the same C7.a_2 placeholder. The
            // cast below only works because of the assignment above.
            C7.e_2<UserDetailsRepository> provideUserDetailsRepositoryProvider = this.provideUserDetailsRepositoryProvider;
            // The real binding (45) is created after the placeholder, so its own inputs can reach
            // it through the field.
            C7.e_2 userDetailsRepository = C7.b_2.b(new SwitchingProvider<>(singletonCImpl, 45));
            C7.a_2 delegateFactory = (C7.a_2) provideUserDetailsRepositoryProvider;
            // The delegate may be set only once. If the field already holds a delegate,
            // initialize2 has run twice on this graph, and it stops with IllegalStateException.
            if (delegateFactory.a != null) {
                throw new IllegalStateException();
            }
            delegateFactory.a = userDetailsRepository;
        }
    }
}
