package com.quabenor.solvera;

import analytics.AnalyticsDevicesInfo;
import analytics.BondAnalytics;
import android.content.Context;
import androidx.work.WorkerParameters;
import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.analytics.daredata.DareDataApiService;
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper;
import com.quabenor.solvera.bondcommon.helpers.BondColorMapper;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat;
import com.quabenor.solvera.bondtouchcommon.helpers.LocationStateLiveData;
import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.crypto.E2ECipher;
import com.quabenor.solvera.crypto.KeyStoreCipher;
import com.quabenor.solvera.crypto.PassCodeStore;
import com.quabenor.solvera.database.AllMessagesDao;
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
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.LocationSyncHelper;
import com.quabenor.solvera.helpers.NotificationBus;
import com.quabenor.solvera.helpers.NotificationHelper;
import com.quabenor.solvera.helpers.PhoneNumberBondIdMigration;
import com.quabenor.solvera.helpers.UserInfoHelper;
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;
import com.quabenor.solvera.repository.BondRepository;
import com.quabenor.solvera.repository.ChatMessageRepository;
import com.quabenor.solvera.repository.CryptoStoreRepository;
import com.quabenor.solvera.repository.MessagesRepository;
import com.quabenor.solvera.repository.TouchMeaningRepository;
import com.quabenor.solvera.repository.TutorialMessagesRepository;
import com.quabenor.solvera.repository.UserDetailsRepository;
import com.quabenor.solvera.repository.UserRepository;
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
import com.quabenor.heart.entities.DeviceRecordDao;
import com.quabenor.heart.entities.PairingRequestDao;
import com.quabenor.heart.network.HeartApi;
import com.quabenor.heart.repository.HeartbeatItemRepository;
import com.quabenor.heart.repository.RequestRepository;
import com.quabenor.heart.utils.HeartStateManager;
import com.quabenor.heart.worker.HeartbeatNetworkSyncWorker;
import com.quabenor.heart.worker.HeartbeatNetworkSyncWorker_AssistedFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.di.AllMessagesDaoFactory;
import app.di.AnalyticsDeviceInfoFactory;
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
import app.di.SolveRaApplicationFactory;
import app.di.ChatMessageDaoFactory;
import app.di.ChatMessageRepositoryFactory;
import app.di.CoroutineScopeFactory;
import app.di.CryptoDbFactory;
import di.CryptoStoreDaoModule;
import app.di.CryptoStoreRepositoryFactory;
import app.di.DareDataApiServiceFactory;
import app.di.DareDataSendHelperFactory;
import di.DbModule;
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
import di.PartnerDetailsRepositoryModule;
import app.di.PassCodeRepositoryFactory;
import app.di.PhoneNumberBondIdMigrationFactory;
import app.di.PrivateSpaceHelperFactory;
import di.ReceivedMessageDaoModule;
import app.di.RequestDaoFactory;
import app.di.RequestRepositoryFactory;
import app.di.RetrofitFactory;
import app.di.RetrofitHeartFactory;
import app.di.SentMessageDaoFactory;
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
import app.analytics.HeartAnalytics;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Retrofit;

public final class SolveRaComponent {
  public static final class SingletonComponentImpl extends ApplicationComponent {
    /**
     * Self reference through which nested providers and worker factories reach the component's
     * provider fields.
     */
    private final SingletonComponentImpl singletonCImpl = this;

    Provider<CoroutineScope> provideCoroutineScopeProvider;

    Provider<BondApi> provideApiServiceProvider;

    Provider<UserDao> provideUserDaoProvider;

    /**
     * Shared source for all bond DAOs except SignalKeyDao, and for the heart DAOs in cases 22 and
     * 26.
     */
    Provider<AppDatabase> provideDbProvider;

    Provider<PartnerDao> providePartnerDaoProvider;

    Provider<TouchMeaningDao> provideTouchMeaningDaoProvider;

