/*
 * Dagger provider for MessagesRepository, which is assembled from five DAOs plus BondApi,
 * BondAnalytics, BleBondPrefs and the UserRepository. get() resolves all nine providers on every
 * call and passes the values through the static provideMessagesRepository to
 * AppModule.provideMessagesRepository. That static method also serves callers that already hold
 * the dependencies. The factory itself holds only the module and the nine providers.
 */
package app.di;

import analytics.BondAnalytics;
import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.database.MessageDao;
import com.quabenor.solvera.database.PartnerDao;
import com.quabenor.solvera.database.ReceivedMessageDao;
import com.quabenor.solvera.database.TouchMeaningDao;
import com.quabenor.solvera.database.SentMessageDao;
import com.quabenor.solvera.repository.MessagesRepository;
import com.quabenor.solvera.repository.UserRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MessagesRepositoryFactory implements Provider<MessagesRepository> {
  private final AppModule module;

  private final Provider<PartnerDao> partnerDaoProvider;

  private final Provider<ReceivedMessageDao> receivedMessageDaoProvider;

  private final Provider<SentMessageDao> sentMessageDaoProvider;

  /**
   * Typed as MessageDao but held under a different name. Its value is the fourth one passed to the
   * module, after the SentMessageDao.
   */
  private final Provider<MessageDao> historyMessagesDaoProvider;

  private final Provider<TouchMeaningDao> touchMeaningDaoProvider;

  private final Provider<BondApi> apiServiceProvider;

  private final Provider<BondAnalytics> bondAnalyticsProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Every parameter has a distinct type. A swap of two arguments here, in create or in the static
   * method therefore fails to compile instead of wiring the wrong dependency.
   */
  public MessagesRepositoryFactory(AppModule module, Provider<PartnerDao> partnerDaoProvider,
      Provider<ReceivedMessageDao> receivedMessageDaoProvider,
      Provider<SentMessageDao> sentMessageDaoProvider,
      Provider<MessageDao> historyMessagesDaoProvider,
      Provider<TouchMeaningDao> touchMeaningDaoProvider, Provider<BondApi> apiServiceProvider,
      Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.partnerDaoProvider = partnerDaoProvider;
    this.receivedMessageDaoProvider = receivedMessageDaoProvider;
    this.sentMessageDaoProvider = sentMessageDaoProvider;
    this.historyMessagesDaoProvider = historyMessagesDaoProvider;
    this.touchMeaningDaoProvider = touchMeaningDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.bondAnalyticsProvider = bondAnalyticsProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MessagesRepository get() {
    // All nine providers are called left to right on each invocation. If one throws, get() stops
    // before the later providers are asked and before the module method runs.
    return provideMessagesRepository(module, partnerDaoProvider.get(), receivedMessageDaoProvider.get(), sentMessageDaoProvider.get(), historyMessagesDaoProvider.get(), touchMeaningDaoProvider.get(), apiServiceProvider.get(), bondAnalyticsProvider.get(), bleBondPrefsProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It adds no checks, so null providers are
   * stored and fail only when get() dereferences them.
   */
  public static MessagesRepositoryFactory create(AppModule module,
      Provider<PartnerDao> partnerDaoProvider,
      Provider<ReceivedMessageDao> receivedMessageDaoProvider,
      Provider<SentMessageDao> sentMessageDaoProvider,
      Provider<MessageDao> historyMessagesDaoProvider,
      Provider<TouchMeaningDao> touchMeaningDaoProvider, Provider<BondApi> apiServiceProvider,
      Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MessagesRepositoryFactory(module, partnerDaoProvider, receivedMessageDaoProvider, sentMessageDaoProvider, historyMessagesDaoProvider, touchMeaningDaoProvider, apiServiceProvider, bondAnalyticsProvider, bleBondPrefsProvider, userRepositoryProvider);
  }

  public static MessagesRepository provideMessagesRepository(AppModule instance,
      PartnerDao partnerDao, ReceivedMessageDao receivedMessageDao,
      SentMessageDao sentMessageDao, MessageDao historyMessagesDao,
      TouchMeaningDao touchMeaningDao, BondApi apiService, BondAnalytics bondAnalytics,
      BleBondPrefs bleBondPrefs, UserRepository userRepository) {
    MessagesRepository messagesRepository = instance.provideMessagesRepository(partnerDao, receivedMessageDao, sentMessageDao, historyMessagesDao, touchMeaningDao, apiService, bondAnalytics, bleBondPrefs, userRepository);
    // A null MessagesRepository from the module throws here. Both get() and direct callers
    // therefore receive either a non-null result or an exception.
    Preconditions.checkNotNullFromProvides(messagesRepository);
    return messagesRepository;
  }
}
