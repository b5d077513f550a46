/*
 * Assembles the ChatMessageRepository from AppModule and thirteen providers. They cover the
 * Application, the chat and partner DAOs, the BondApi, BondAppPrefs and BleBondPrefs, analytics,
 * an AesGcmCipher and an E2ECipher, a NotificationHelper and a NotificationBus, the
 * CryptoStoreRepository and a CoroutineScope. The constructor and create() only store the
 * providers. get() resolves each one and hands the values to the static
 * provideChatMessageRepository, which forwards them to the module and null-checks the result. No
 * value is cached, so repeated get() calls repeat both the provider lookups and the module call.
 */
package app.di;

import android.app.Application;

import analytics.BondAnalytics;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.crypto.E2ECipher;
import com.quabenor.solvera.database.ChatMessageDao;
import com.quabenor.solvera.database.PartnerDao;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.NotificationBus;
import com.quabenor.solvera.helpers.NotificationHelper;
import com.quabenor.solvera.repository.ChatMessageRepository;
import com.quabenor.solvera.repository.CryptoStoreRepository;
import kotlinx.coroutines.CoroutineScope;

public final class ChatMessageRepositoryFactory implements Provider<ChatMessageRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<ChatMessageDao> chatMessageDaoProvider;

  private final Provider<PartnerDao> partnerDaoProvider;

  private final Provider<BondApi> apiServiceProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  private final Provider<BondAnalytics> bondAnalyticsProvider;

  /**
   * Yields the AesGcmCipher passed to the module as its localCipher argument; e2ECipherProvider
   * supplies the E2ECipher for the next parameter.
   */
  private final Provider<AesGcmCipher> localCipherProvider;

  private final Provider<E2ECipher> e2ECipherProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Supplies a NotificationBus, which reaches the module as the bondServiceChatNotifications
   * argument.
   */
  private final Provider<NotificationBus> bondServiceChatNotificationsProvider;

  private final Provider<CryptoStoreRepository> cryptoStoreRepositoryProvider;

  /**
   * The scope resolved from here is passed straight through; this factory never launches or
   * cancels anything in it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Every provider has a different type argument, and Java generics are invariant. Swapping two of
   * them in this constructor or in create() is therefore a compile error rather than a silent
   * miswiring.
   */
  public ChatMessageRepositoryFactory(AppModule module, Provider<Application> appProvider,
      Provider<ChatMessageDao> chatMessageDaoProvider,
      Provider<PartnerDao> partnerDaoProvider, Provider<BondApi> apiServiceProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider, Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<AesGcmCipher> localCipherProvider, Provider<E2ECipher> e2ECipherProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationBus> bondServiceChatNotificationsProvider,
      Provider<CryptoStoreRepository> cryptoStoreRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.chatMessageDaoProvider = chatMessageDaoProvider;
    this.partnerDaoProvider = partnerDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
    this.bondAnalyticsProvider = bondAnalyticsProvider;
    this.localCipherProvider = localCipherProvider;
    this.e2ECipherProvider = e2ECipherProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.bondServiceChatNotificationsProvider = bondServiceChatNotificationsProvider;
    this.cryptoStoreRepositoryProvider = cryptoStoreRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ChatMessageRepository get() {
    // Arguments are evaluated left to right, from appProvider through coroutineScopeProvider. An
    // exception from any provider skips the rest, and the module is then never called.
    return provideChatMessageRepository(module, appProvider.get(), chatMessageDaoProvider.get(), partnerDaoProvider.get(), apiServiceProvider.get(), bondAppPrefsProvider.get(), bleBondPrefsProvider.get(), bondAnalyticsProvider.get(), localCipherProvider.get(), e2ECipherProvider.get(), notificationHelperProvider.get(), bondServiceChatNotificationsProvider.get(), cryptoStoreRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  public static ChatMessageRepositoryFactory create(AppModule module,
      Provider<Application> appProvider, Provider<ChatMessageDao> chatMessageDaoProvider,
      Provider<PartnerDao> partnerDaoProvider, Provider<BondApi> apiServiceProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider, Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<AesGcmCipher> localCipherProvider, Provider<E2ECipher> e2ECipherProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationBus> bondServiceChatNotificationsProvider,
      Provider<CryptoStoreRepository> cryptoStoreRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ChatMessageRepositoryFactory(module, appProvider, chatMessageDaoProvider, partnerDaoProvider, apiServiceProvider, bondAppPrefsProvider, bleBondPrefsProvider, bondAnalyticsProvider, localCipherProvider, e2ECipherProvider, notificationHelperProvider, bondServiceChatNotificationsProvider, cryptoStoreRepositoryProvider, coroutineScopeProvider);
  }

  /**
   * Static, so callers that already hold the thirteen values can build the repository directly,
   * without a factory or providers, and still get the null check.
   */
  public static ChatMessageRepository provideChatMessageRepository(AppModule instance,
      Application app, ChatMessageDao chatMessageDao, PartnerDao partnerDao,
      BondApi apiService, BondAppPrefs bondAppPrefs,
      BleBondPrefs bleBondPrefs, BondAnalytics bondAnalytics, AesGcmCipher localCipher,
      E2ECipher e2ECipher, NotificationHelper notificationHelper, NotificationBus bondServiceChatNotifications,
      CryptoStoreRepository cryptoStoreRepository, CoroutineScope coroutineScope) {
    ChatMessageRepository chatMessageRepository = instance.provideChatMessageRepository(app, chatMessageDao, partnerDao, apiService, bondAppPrefs, bleBondPrefs, bondAnalytics, localCipher, e2ECipher, notificationHelper, bondServiceChatNotifications, cryptoStoreRepository, coroutineScope);
    // A null from the module becomes a NullPointerException, so get() either returns a non-null
    // ChatMessageRepository or throws.
    Preconditions.checkNotNull(chatMessageRepository);
    return chatMessageRepository;
  }
}