    Provider<SentMessageDao> provideSentMessageDaoProvider;

    Provider<ReceivedMessageDao> provideReceivedMessageDaoProvider;

    Provider<ChatMessageDao> provideChatMessageDaoProvider;

    Provider<SignalKeyDao> provideCryptoStoreDaoProvider;

    /**
     * Separate database; only SignalKeyDao (case 11) is read from it.
     */
    Provider<CryptoDatabase> provideCryptoDbProvider;

    Provider<AesGcmCipher> provideLocalCipherProvider;

    Provider<PassCodeStore> provideLocalCipherDataProvider;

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

    Provider<NotificationBus> provideBondServiceNotificationProvider;

    Provider<BondRepository> provideBondRepositoryProvider;

    Provider<UserRepository> provideUserRepositoryProvider;

    Provider<UserDetailsRepository> provideUserDetailsRepositoryProvider;

    Provider<BleBondClient> provideBleBondClientProvider;

    Provider<BleConnectionCompat> provideBleConnectionCompatProvider;

    Provider<UserInfoHelper> provideUserInfoHelperProvider;

    Provider<LocationSyncHelper> provideLocationSyncHelperProvider;

    Provider<TutorialMessagesRepository> provideTutorialMessageRepositoryProvider;

    Provider<MessagesRepository> provideMessagesRepositoryProvider;

    Provider<AllMessagesDao> provideAllMessagesDaoProvider;

    Provider<MeaningRecommendationDao> provideTouchMeaningRecommendationDaoProvider;

    Provider<TouchMeaningRepository> provideTouchMeaningRepositoryProvider;

    Provider<ChatMessageRepository> provideChatMessageRepositoryProvider;

    Provider<PairingRequestDao> provideRequestDaoProvider;

    /**
     * Two providers of the same Retrofit type: this one feeds only HeartApi, the next only
     * BondApi.
     */
    Provider<Retrofit> provideRetrofitHeartProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<HeartApi> provideApiServiceHeartProvider;

    Provider<HeartStateManager> provideHeartAppPrefsProvider;

    Provider<HeartbeatItemRepository> provideHeartbeatRepositoryProvider;

    Provider<DeviceRecordDao> provideHeartbeatDaoProvider;

    Provider<RequestRepository> provideRequestRepositoryProvider;

    Provider<PhoneNumberBondIdMigration> providePhoneNumberBondIdMigrationProvider;

    // Builds each singleton dependency on demand, selected by its provider id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Component whose provider fields every case resolves its dependencies through.
       */
      private final SingletonComponentImpl singletonCImpl;

      /**
       * Picks the case in get(); it does not change after the provider is made.
       */
      private final int id;

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each id selects exactly one binding, and a provider's id must match the case that builds
        // its type. Renumbering a case without changing the id a provider was created with makes
        // that provider hand out a different type. The (T) cast is unchecked because of erasure,
        // so a mismatch is not caught here; it shows up as a ClassCastException where the caller
        // first uses the value.
        switch (id) {
          case 0: // com.quabenor.solvera.services.workers.BondIdMigrationWorker_AssistedFactory
          return (T) new BondIdMigrationWorker_AssistedFactory() {
            @Override
            public BondIdMigrationWorker create(Context context, WorkerParameters parameters) {
              // Dependencies are looked up inside create(), so they are resolved each time a
              // worker is built, not when this factory is made. Context and parameters are
              // supplied per run by the caller of create().
              return new BondIdMigrationWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).providePhoneNumberBondIdMigrationProvider.get());
            }
          };

          case 1: // com.quabenor.solvera.helpers.PhoneNumberBondIdMigration
          // The migration takes every user-data DAO plus SignalKeyDao. Building it therefore opens
          // both AppDatabase and CryptoDatabase, including the cipher chain of cases 12 to 15,
          // before the worker in case 0 can start.
          return (T) PhoneNumberBondIdMigrationFactory.providePhoneNumberBondIdMigration(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideTouchMeaningDaoProvider.get(), singletonCImpl.provideSentMessageDaoProvider.get(), singletonCImpl.provideReceivedMessageDaoProvider.get(), singletonCImpl.provideChatMessageDaoProvider.get(), singletonCImpl.provideCryptoStoreDaoProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get());

