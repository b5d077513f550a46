/*
 * Assigns 26 dependencies of a SolveRaApplication to its fields, taking them from the providers
 * handed to create or the constructor. injectMembers walks the fields in a fixed order. For 16
 * fields it calls the provider's get at once. For the other 10 it stores a DoubleCheck.lazy
 * wrapper, so the object is requested only when the application first reads it. Each static inject
 * method does one field assignment and can also be called on its own, which is how injectMembers
 * uses them.
 */
package com.quabenor.solvera;

import analytics.BondAnalytics;
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper;
import com.quabenor.solvera.bluetooth.BleBondRepository;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.crypto.E2ECipher;
import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository;
import com.quabenor.heart.repository.HeartbeatItemRepository;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.LocationSyncHelper;
import com.quabenor.solvera.helpers.NotificationHelper;
import com.quabenor.solvera.helpers.PasscodeManager;
import com.quabenor.solvera.helpers.PhoneNumberBondIdMigration;
import com.quabenor.solvera.helpers.UserInfoHelper;
import com.quabenor.solvera.integrations.klaviyo.KlaviyoManager;
import com.quabenor.solvera.repository.BondRepository;
import com.quabenor.solvera.repository.ChatMessageRepository;
import com.quabenor.solvera.repository.CryptoStoreRepository;
import com.quabenor.solvera.repository.MessagesRepository;
import com.quabenor.solvera.repository.OobeUserRepository;
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository;
import com.quabenor.solvera.repository.PartnerDetailsRepository;
import com.quabenor.solvera.repository.TouchMeaningRepository;
import com.quabenor.solvera.repository.UserRepository;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.analytics.HeartAnalytics;

/**
 * Fills the injectable fields of a SolveRaApplication from the providers given at construction.
 * Each injectMembers call assigns every field again, and nothing here checks the values for null.
 */
public final class SolveRaApplication_MembersInjector implements MembersInjector<SolveRaApplication> {
  /**
   * Its get is called directly on every injectMembers run, so the UserRepository is obtained
   * eagerly, before any later field is assigned.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BondRepository> bondRepositoryProvider;

  /**
   * Never called directly; injectMembers wraps it in DoubleCheck.lazy, so the MessagesRepository
   * is requested only when the application first calls get on its Lazy field.
   */
  private final Provider<MessagesRepository> messageRepositoryProvider;

  /**
   * Eager: a TouchMeaningRepository is obtained during injection, between the lazy messages
   * wrapper and the chat message get.
   */
  private final Provider<TouchMeaningRepository> touchMeaningRepositoryProvider;

  private final Provider<ChatMessageRepository> chatMessageRepositoryProvider;

  /**
   * Wrapped lazily like the messages provider, so obtaining a CryptoStoreRepository waits until
   * the application's Lazy is first read.
   */
  private final Provider<CryptoStoreRepository> cryptoStoreRepositoryProvider;

  /**
   * This and the parental consent provider after it are read with get at injection time.
   */
  private final Provider<OobeUserRepository> oobeUserRepositoryProvider;

  private final Provider<ParentalConsentPreferencesRepository> parentalConsentPreferencesRepositoryProvider;

  /**
   * Lazy as well: the HeartBleRepository comes from this provider on the first get of the injected
   * Lazy, not during injection.
   */
  private final Provider<HeartBleRepository> heartBleRepositoryProvider;

  /**
   * Eager: its HeartbeatItemRepository is fetched during injectMembers, right after the lazy heart
   * BLE wrapper is stored.
   */
  private final Provider<HeartbeatItemRepository> heartbeatItemRepositoryProvider;

  /**
   * Eager, like the BleBondRepository provider after it; both are read before the three lazy
   * wrappers that follow.
   */
  private final Provider<PartnerDetailsRepository> partnerDetailsRepositoryProvider;

  private final Provider<BleBondRepository> bondBleRepositoryProvider;

