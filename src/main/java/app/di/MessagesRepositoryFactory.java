package app.di;

import C7.d_2;
import C7.e_2;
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

/**
 * Assembles the messages repository from five DAOs, the network API, analytics, BLE prefs and the
 * user repository. No instance is kept, so each get() yields whatever the module returns.
 */
public final class MessagesRepositoryFactory implements e_2<MessagesRepository> {
  private final AppModule module;

  private final e_2<PartnerDao> partnerDaoProvider;

  private final e_2<ReceivedMessageDao> receivedMessageDaoProvider;

  private final e_2<SentMessageDao> sentMessageDaoProvider;

  /**
   * The MessageDao travels under the name historyMessagesDao. Only its position in the argument
   * list decides where it lands in the module call.
   */
  private final e_2<MessageDao> historyMessagesDaoProvider;

  private final e_2<TouchMeaningDao> touchMeaningDaoProvider;

  private final e_2<BondApi> apiServiceProvider;

  private final e_2<BondAnalytics> bondAnalyticsProvider;

  private final e_2<BleBondPrefs> bleBondPrefsProvider;

  private final e_2<UserRepository> userRepositoryProvider;

  public MessagesRepositoryFactory(AppModule module, e_2<PartnerDao> partnerDaoProvider,
      e_2<ReceivedMessageDao> receivedMessageDaoProvider,
      e_2<SentMessageDao> sentMessageDaoProvider,
      e_2<MessageDao> historyMessagesDaoProvider,
      e_2<TouchMeaningDao> touchMeaningDaoProvider, e_2<BondApi> apiServiceProvider,
      e_2<BondAnalytics> bondAnalyticsProvider,
      e_2<BleBondPrefs> bleBondPrefsProvider,
      e_2<UserRepository> userRepositoryProvider) {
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
    // Ten providers are resolved on every get(), in the order of the module's parameters. An
    // exception from any of them stops construction before the module runs.
    return provideMessagesRepository(module, partnerDaoProvider.get(), receivedMessageDaoProvider.get(), sentMessageDaoProvider.get(), historyMessagesDaoProvider.get(), touchMeaningDaoProvider.get(), apiServiceProvider.get(), bondAnalyticsProvider.get(), bleBondPrefsProvider.get(), userRepositoryProvider.get());
  }

  public static MessagesRepositoryFactory create(AppModule module,
      e_2<PartnerDao> partnerDaoProvider,
      e_2<ReceivedMessageDao> receivedMessageDaoProvider,
      e_2<SentMessageDao> sentMessageDaoProvider,
      e_2<MessageDao> historyMessagesDaoProvider,
      e_2<TouchMeaningDao> touchMeaningDaoProvider, e_2<BondApi> apiServiceProvider,
      e_2<BondAnalytics> bondAnalyticsProvider,
      e_2<BleBondPrefs> bleBondPrefsProvider,
      e_2<UserRepository> userRepositoryProvider) {
    return new MessagesRepositoryFactory(module, partnerDaoProvider, receivedMessageDaoProvider, sentMessageDaoProvider, historyMessagesDaoProvider, touchMeaningDaoProvider, apiServiceProvider, bondAnalyticsProvider, bleBondPrefsProvider, userRepositoryProvider);
  }

  /**
   * Static form so the repository can be built from dependencies already in hand. The order here
   * must match the module method, since several parameters are DAOs of different types.
   */
  public static MessagesRepository provideMessagesRepository(AppModule instance,
      PartnerDao partnerDao, ReceivedMessageDao receivedMessageDao,
      SentMessageDao sentMessageDao, MessageDao historyMessagesDao,
      TouchMeaningDao touchMeaningDao, BondApi apiService, BondAnalytics bondAnalytics,
      BleBondPrefs bleBondPrefs, UserRepository userRepository) {
    MessagesRepository messagesRepository = instance.provideMessagesRepository(partnerDao, receivedMessageDao, sentMessageDao, historyMessagesDao, touchMeaningDao, apiService, bondAnalytics, bleBondPrefs, userRepository);
    d_2.f(messagesRepository);
    return messagesRepository;
  }
}