          case 2: // com.quabenor.bondnetwork.BondApi
          return (T) BondApiServiceFactory.provideApiService(getNetworkModule(singletonCImpl), singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit
          // This is one of two Retrofit bindings of the same type. This one feeds BondApi (case 2)
          // through provideRetrofitProvider, and the one in case 24 feeds HeartApi through
          // provideRetrofitHeartProvider. Nothing but the field and factory method tells them
          // apart, so swapping the two fields would send BondApi calls through
          // RetrofitHeartFactory's configuration without any error.
          return (T) RetrofitFactory.provideRetrofit(getNetworkModule(singletonCImpl));

          case 4: // com.quabenor.solvera.database.UserDao
          // UserDao and the DAOs in cases 6 to 10, 53 and 59 all come from AppDatabase (case 5).
          // The first request for any of them opens that database.
          return (T) UserDaoFactory.provideUserDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 5: // com.quabenor.solvera.database.AppDatabase
          // The database is opened with the application context, so it is not tied to any
          // Activity.
          return (T) DbModule.provideDb(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 6: // com.quabenor.solvera.database.PartnerDao
          return (T) PartnerDaoFactory.providePartnerDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 7: // com.quabenor.solvera.database.TouchMeaningDao
          return (T) TouchMeaningDaoFactory.provideTouchMeaningDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 8: // com.quabenor.solvera.database.SentMessageDao
          return (T) SentMessageDaoFactory.provideSentMessageDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 9: // com.quabenor.solvera.database.ReceivedMessageDao
          return (T) ReceivedMessageDaoModule.provideReceivedMessageDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 10: // com.quabenor.solvera.database.ChatMessageDao
          return (T) ChatMessageDaoFactory.provideChatMessageDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 11: // com.quabenor.solvera.database.SignalKeyDao
          // Unlike every other DAO, SignalKeyDao is read from CryptoDatabase, not AppDatabase.
          // Keep it on provideCryptoDbProvider so its rows stay in that separate database.
          return (T) CryptoStoreDaoModule.provideCryptoStoreDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideCryptoDbProvider.get());

          case 12: // com.quabenor.solvera.database.CryptoDatabase
          // The encrypted-store database is opened with the AesGcmCipher from case 13. That cipher
          // needs PassCodeStore (case 14), which needs KeyStoreCipher (case 15). Asking for this
          // database therefore builds that whole chain first, and a failure anywhere in it
          // surfaces here.
          return (T) CryptoDbFactory.provideCryptoDb(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideLocalCipherProvider.get());

          case 13: // com.quabenor.solvera.crypto.AesGcmCipher
          return (T) LocalCipherFactory.provideLocalCipher(getAppProviderModule(singletonCImpl), singletonCImpl.provideLocalCipherDataProvider.get());

          case 14: // com.quabenor.solvera.crypto.PassCodeStore
          return (T) LocalCipherDataFactory.provideLocalCipherData(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideLegacyCipherUtilsProvider.get());

          case 15: // com.quabenor.solvera.crypto.KeyStoreCipher
          return (T) LegacyCipherUtilsFactory.provideLegacyCipherUtils(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 16: // kotlinx.coroutines.CoroutineScope
          return (T) CoroutineScopeFactory.provideCoroutineScope(getAppProviderModule(singletonCImpl));

          case 17: // com.quabenor.solvera.helpers.BondAppPrefs
          return (T) BondAppPrefsFactory.provideBondAppPrefs(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 18: // com.quabenor.solvera.services.workers.DfuLogFilesUploadWorker_AssistedFactory
          return (T) new DfuLogFilesUploadWorker_AssistedFactory() {
            @Override
            public DfuLogFilesUploadWorker create(Context context, WorkerParameters parameters) {
              // This worker and those in cases 19 and 34 take only the context and parameters, so
              // creating them pulls nothing else from the component.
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
              // RequestRepository and, through it, UserRepository. The first heartbeat sync worker
              // therefore builds much of both the heart and bond graphs.
              return new HeartbeatNetworkSyncWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideHeartbeatRepositoryProvider.get());
            }
          };

          case 21: // com.quabenor.heart.repository.HeartbeatItemRepository
          return (T) HeartbeatRepositoryFactory.provideHeartbeatRepository(getHeartAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideHeartbeatDaoProvider.get(), singletonCImpl.provideApiServiceHeartProvider.get(), singletonCImpl.provideRequestRepositoryProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideHeartAnalyticsProvider.get(), singletonCImpl.provideHeartAppPrefsProvider.get());

          case 22: // com.quabenor.heart.entities.DeviceRecordDao
          // The heart DAOs here and in case 26 read the same AppDatabase (case 5) as the bond
          // DAOs. They go through the heart module rather than the app module.
          return (T) HeartbeatDaoFactory.provideHeartbeatDao(getHeartAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 23: // com.quabenor.heart.network.HeartApi
          return (T) HeartApiServiceFactory.provideApiServiceHeart(getNetworkModule(singletonCImpl), singletonCImpl.provideRetrofitHeartProvider.get());

          case 24: // retrofit2.Retrofit
          // Second Retrofit binding, held in provideRetrofitHeartProvider; only HeartApi (case 23)
          // reads it.
          return (T) RetrofitHeartFactory.provideRetrofitHeart(getNetworkModule(singletonCImpl));

          case 25: // com.quabenor.heart.repository.RequestRepository
          // RequestRepository depends on UserRepository (case 27), which needs both BondApi and
          // HeartApi. Adding RequestRepository or anything that needs it as a dependency of
          // UserRepository would make the two require each other.
          return (T) RequestRepositoryFactory.provideRequestRepository(getHeartAppProviderModule(singletonCImpl), singletonCImpl.provideRequestDaoProvider.get(), singletonCImpl.provideApiServiceHeartProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 26: // com.quabenor.heart.entities.PairingRequestDao
          return (T) RequestDaoFactory.provideRequestDao(getHeartAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 27: // com.quabenor.solvera.repository.UserRepository
          return (T) UserRepositoryFactory.provideUserRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideApiServiceHeartProvider.get());

          case 28: // com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
          return (T) BleBondPrefsFactory.provideBleBondPrefs(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 29: // app.analytics.HeartAnalytics
          // HeartAnalytics goes through the app module, not the heart module. It shares
          // DareDataSendHelper and AnalyticsDevicesInfo with BondAnalytics (case 37).
          return (T) HeartAnalyticsFactory.provideHeartAnalytics(getAppProviderModule(singletonCImpl), singletonCImpl.provideDareDataSendHelperProvider.get(), singletonCImpl.provideAnalyticsDeviceInfoProvider.get());

          case 30: // com.quabenor.solvera.analytics.daredata.DareDataSendHelper
          return (T) DareDataSendHelperFactory.provideDareDataSendHelper(getAppProviderModule(singletonCImpl), singletonCImpl.provideDareDataApiServiceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 31: // com.quabenor.solvera.analytics.daredata.DareDataApiService
          return (T) DareDataApiServiceFactory.provideDareDataApiService(getNetworkModule(singletonCImpl));

          case 32: // analytics.AnalyticsDevicesInfo
          return (T) AnalyticsDeviceInfoFactory.provideAnalyticsDeviceInfo(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 33: // com.quabenor.heart.utils.HeartStateManager
          return (T) HeartAppPrefsFactory.provideHeartAppPrefs(getHeartAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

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
              return new PrivateSpaceMessagesDeleteWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideChatMessageRepositoryProvider.get());
            }
          };

          case 36: // com.quabenor.solvera.repository.ChatMessageRepository
          // The chat repository needs the local AesGcmCipher, E2ECipher and CryptoStoreRepository
          // together. Resolving it opens CryptoDatabase and the cipher chain behind it.
          return (T) ChatMessageRepositoryFactory.provideChatMessageRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideChatMessageDaoProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideBondAnalyticsProvider.get(), singletonCImpl.provideLocalCipherProvider.get(), singletonCImpl.provideE2ECipherProvider.get(), singletonCImpl.provideNotificationHelperProvider.get(), singletonCImpl.provideBondServiceNotificationProvider.get(), singletonCImpl.provideCryptoStoreRepositoryProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 37: // analytics.BondAnalytics
          return (T) BondAnalyticsFactory.provideBondAnalytics(getAppProviderModule(singletonCImpl), singletonCImpl.provideDareDataSendHelperProvider.get(), singletonCImpl.provideAnalyticsDeviceInfoProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 38: // com.quabenor.solvera.crypto.E2ECipher
          // The four private-space stores come from component methods called at this point, not
          // from provider fields. E2ECipher also needs BondApi, PartnerDao and BondAppPrefs.
          return (T) E2eCipherFactory.provideE2ECipher(getAppProviderModule(singletonCImpl), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.privateSpaceSessionStore(), singletonCImpl.privateSpacePreKeyStore(), singletonCImpl.privateSpaceSignedPreKeyStore(), singletonCImpl.privateSpaceIdentityKeyStore(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 39: // com.quabenor.solvera.repository.CryptoStoreRepository
          return (T) CryptoStoreRepositoryFactory.provideCryptoStoreRepository(getAppProviderModule(singletonCImpl), singletonCImpl.provideCryptoStoreDaoProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 40: // com.quabenor.solvera.helpers.NotificationHelper
          return (T) NotificationHelperFactory.provideNotificationHelper(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideBondAnalyticsProvider.get());

          case 41: // com.quabenor.solvera.helpers.NotificationBus
          return (T) BondServiceNotificationFactory.provideBondServiceNotification(getAppProviderModule(singletonCImpl));

          case 42: // com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker_AssistedFactory
          return (T) new PrivateSpaceMessagesSyncWorker_AssistedFactory() {
            @Override
            public PrivateSpaceMessagesSyncWorker create(Context context, WorkerParameters parameters) {
              return new PrivateSpaceMessagesSyncWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideBondRepositoryProvider.get(), SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideChatMessageRepositoryProvider.get());
            }
          };

          case 43: // com.quabenor.solvera.repository.BondRepository
          return (T) BondRepositoryFactory.provideBondRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideCryptoStoreDaoProvider.get(), singletonCImpl.provideSentMessageDaoProvider.get(), singletonCImpl.provideReceivedMessageDaoProvider.get(), singletonCImpl.provideTouchMeaningDaoProvider.get(), singletonCImpl.provideBondAnalyticsProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.provideNotificationHelperProvider.get());

          case 44: // com.quabenor.solvera.services.workers.SharingFlagWorker_AssistedFactory
          return (T) new SharingFlagWorker_AssistedFactory() {
            @Override
            public SharingFlagWorker create(Context context, WorkerParameters parameters) {
              return new SharingFlagWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideUserDetailsRepositoryProvider.get(), SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideBondAppPrefsProvider.get());
            }
          };

          case 45: // com.quabenor.solvera.repository.UserDetailsRepository
          // UserInfoHelper and LocationSyncHelper are passed as Lazy handles rather than resolved
          // here. LocationSyncHelper (case 49) itself takes UserDetailsRepository, so calling
          // get() on it while building this repository would re-enter this case before it
          // returned. DoubleCheck.lazy defers that get() to the first use of the handle and keeps
          // the result from then on. Keep both wrapped, or construction loops.
          return (T) UserDetailsRepositoryFactory.provideUserDetailsRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.provideBleBondClientProvider.get(), DoubleCheck.lazy( singletonCImpl.provideUserInfoHelperProvider),DoubleCheck.lazy( singletonCImpl.provideLocationSyncHelperProvider));

          case 46: // com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
          // BleBondClient needs BleConnectionCompat (case 47) and BleBondPrefs. It is also reached
          // from UserDetailsRepository (case 45) and BleBondRepository (case 64).
          return (T) BleBondClientFactory.provideBleBondClient(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideBleConnectionCompatProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 47: // com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat
          return (T) BleConnectionCompatFactory.provideBleConnectionCompat(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 48: // com.quabenor.solvera.helpers.UserInfoHelper
          // Building UserInfoHelper builds BondRepository (case 43) first.
          return (T) UserInfoHelperFactory.provideUserInfoHelper(getAppProviderModule(singletonCImpl), singletonCImpl.provideBondRepositoryProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get());

          case 49: // com.quabenor.solvera.helpers.LocationSyncHelper
          // Takes UserDetailsRepository, closing the loop that case 45 breaks with
          // DoubleCheck.lazy.
          return (T) LocationSyncHelperFactory.provideLocationSyncHelper(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideUserDetailsRepositoryProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get());

          case 50: // com.quabenor.solvera.services.workers.TokenUpdateWorker_AssistedFactory
          return (T) new TokenUpdateWorker_AssistedFactory() {
            @Override
            public TokenUpdateWorker create(Context context, WorkerParameters parameters) {
              return new TokenUpdateWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideUserRepositoryProvider.get());
            }
          };

          case 51: // com.quabenor.solvera.services.workers.TouchMessagesAckWorker_AssistedFactory
          return (T) new TouchMessagesAckWorker_AssistedFactory() {
            @Override
            public TouchMessagesAckWorker create(Context context, WorkerParameters parameters) {
              return new TouchMessagesAckWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideMessagesRepositoryProvider.get());
            }
          };

          case 52: // com.quabenor.solvera.repository.MessagesRepository
          return (T) MessagesRepositoryFactory.provideMessagesRepository(getAppProviderModule(singletonCImpl), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideReceivedMessageDaoProvider.get(), singletonCImpl.provideSentMessageDaoProvider.get(), singletonCImpl.provideAllMessagesDaoProvider.get(), singletonCImpl.provideTouchMeaningDaoProvider.get(), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideBondAnalyticsProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 53: // com.quabenor.solvera.database.AllMessagesDao
          return (T) AllMessagesDaoFactory.provideAllMessagesDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 54: // com.quabenor.solvera.services.workers.UserLocationUpdateWorker_AssistedFactory
          return (T) new UserLocationUpdateWorker_AssistedFactory() {
            @Override
            public UserLocationUpdateWorker create(Context context, WorkerParameters parameters) {
              return new UserLocationUpdateWorker(context, parameters, SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).provideUserDetailsRepositoryProvider.get());
            }
          };

          case 55: // com.quabenor.solvera.services.workers.UserSettingsWorker_AssistedFactory
          return (T) new UserSettingsWorker_AssistedFactory() {
            @Override
            public UserSettingsWorker create(Context context, WorkerParameters parameters) {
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
          return (T) TouchMeaningRepositoryFactory.provideTouchMeaningRepository(getAppProviderModule(singletonCImpl), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.providePartnerDaoProvider.get(), singletonCImpl.provideTouchMeaningDaoProvider.get(), singletonCImpl.provideTouchMeaningRecommendationDaoProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 59: // com.quabenor.solvera.database.MeaningRecommendationDao
          return (T) TouchMeaningRecommendationDaoFactory.provideTouchMeaningRecommendationDao(getAppProviderModule(singletonCImpl), singletonCImpl.provideDbProvider.get());

          case 60:
          // Cases without a type note return whatever the named factory method produces. Because
          // the cast to T is unchecked, the type follows only from that method, not from anything
          // in this switch.
          return (T) OobeUserRepositoryFactory.provideOobeUserRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 61:
          return (T) ParentalConsentPreferencesRepositoryFactory.provideParentalConsentPreferencesRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 62:
          return (T) HeartBleRepositoryFactory.provideHeartBleRepository(getHeartAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 63:
          return (T) PartnerDetailsRepositoryModule.providePartnerDetailsRepository(getAppProviderModule(singletonCImpl), singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 64:
          // BleBondRepository takes fourteen dependencies besides the module and context. They
          // include BondRepository, which reaches CryptoDatabase, so the first request for it
          // builds most repositories, both databases and the BLE client. UserInfoHelper is
          // resolved eagerly here, unlike in case 45, because nothing it needs depends on this
          // repository.
          return (T) BleBondRepositoryFactory.provideBleBondRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideBleBondClientProvider.get(), singletonCImpl.provideBondAppPrefsProvider.get(), singletonCImpl.provideBleBondPrefsProvider.get(), singletonCImpl.provideBondAnalyticsProvider.get(), singletonCImpl.provideBondServiceNotificationProvider.get(), singletonCImpl.provideUserInfoHelperProvider.get(), singletonCImpl.provideNotificationHelperProvider.get(), singletonCImpl.provideTutorialMessageRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideUserDetailsRepositoryProvider.get(), singletonCImpl.provideMessagesRepositoryProvider.get(), singletonCImpl.provideBondRepositoryProvider.get(), singletonCImpl.provideTouchMeaningRepositoryProvider.get());

          case 65: // com.quabenor.solvera.repository.TutorialMessagesRepository
          return (T) TutorialMessageRepositoryFactory.provideTutorialMessageRepository(getAppProviderModule(singletonCImpl));

          case 66:
          return (T) PrivateSpaceHelperFactory.providePrivateSpaceHelper(getAppProviderModule(singletonCImpl), singletonCImpl.provideLocalCipherProvider.get());

          case 67:
          return (T) KlaviyoManagerFactory.provideKlaviyoManager(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideAnalyticsDeviceInfoProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 68: // com.quabenor.solvera.bondcommon.helpers.BondColorMapper
          // The colour mappers here and in case 71, and LocationStateLiveData in case 76, are
          // constructed directly from the application context, with no module method in between.
          return (T) new BondColorMapper(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 69:
          return (T) TemperatureHelperFactory.provideTemperatureHelper(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideBondAppPrefsProvider.get());

          case 70:
          return (T) TutorialPreferencesRepositoryFactory.provideTutorialPreferencesRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 71: // com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
          return (T) new HeartColorMapper(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 72:
          return (T) SurveyHelperFactory.provideSurveyHelper(getHeartAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.provideHeartAppPrefsProvider.get());

          case 73:
          return (T) SolveRaApplicationFactory.provideSolveRaApplication(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 74:
          return (T) BluetoothLiveDataFactory.provideBluetoothLiveData(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 75:
          return (T) AppRatePreferencesRepositoryFactory.provideAppRatePreferencesRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 76: // com.quabenor.solvera.bondtouchcommon.helpers.LocationStateLiveData
          return (T) new LocationStateLiveData(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 77:
          return (T) NetworkLiveDataFactory.provideNetworkLiveData(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 78:
          return (T) EmailAuthRepositoryFactory.provideEmailAuthRepository(getAppProviderModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 79:
          return (T) PassCodeRepositoryFactory.providePassCodeRepository(getAppProviderModule(singletonCImpl), singletonCImpl.provideApiServiceProvider.get());

          // An id with no case is a wiring error, so it fails at once with an AssertionError
          // carrying the id rather than returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