  /**
   * This and the next two providers are reached only through Lazy wrappers, so none of the three
   * is requested during injection.
   */
  private final Provider<BondAnalytics> bondAnalyticsProvider;

  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  private final Provider<DareDataSendHelper> dareDataSendHelperProvider;

  /**
   * The location, user info and notification providers are all called eagerly, one after another,
   * in injectMembers.
   */
  private final Provider<LocationSyncHelper> locationSyncHelperProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  /**
   * Its value goes to the field mNotificationHelper through injectMNotificationHelper; the get
   * happens eagerly.
   */
  private final Provider<NotificationHelper> mNotificationHelperProvider;

  /**
   * This AesGcmCipher provider and the E2ECipher provider below are both wrapped lazily, so
   * neither cipher object is requested during injection.
   */
  private final Provider<AesGcmCipher> localCipherProvider;

  private final Provider<E2ECipher> e2eCipherProvider;

  /**
   * Provides a PasscodeManager that is stored in the field privateSpaceHelper; the type and field
   * names differ, so search by type when tracing it.
   */
  private final Provider<PasscodeManager> privateSpaceHelperProvider;

  /**
   * Eager: get is called during injection, so an AppDatabase is in place on the application before
   * injectMembers returns.
   */
  private final Provider<AppDatabase> databaseProvider;

  /**
   * Together with the Klaviyo manager provider below, this one is wrapped lazily, so BondAppPrefs
   * and KlaviyoManager are requested only on first get.
   */
  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  private final Provider<KlaviyoManager> klaviyoManagerProvider;

  /**
   * The last two providers are eager again; their gets are the final ones of each injection run.
   */
  private final Provider<PhoneNumberBondIdMigration> phoneNumberBondIdMigrationProvider;

