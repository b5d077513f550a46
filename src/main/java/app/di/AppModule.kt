/*
 * Builds the app's object graph for Hilt's singleton component: each @Provides method tells Dagger
 * how to construct one type from others it can resolve, matched by return type. Data flows from
 * two Room databases, the plain AppDatabase and the SQLCipher-encrypted CryptoDatabase, through
 * their DAOs into repositories, which also take the network APIs, preference wrappers, analytics
 * and an IO coroutine scope. BleBondRepository consumes most of these repositories. A local key
 * chain runs from KeyStoreCipher through PassCodeStore to AesGcmCipher, whose stored key unlocks
 * CryptoDatabase. No method carries a scope annotation, so Dagger calls a provider again for every
 * site that injects its type instead of reusing one instance.
 */
package app.di

import android.app.Application
import analytics.AnalyticsDevicesInfo
import analytics.BondAnalytics
import analytics.DareDataAnalytics
import androidx.room.Room
import app.analytics.DareHeartbeatAnalytics
import app.analytics.HeartAnalytics
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.analytics.daredata.DareDataApiService
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData
import com.quabenor.solvera.crypto.AesGcmCipher
import com.quabenor.solvera.crypto.E2ECipher
import com.quabenor.solvera.crypto.EncryptedPrefsCipher
import com.quabenor.solvera.crypto.PrivateSpaceIdentityKeyStore
import com.quabenor.solvera.crypto.KeyStoreCipher
import com.quabenor.solvera.crypto.PassCodeStore
import com.quabenor.solvera.crypto.PrivateSpacePreKeyStore
import com.quabenor.solvera.crypto.PrivateSpaceSessionStore
import com.quabenor.solvera.crypto.PrivateSpaceSignedPreKeyStore
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.database.ChatMessageDao
import com.quabenor.solvera.database.CryptoDatabase
import com.quabenor.solvera.database.MeaningRecommendationDao
import com.quabenor.solvera.database.MessageDao
import com.quabenor.solvera.database.PartnerDao
import com.quabenor.solvera.database.ReceivedMessageDao
import com.quabenor.solvera.database.SentMessageDao
import com.quabenor.solvera.database.SignalKeyDao
import com.quabenor.solvera.database.TouchMeaningDao
import com.quabenor.solvera.database.UserDao
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.LocationSyncHelper
import com.quabenor.solvera.helpers.NotificationBus
import com.quabenor.solvera.helpers.NotificationHelper
import com.quabenor.solvera.helpers.PairedDeviceProvider
import com.quabenor.solvera.helpers.PasscodeManager
import com.quabenor.solvera.helpers.PhoneNumberBondIdMigration
import com.quabenor.solvera.helpers.TemperatureFormatter
import com.quabenor.solvera.helpers.UserInfoHelper
import com.quabenor.solvera.integrations.klaviyo.KlaviyoManager
import com.quabenor.solvera.network.ConnectivityLiveData
import com.quabenor.solvera.repository.AppRatePreferencesRepository
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.ChatMessageRepository
import com.quabenor.solvera.repository.CryptoStoreRepository
import com.quabenor.solvera.repository.EmailAuthRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.OobeUserRepository
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository
import com.quabenor.solvera.repository.PartnerDetailsRepository
import com.quabenor.solvera.repository.PassCodeRepository
import com.quabenor.solvera.repository.TouchMeaningRepository
import com.quabenor.solvera.repository.TutorialMessagesRepository
import com.quabenor.solvera.repository.TutorialPreferencesRepository
import com.quabenor.solvera.repository.UserDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.heart.network.HeartApi
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Hilt instantiates this module through its no-argument constructor; because it is installed in
 * SingletonComponent, its bindings are visible to every child component, and Hilt itself supplies
 * the Application parameter used throughout.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    /**
     * Both live-data providers need only the Application.
     */
    @Provides
    fun provideBluetoothLiveData(app: Application): BluetoothLiveData {
        return BluetoothLiveData(app)
    }

    @Provides
    fun provideNetworkLiveData(app: Application): ConnectivityLiveData {
        return ConnectivityLiveData(app)
    }

    /**
     * Room chains these steps from the file's stored version: a file at version 45 runs 45 to 46
     * and onward through 59 to 60, fifteen steps in order. A stored version below 17 has no path
     * here, and with no destructive fallback configured Room fails when the database is opened. A
     * new schema version needs its step appended to this list.
     */
    @Provides
    fun provideDb(app: Application): AppDatabase {
        // The file name identifies the on-disk data; changing it makes Room create a new empty
        // file rather than open the existing one.
        return Room.databaseBuilder(
            app,
            AppDatabase::class.java,
            "bond_database"
        ).addMigrations(
            AppDatabase.MIGRATION_17_18,
            AppDatabase.MIGRATION_18_19,
            AppDatabase.MIGRATION_19_20,
            AppDatabase.MIGRATION_20_21,
            AppDatabase.MIGRATION_21_22,
            AppDatabase.MIGRATION_22_23,
            AppDatabase.MIGRATION_23_24,
            AppDatabase.MIGRATION_24_25,
            AppDatabase.MIGRATION_25_26,
            AppDatabase.MIGRATION_26_27,
            AppDatabase.MIGRATION_27_28,
            AppDatabase.MIGRATION_28_29,
            AppDatabase.MIGRATION_29_30,
            AppDatabase.MIGRATION_30_31,
            AppDatabase.MIGRATION_31_32,
            AppDatabase.MIGRATION_32_33,
            AppDatabase.MIGRATION_33_34,
            AppDatabase.MIGRATION_34_35,
            AppDatabase.MIGRATION_35_36,
            AppDatabase.MIGRATION_36_37,
            AppDatabase.MIGRATION_37_38,
            AppDatabase.MIGRATION_38_39,
            AppDatabase.MIGRATION_39_40,
            AppDatabase.MIGRATION_40_41,
            AppDatabase.MIGRATION_41_42,
            AppDatabase.MIGRATION_42_43,
            AppDatabase.MIGRATION_43_44,
            AppDatabase.MIGRATION_44_45,
            AppDatabase.MIGRATION_45_46,
            AppDatabase.MIGRATION_46_47,
            AppDatabase.MIGRATION_47_48,
            AppDatabase.MIGRATION_48_49,
            AppDatabase.MIGRATION_49_50,
            AppDatabase.MIGRATION_50_51,
            AppDatabase.MIGRATION_51_52,
            AppDatabase.MIGRATION_52_53,
            AppDatabase.MIGRATION_53_54,
            AppDatabase.MIGRATION_54_55,
            AppDatabase.MIGRATION_55_56,
            AppDatabase.MIGRATION_56_57,
            AppDatabase.MIGRATION_57_58,
            AppDatabase.MIGRATION_58_59,
            AppDatabase.MIGRATION_59_60,
        ).build()
    }

    /**
     * The DAO providers below expose Room-generated accessors, so repositories depend on
     * individual DAO types rather than on the whole database.
     */
    @Provides
    fun providePartnerDao(db: AppDatabase): PartnerDao {
        return db.partnerDao()
    }

    @Provides
    fun provideUserDao(db: AppDatabase): UserDao {
        return db.userDao()
    }

    /**
     * Bound as MessageDao; MessagesRepository receives it under the parameter name
     * historyMessagesDao.
     */
    @Provides
    fun provideAllMessagesDao(db: AppDatabase): MessageDao {
        return db.allMessagesDao()
    }

    @Provides
    fun provideSentMessageDao(db: AppDatabase): SentMessageDao {
        return db.sentMessageDao()
    }

    @Provides
    fun provideReceivedMessageDao(db: AppDatabase): ReceivedMessageDao {
        return db.receivedMessageDao()
    }

    @Provides
    fun provideTouchMeaningDao(db: AppDatabase): TouchMeaningDao {
        return db.touchMeaningDao()
    }

    @Provides
    fun provideTouchMeaningRecommendationDao(db: AppDatabase): MeaningRecommendationDao {
        return db.touchMeaningRecommendationDao()
    }

    /**
     * UserRepository combines both network APIs, BondApi and HeartApi, with the user DAO and the
     * BLE prefs; MessagesRepository, BondRepository, LocationSyncHelper and BleBondRepository each
     * take it.
     */
    @Provides
    fun provideUserRepository(
        app: Application,
        userDao: UserDao,
        bleBondPrefs: BleBondPrefs,
        apiService: BondApi,
        heartApiService: HeartApi
    ): UserRepository {
        return UserRepository(app, userDao, bleBondPrefs, apiService, heartApiService)
    }

    /**
     * LocationSyncHelper is itself built from a UserDetailsRepository. If both helpers became
     * plain parameters, UserDetailsRepository and LocationSyncHelper would require each other
     * directly, and Dagger reports that cycle at compile time. Keep them as Lazy.
     */
    @Provides
    fun provideUserDetailsRepository(
        app: Application,
        apiService: BondApi,
        coroutineScope: CoroutineScope,
        bondAppPrefs: BondAppPrefs,
        bleBondClient: BleBondClient,
        userInfoHelper: Lazy<UserInfoHelper>,
        locationSyncHelper: Lazy<LocationSyncHelper>
    ): UserDetailsRepository {
        // A Dagger Lazy computes its value on the first get() and returns that same object
        // afterwards. Because LocationSyncHelper's provider asks for a fresh
        // UserDetailsRepository, calling get() on it from inside the UserDetailsRepository
        // constructor would re-enter this provider without end.
        return UserDetailsRepository(app, apiService, coroutineScope, bondAppPrefs, bleBondClient, userInfoHelper, locationSyncHelper)
    }

    /**
     * Receives the same PartnerDao and TouchMeaningDao types that MessagesRepository and
     * BondRepository are given, plus the recommendation DAO only this repository uses.
     */
    @Provides
    fun provideTouchMeaningRepository(
        apiService: BondApi,
        partnerDao: PartnerDao,
        touchMeaningDao: TouchMeaningDao,
        touchMeaningRecommendationDao: MeaningRecommendationDao,
        coroutineScope: CoroutineScope,
    ): TouchMeaningRepository {
        return TouchMeaningRepository(apiService, partnerDao, touchMeaningDao, touchMeaningRecommendationDao, coroutineScope)
    }

    @Provides
    fun provideMessagesRepository(
        partnerDao: PartnerDao,
        receivedMessageDao: ReceivedMessageDao,
        sentMessageDao: SentMessageDao,
        historyMessagesDao: MessageDao,
        touchMeaningDao: TouchMeaningDao,
        apiService: BondApi,
        bondAnalytics: BondAnalytics,
        bleBondPrefs: BleBondPrefs,
        userRepository: UserRepository,
    ): MessagesRepository {
        return MessagesRepository(partnerDao, receivedMessageDao, sentMessageDao, historyMessagesDao, touchMeaningDao, apiService, bondAnalytics, bleBondPrefs, userRepository)
    }

    /**
     * Has no dependencies; BleBondRepository is its only consumer in this module.
     */
    @Provides
    fun provideTutorialMessageRepository(): TutorialMessagesRepository {
        return TutorialMessagesRepository()
    }

    /**
     * Passes applicationContext, tying the preferences wrapper to the process-wide context rather
     * than to any component passed in later.
     */
    @Provides
    fun provideBondAppPrefs(app: Application): BondAppPrefs {
        return BondAppPrefs(app.applicationContext)
    }

    /**
     * Dagger binds by return type, not method name, so this method supplies TemperatureFormatter;
     * likewise provideLegacyCipherUtils yields KeyStoreCipher, providePrivateSpaceHelper yields
     * PasscodeManager and provideBondServiceNotification yields NotificationBus. Renaming a method
     * leaves the graph unchanged, while a second provider of the same type fails the build as a
     * duplicate binding.
     */
    @Provides
    fun provideTemperatureHelper(app: Application, bondAppPrefs: BondAppPrefs): TemperatureFormatter {
        return TemperatureFormatter(app, bondAppPrefs)
    }

    @Provides
    fun providePassCodeRepository(apiService: BondApi): PassCodeRepository {
        return PassCodeRepository(apiService)
    }

    /**
     * BleBondClient, UserRepository, MessagesRepository, ChatMessageRepository and
     * BleBondRepository each take these BLE prefs.
     */
    @Provides
    fun provideBleBondPrefs(app: Application): BleBondPrefs {
        return BleBondPrefs(app.applicationContext)
    }

    @Provides
    fun provideBleConnectionCompat(app: Application): BleConnectionCompat {
        return BleConnectionCompat(app)
    }

    @Provides
    fun provideParentalConsentPreferencesRepository(app: Application): ParentalConsentPreferencesRepository {
        return ParentalConsentPreferencesRepository(app)
    }

    @Provides
    fun provideOobeUserRepository(app: Application): OobeUserRepository {
        return OobeUserRepository(app)
    }

    /**
     * UserDetailsRepository and BleBondRepository are the two consumers of this client.
     */
    @Provides
    fun provideBleBondClient(
        app: Application,
        bleConnectionCompat: BleConnectionCompat,
        bleBondPrefs: BleBondPrefs,
        coroutineScope: CoroutineScope
    ): BleBondClient {
        return BleBondClient(app, bleConnectionCompat, bleBondPrefs, coroutineScope)
    }

    /**
     * Takes fifteen values, six of them repositories; the UserDetailsRepository built for it still
     * holds unresolved Lazy helpers at this point.
     */
    @Provides
    fun provideBleBondRepository(
        app: Application,
        coroutineScope: CoroutineScope,
        bleBondClient: BleBondClient,
        bondAppPrefs: BondAppPrefs,
        bleBondPrefs: BleBondPrefs,
        bondAnalytics: BondAnalytics,
        bondServiceChatNotifications: NotificationBus,
        userInfoHelper: UserInfoHelper,
        notificationHelper: NotificationHelper,
        tutorialMessageRepository: TutorialMessagesRepository,
        userRepo: UserRepository,
        userDetailsRepo: UserDetailsRepository,
        messageRepo: MessagesRepository,
        bondRepository: BondRepository,
        touchMeaningRepository: TouchMeaningRepository
    ): BleBondRepository {
        // The argument order here differs from the parameter order above; Kotlin passes these
        // positionally, so when editing either list, match each argument to BleBondRepository's
        // constructor by position, since two parameters of the same type would not be caught by
        // the compiler.
        return BleBondRepository(
            app,
            userRepo,
            userDetailsRepo,
            messageRepo,
            bondRepository,
            tutorialMessageRepository,
            touchMeaningRepository,
            userInfoHelper,
            bondServiceChatNotifications,
            bondAppPrefs,
            notificationHelper,
            bleBondPrefs,
            bondAnalytics,
            bleBondClient,
            coroutineScope
        )
    }

    @Provides
    fun provideTutorialPreferencesRepository(app: Application): TutorialPreferencesRepository {
        return TutorialPreferencesRepository(app)
    }

    @Provides
    fun provideEmailAuthRepository(app: Application): EmailAuthRepository {
        return EmailAuthRepository(app)
    }

    /**
     * KeyStoreCipher feeds EncryptedPrefsCipher, which is bound as PassCodeStore and wrapped by
     * AesGcmCipher; that cipher then supplies the CryptoDatabase passphrase, ChatMessageRepository
     * and PasscodeManager.
     */
    @Provides
    fun provideLegacyCipherUtils(app: Application):KeyStoreCipher {
        return KeyStoreCipher(app)
    }

    @Provides
    fun provideLocalCipherData(app: Application, legacyCipherUtils: KeyStoreCipher): PassCodeStore {
        // Every request for the PassCodeStore interface receives this EncryptedPrefsCipher
        // implementation.
        return EncryptedPrefsCipher(app, legacyCipherUtils)
    }

    @Provides
    fun provideLocalCipher(localCipherData: PassCodeStore): AesGcmCipher {
        return AesGcmCipher(localCipherData)
    }

    /**
     * This DAO comes from the encrypted CryptoDatabase, so each request for it runs
     * provideCryptoDb, including the native library load and the passphrase read.
     */
    @Provides
    fun provideCryptoStoreDao(db: CryptoDatabase): SignalKeyDao {
        return db.cryptoStoreDao()
    }

    @Provides
    fun provideCryptoStoreRepository(
        cryptoStoreDao: SignalKeyDao,
        coroutineScope: CoroutineScope
    ): CryptoStoreRepository {
        return CryptoStoreRepository(cryptoStoreDao, coroutineScope)
    }

    /**
     * Combines four private-space key stores with partner data, the API and prefs;
     * ChatMessageRepository is its only consumer here.
     */
    @Provides
    fun provideE2ECipher(
        apiService: BondApi,
        partnerDao: PartnerDao,
        bondAppPrefs: BondAppPrefs,
        sessionStore: PrivateSpaceSessionStore,
        preKeyStore: PrivateSpacePreKeyStore,
        signedPreKeyStore: PrivateSpaceSignedPreKeyStore,
        identityKeyStore: PrivateSpaceIdentityKeyStore,
        coroutineScope: CoroutineScope
    ): E2ECipher {
        return E2ECipher(apiService, partnerDao, bondAppPrefs, sessionStore, preKeyStore, signedPreKeyStore, identityKeyStore, coroutineScope)
    }

    @Provides
    fun provideChatMessageDao(db: AppDatabase): ChatMessageDao {
        return db.chatMessageDao()
    }

    @Provides
    fun provideChatMessageRepository(
        app: Application,
        chatMessageDao: ChatMessageDao,
        partnerDao: PartnerDao,
        apiService: BondApi,
        bondAppPrefs: BondAppPrefs,
        bleBondPrefs: BleBondPrefs,
        bondAnalytics: BondAnalytics,
        localCipher: AesGcmCipher,
        e2ECipher: E2ECipher,
        notificationHelper: NotificationHelper,
        bondServiceChatNotifications: NotificationBus,
        cryptoStoreRepository: CryptoStoreRepository,
        coroutineScope: CoroutineScope
    ): ChatMessageRepository {
        // The positional order differs from the parameter list: cryptoStoreRepository comes before
        // the NotificationBus here, so keep this order aligned with ChatMessageRepository's
        // constructor when adding arguments.
        return ChatMessageRepository(
            app,
            chatMessageDao,
            partnerDao,
            apiService,
            bondAppPrefs,
            bleBondPrefs,
            bondAnalytics,
            localCipher,
            e2ECipher,
            notificationHelper,
            cryptoStoreRepository,
            bondServiceChatNotifications,
            coroutineScope
        )
    }

    /**
     * Draws on both databases: SignalKeyDao from CryptoDatabase and the partner, sent, received
     * and touch-meaning DAOs from AppDatabase. UserInfoHelper and BleBondRepository are built on
     * top of it.
     */
    @Provides
    fun provideBondRepository(
        app: Application,
        apiService: BondApi,
        userRepository: UserRepository,
        partnerDao: PartnerDao,
        cryptoStoreDao: SignalKeyDao,
        sentMessageDao: SentMessageDao,
        receivedMessageDao: ReceivedMessageDao,
        touchMeaningDao: TouchMeaningDao,
        bondAnalytics: BondAnalytics,
        bondAppPrefs: BondAppPrefs,
        notificationHelper: NotificationHelper
    ): BondRepository {
        return BondRepository(app, apiService ,userRepository,partnerDao, cryptoStoreDao, sentMessageDao, receivedMessageDao, touchMeaningDao, bondAnalytics,bondAppPrefs,notificationHelper)
    }

    @Provides
    fun provideBondServiceNotification(): NotificationBus {
        return NotificationBus()
    }

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope itself; each
     * call returns a new scope with its own job, so cancelling one consumer's scope leaves the
     * others running.
     */
    @Provides
    fun provideCoroutineScope(): CoroutineScope {
        // In a CoroutineContext sum, the right-hand element replaces any element with the same
        // key. If SupervisorJob() carries a dispatcher, Dispatchers.IO overrides it, so work launched
        // in this scope runs on the IO pool.
        return CoroutineScope(
            SupervisorJob() + Dispatchers.IO
        )
    }

    @Provides
    fun provideCryptoDb(app: Application, localCipher: AesGcmCipher): CryptoDatabase {
        // The native library has to be loaded before SupportOpenHelperFactory makes any native
        // call, or that call fails with UnsatisfiedLinkError.
        System.loadLibrary("sqlcipher")
        // The locally stored database key is the SQLCipher passphrase.
        val passphrase = localCipher.localCipherInfo.dbKey.toByteArray(Charsets.UTF_8)
        // Room opens the file through SQLCipher with this passphrase; it must equal the key the
        // file was created with, or the file cannot be decrypted on open.
        val factory = SupportOpenHelperFactory(passphrase)

        // A separate file name keeps the encrypted store apart from the plain database file.
        return Room.databaseBuilder(
            app,
            CryptoDatabase::class.java,
            "bond_crypto_database"
        )
            .openHelperFactory(factory)
            .addMigrations(CryptoDatabase.MIGRATION_1_2)
            .build()
    }

    /**
     * NotificationHelper takes BondAnalytics, and none of the analytics providers here needs a
     * notification type, so this edge adds no cycle.
     */
    @Provides
    fun provideNotificationHelper(app: Application, bondAnalytics: BondAnalytics): NotificationHelper {
        return NotificationHelper(app, bondAnalytics)
    }

    /**
     * PasscodeManager works from the same AesGcmCipher chain that yields the CryptoDatabase key.
     */
    @Provides
    fun providePrivateSpaceHelper(localCipher: AesGcmCipher): PasscodeManager {
        return PasscodeManager(localCipher)
    }

    /**
     * Bound as AnalyticsDevicesInfo; both analytics providers and the integrations manager near
     * the end of this module receive this PairedDeviceProvider.
     */
    @Provides
    fun provideAnalyticsDeviceInfo(app: Application): AnalyticsDevicesInfo {
        return PairedDeviceProvider(app)
    }

    /**
     * HeartAnalytics and BondAnalytics both send through DareDataSendHelper; this one adds only
     * the device info, while DareDataAnalytics also takes BondAppPrefs and the Application.
     */
    @Provides
    fun provideHeartAnalytics(dareDataSendHelper: DareDataSendHelper, analyticsDevicesInfo: AnalyticsDevicesInfo): HeartAnalytics {
        return DareHeartbeatAnalytics(dareDataSendHelper, analyticsDevicesInfo)
    }

    @Provides
    fun provideBondAnalytics(dareDataSendHelper: DareDataSendHelper, analyticsDevicesInfo: AnalyticsDevicesInfo, bondAppPrefs: BondAppPrefs, app: Application): BondAnalytics {
        return DareDataAnalytics(dareDataSendHelper, analyticsDevicesInfo, bondAppPrefs, app)
    }

    /**
     * The helper receives the IO scope from provideCoroutineScope together with the DareData API
     * service.
     */
    @Provides
    fun provideDareDataSendHelper(dareDataApiService: DareDataApiService, coroutineScope: CoroutineScope): DareDataSendHelper {
        return DareDataSendHelper(dareDataApiService, coroutineScope)
    }

    @Provides
    fun providePartnerDetailsRepository(apiService: BondApi, coroutineScope: CoroutineScope): PartnerDetailsRepository {
        return PartnerDetailsRepository(apiService, coroutineScope)
    }

    /**
     * Building this helper builds BondRepository, and with it UserRepository;
     * UserDetailsRepository takes it through Lazy, BleBondRepository directly.
     */
    @Provides
    fun provideUserInfoHelper(bondRepository: BondRepository, bondAppPrefs: BondAppPrefs): UserInfoHelper {
        return UserInfoHelper(bondRepository, bondAppPrefs)
    }

    /**
     * Each call here also builds a new UserDetailsRepository, since that binding is unscoped.
     */
    @Provides
    fun provideLocationSyncHelper(app: Application, userRepository: UserRepository, userDetailsRepository: UserDetailsRepository, bondAppPrefs: BondAppPrefs): LocationSyncHelper {
        return LocationSyncHelper(app, userRepository, userDetailsRepository, bondAppPrefs)
    }

    /**
     * The cast throws ClassCastException if the running Application is not this subclass, for
     * example under a test application.
     */
    @Provides
    fun provideSolveRaApplication(app: Application): SolveRaApplication {
        return app as SolveRaApplication
    }

    @Provides
    fun provideAppRatePreferencesRepository(app: Application): AppRatePreferencesRepository {
        return AppRatePreferencesRepository(app)
    }

    /**
     * Shares the device-info binding and an IO scope with the analytics providers above.
     */
    @Provides
    fun provideKlaviyoManager(app: Application, analyticsDevicesInfo: AnalyticsDevicesInfo, coroutineScope: CoroutineScope): KlaviyoManager {
        return KlaviyoManager(app, analyticsDevicesInfo, coroutineScope)
    }

    /**
     * Receives six AppDatabase DAOs and SignalKeyDao from CryptoDatabase, so building it runs both
     * provideDb and provideCryptoDb along with the SQLCipher setup.
     */
    @Provides
    fun providePhoneNumberBondIdMigration(app: Application,
                                                                         apiService: BondApi,
                                                                         userDao: UserDao,
                                                                         partnerDao: PartnerDao,
                                                                         touchMeaningDao: TouchMeaningDao,
                                                                         sentMessageDao: SentMessageDao,
                                                                         receivedMessageDao: ReceivedMessageDao,
                                                                         chatMessageDao: ChatMessageDao,
                                                                         cryptoStoreDao: SignalKeyDao,
                                                                         coroutineScope: CoroutineScope,
                                                                         bondAppPrefs: BondAppPrefs): PhoneNumberBondIdMigration {
        return PhoneNumberBondIdMigration(app, apiService, userDao, partnerDao, touchMeaningDao, sentMessageDao, receivedMessageDao, chatMessageDao, cryptoStoreDao, coroutineScope, bondAppPrefs)
    }
}