  /**
   * Supplies the value for the last field injectMembers assigns.
   */
  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  /**
   * Only stores the 26 providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public SolveRaApplication_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<BondRepository> bondRepositoryProvider,
      Provider<MessagesRepository> messageRepositoryProvider,
      Provider<TouchMeaningRepository> touchMeaningRepositoryProvider,
      Provider<ChatMessageRepository> chatMessageRepositoryProvider,
      Provider<CryptoStoreRepository> cryptoStoreRepositoryProvider,
      Provider<OobeUserRepository> oobeUserRepositoryProvider,
      Provider<ParentalConsentPreferencesRepository> parentalConsentPreferencesRepositoryProvider,
      Provider<HeartBleRepository> heartBleRepositoryProvider,
      Provider<HeartbeatItemRepository> heartbeatItemRepositoryProvider,
      Provider<PartnerDetailsRepository> partnerDetailsRepositoryProvider,
      Provider<BleBondRepository> bondBleRepositoryProvider,
      Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<DareDataSendHelper> dareDataSendHelperProvider,
      Provider<LocationSyncHelper> locationSyncHelperProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<AesGcmCipher> localCipherProvider, Provider<E2ECipher> e2eCipherProvider,
      Provider<PasscodeManager> privateSpaceHelperProvider,
      Provider<AppDatabase> databaseProvider, Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<KlaviyoManager> klaviyoManagerProvider,
      Provider<PhoneNumberBondIdMigration> phoneNumberBondIdMigrationProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider) {
    // Each argument goes into the field of the same name; a null argument is stored as is and
    // shows up only when injectMembers uses that provider.
    this.userRepositoryProvider = userRepositoryProvider;
    this.bondRepositoryProvider = bondRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.touchMeaningRepositoryProvider = touchMeaningRepositoryProvider;
    this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
    this.cryptoStoreRepositoryProvider = cryptoStoreRepositoryProvider;
    this.oobeUserRepositoryProvider = oobeUserRepositoryProvider;
    this.parentalConsentPreferencesRepositoryProvider = parentalConsentPreferencesRepositoryProvider;
    this.heartBleRepositoryProvider = heartBleRepositoryProvider;
    this.heartbeatItemRepositoryProvider = heartbeatItemRepositoryProvider;
    this.partnerDetailsRepositoryProvider = partnerDetailsRepositoryProvider;
    this.bondBleRepositoryProvider = bondBleRepositoryProvider;
    this.bondAnalyticsProvider = bondAnalyticsProvider;
    this.heartAnalyticsProvider = heartAnalyticsProvider;
    this.dareDataSendHelperProvider = dareDataSendHelperProvider;
    this.locationSyncHelperProvider = locationSyncHelperProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.mNotificationHelperProvider = mNotificationHelperProvider;
    this.localCipherProvider = localCipherProvider;
    this.e2eCipherProvider = e2eCipherProvider;
    this.privateSpaceHelperProvider = privateSpaceHelperProvider;
    this.databaseProvider = databaseProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.klaviyoManagerProvider = klaviyoManagerProvider;
    this.phoneNumberBondIdMigrationProvider = phoneNumberBondIdMigrationProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  /**
   * Its argument order must match the constructor's, which here is the same order as the field
   * declarations.
   */
  public static MembersInjector<SolveRaApplication> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<BondRepository> bondRepositoryProvider,
      Provider<MessagesRepository> messageRepositoryProvider,
      Provider<TouchMeaningRepository> touchMeaningRepositoryProvider,
      Provider<ChatMessageRepository> chatMessageRepositoryProvider,
      Provider<CryptoStoreRepository> cryptoStoreRepositoryProvider,
      Provider<OobeUserRepository> oobeUserRepositoryProvider,
      Provider<ParentalConsentPreferencesRepository> parentalConsentPreferencesRepositoryProvider,
      Provider<HeartBleRepository> heartBleRepositoryProvider,
      Provider<HeartbeatItemRepository> heartbeatItemRepositoryProvider,
      Provider<PartnerDetailsRepository> partnerDetailsRepositoryProvider,
      Provider<BleBondRepository> bondBleRepositoryProvider,
      Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<DareDataSendHelper> dareDataSendHelperProvider,
      Provider<LocationSyncHelper> locationSyncHelperProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<AesGcmCipher> localCipherProvider, Provider<E2ECipher> e2eCipherProvider,
      Provider<PasscodeManager> privateSpaceHelperProvider,
      Provider<AppDatabase> databaseProvider, Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<KlaviyoManager> klaviyoManagerProvider,
      Provider<PhoneNumberBondIdMigration> phoneNumberBondIdMigrationProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider) {
    return new SolveRaApplication_MembersInjector(userRepositoryProvider, bondRepositoryProvider, messageRepositoryProvider, touchMeaningRepositoryProvider, chatMessageRepositoryProvider, cryptoStoreRepositoryProvider, oobeUserRepositoryProvider, parentalConsentPreferencesRepositoryProvider, heartBleRepositoryProvider, heartbeatItemRepositoryProvider, partnerDetailsRepositoryProvider, bondBleRepositoryProvider, bondAnalyticsProvider, heartAnalyticsProvider, dareDataSendHelperProvider, locationSyncHelperProvider, userInfoHelperProvider, mNotificationHelperProvider, localCipherProvider, e2eCipherProvider, privateSpaceHelperProvider, databaseProvider, bondAppPrefsProvider, klaviyoManagerProvider, phoneNumberBondIdMigrationProvider, bleBondPrefsProvider);
  }

  /**
   * Runs the assignments top to bottom; an exception from any eager get stops the run, leaving the
   * fields above it assigned and those below it unchanged.
   */
  @Override
  public void injectMembers(SolveRaApplication instance) {
    // The get result is passed straight to the static setter, so whatever object the provider
    // returns, shared or new, is what the field holds.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectBondRepository(instance, bondRepositoryProvider.get());
    // DoubleCheck.lazy yields a Lazy that calls the provider on its first get and returns that
    // same object on later gets, even across threads.
    injectMessageRepository(instance, DoubleCheck.lazy(messageRepositoryProvider));
    injectTouchMeaningRepository(instance, touchMeaningRepositoryProvider.get());
    injectChatMessageRepository(instance, chatMessageRepositoryProvider.get());
    // Wrapping does not call the provider, so a failure while obtaining the CryptoStoreRepository
    // surfaces on the first get, not during injection.
    injectCryptoStoreRepository(instance, DoubleCheck.lazy(cryptoStoreRepositoryProvider));
    injectOobeUserRepository(instance, oobeUserRepositoryProvider.get());
    injectParentalConsentPreferencesRepository(instance, parentalConsentPreferencesRepositoryProvider.get());
    injectHeartBleRepository(instance, DoubleCheck.lazy(heartBleRepositoryProvider));
    injectHeartbeatItemRepository(instance, heartbeatItemRepositoryProvider.get());
    injectPartnerDetailsRepository(instance, partnerDetailsRepositoryProvider.get());
    injectBondBleRepository(instance, bondBleRepositoryProvider.get());
    injectBondAnalytics(instance, DoubleCheck.lazy(bondAnalyticsProvider));
    injectHeartAnalytics(instance, DoubleCheck.lazy(heartAnalyticsProvider));
    injectDareDataSendHelper(instance, DoubleCheck.lazy(dareDataSendHelperProvider));
    injectLocationSyncHelper(instance, locationSyncHelperProvider.get());
    injectUserInfoHelper(instance, userInfoHelperProvider.get());
    injectMNotificationHelper(instance, mNotificationHelperProvider.get());
    // Both ciphers go in as separate Lazy wrappers, so fetching one never fetches the other.
    injectLocalCipher(instance, DoubleCheck.lazy(localCipherProvider));
    injectE2eCipher(instance, DoubleCheck.lazy(e2eCipherProvider));
    injectPrivateSpaceHelper(instance, privateSpaceHelperProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectBondAppPrefs(instance, DoubleCheck.lazy(bondAppPrefsProvider));
    injectKlaviyoManager(instance, DoubleCheck.lazy(klaviyoManagerProvider));
    // The last two fields are filled from eager gets, so these are the final objects requested
    // before injection returns.
    injectPhoneNumberBondIdMigration(instance, phoneNumberBondIdMigrationProvider.get());
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  /**
   * Each static setter writes one field directly with no checks, so the fields on
   * SolveRaApplication must be visible from this package.
   */
  public static void injectUserRepository(SolveRaApplication instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBondRepository(SolveRaApplication instance,
      BondRepository bondRepository) {
    instance.bondRepository = bondRepository;
  }

  /**
   * Takes the Lazy itself, not its value, so the field holds the wrapper and this assignment
   * fetches nothing.
   */
  public static void injectMessageRepository(SolveRaApplication instance,
      Lazy<MessagesRepository> messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void injectTouchMeaningRepository(SolveRaApplication instance,
      TouchMeaningRepository touchMeaningRepository) {
    instance.touchMeaningRepository = touchMeaningRepository;
  }

  public static void injectChatMessageRepository(SolveRaApplication instance,
      ChatMessageRepository chatMessageRepository) {
    instance.chatMessageRepository = chatMessageRepository;
  }

  public static void injectCryptoStoreRepository(SolveRaApplication instance,
      Lazy<CryptoStoreRepository> cryptoStoreRepository) {
    instance.cryptoStoreRepository = cryptoStoreRepository;
  }

  /**
   * Like the other setters it overwrites any earlier value, so calling it twice keeps only the
   * second repository.
   */
  public static void injectOobeUserRepository(SolveRaApplication instance,
      OobeUserRepository oobeUserRepository) {
    instance.oobeUserRepository = oobeUserRepository;
  }

  public static void injectParentalConsentPreferencesRepository(SolveRaApplication instance,
      ParentalConsentPreferencesRepository parentalConsentPreferencesRepository) {
    instance.parentalConsentPreferencesRepository = parentalConsentPreferencesRepository;
  }

  public static void injectHeartBleRepository(SolveRaApplication instance,
      Lazy<HeartBleRepository> heartBleRepository) {
    instance.heartBleRepository = heartBleRepository;
  }

  public static void injectHeartbeatItemRepository(SolveRaApplication instance,
      HeartbeatItemRepository heartbeatItemRepository) {
    instance.heartbeatItemRepository = heartbeatItemRepository;
  }

  public static void injectPartnerDetailsRepository(SolveRaApplication instance,
      PartnerDetailsRepository partnerDetailsRepository) {
    instance.partnerDetailsRepository = partnerDetailsRepository;
  }

  public static void injectBondBleRepository(SolveRaApplication instance,
      BleBondRepository bondBleRepository) {
    instance.bondBleRepository = bondBleRepository;
  }

  /**
   * The field receives a Lazy; code on the application calls get on it to reach the BondAnalytics.
   */
  public static void injectBondAnalytics(SolveRaApplication instance,
      Lazy<BondAnalytics> bondAnalytics) {
    instance.bondAnalytics = bondAnalytics;
  }

  public static void injectHeartAnalytics(SolveRaApplication instance,
      Lazy<HeartAnalytics> heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }

  public static void injectDareDataSendHelper(SolveRaApplication instance,
      Lazy<DareDataSendHelper> dareDataSendHelper) {
    instance.dareDataSendHelper = dareDataSendHelper;
  }

  public static void injectLocationSyncHelper(SolveRaApplication instance,
      LocationSyncHelper locationSyncHelper) {
    instance.locationSyncHelper = locationSyncHelper;
  }

  public static void injectUserInfoHelper(SolveRaApplication instance,
      UserInfoHelper userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }

  /**
   * The setter's name keeps the m prefix of the field mNotificationHelper it writes.
   */
  public static void injectMNotificationHelper(SolveRaApplication instance,
      NotificationHelper mNotificationHelper) {
    instance.mNotificationHelper = mNotificationHelper;
  }

  /**
   * Receives the Lazy from injectMembers, so this assignment does not create the AesGcmCipher
   * object.
   */
  public static void injectLocalCipher(SolveRaApplication instance,
      Lazy<AesGcmCipher> localCipher) {
    instance.localCipher = localCipher;
  }

  public static void injectE2eCipher(SolveRaApplication instance,
      Lazy<E2ECipher> e2eCipher) {
    instance.e2eCipher = e2eCipher;
  }

  public static void injectPrivateSpaceHelper(SolveRaApplication instance,
      PasscodeManager privateSpaceHelper) {
    instance.privateSpaceHelper = privateSpaceHelper;
  }

  /**
   * Can be used on its own, for example to put a different AppDatabase on an application without
   * running the other 25 assignments.
   */
  public static void injectDatabase(SolveRaApplication instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectBondAppPrefs(SolveRaApplication instance,
      Lazy<BondAppPrefs> bondAppPrefs) {
    instance.bondAppPrefs = bondAppPrefs;
  }

  public static void injectKlaviyoManager(SolveRaApplication instance,
      Lazy<KlaviyoManager> klaviyoManager) {
    instance.klaviyoManager = klaviyoManager;
  }

  /**
   * Plain assignment of an already obtained PhoneNumberBondIdMigration; nothing is run on it here.
   */
  public static void injectPhoneNumberBondIdMigration(SolveRaApplication instance,
      PhoneNumberBondIdMigration phoneNumberBondIdMigration) {
    instance.phoneNumberBondIdMigration = phoneNumberBondIdMigration;
  }

  /**
   * Last assignment of injectMembers; a run that reaches it has assigned all other fields.
   */
  public static void injectBleBondPrefs(SolveRaApplication instance, BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
