/*
 * Assembles the BondRepository from AppModule and eleven providers: the Application, the BondApi,
 * UserRepository, five DAOs, BondAnalytics, BondAppPrefs and NotificationHelper. The constructor
 * and create() only store the providers, and all resolution happens in get(). get() unwraps every
 * provider and forwards the values to the static provideBondRepository. That method passes them
 * unchanged to the module and null-checks the result, so the factory adds no state beyond the
 * stored providers.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import analytics.BondAnalytics;
import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.database.PartnerDao;
import com.quabenor.solvera.database.ReceivedMessageDao;
import com.quabenor.solvera.database.SentMessageDao;
import com.quabenor.solvera.database.SignalKeyDao;
import com.quabenor.solvera.database.TouchMeaningDao;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.NotificationHelper;
import com.quabenor.solvera.repository.BondRepository;
import com.quabenor.solvera.repository.UserRepository;

public final class BondRepositoryFactory implements Provider<BondRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<BondApi> apiServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PartnerDao> partnerDaoProvider;

  /**
   * Yields the SignalKeyDao that provideBondRepository receives as its cryptoStoreDao parameter.
   */
  private final Provider<SignalKeyDao> cryptoStoreDaoProvider;

  private final Provider<SentMessageDao> sentMessageDaoProvider;

  private final Provider<ReceivedMessageDao> receivedMessageDaoProvider;

  private final Provider<TouchMeaningDao> touchMeaningDaoProvider;

  private final Provider<BondAnalytics> bondAnalyticsProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Every provider here has a different type argument, and Java generics are invariant. Passing
   * two of them in swapped positions, here or in create(), is therefore a compile error rather
   * than a silent miswiring.
   */
  public BondRepositoryFactory(AppModule module, Provider<Application> appProvider,
      Provider<BondApi> apiServiceProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<PartnerDao> partnerDaoProvider,
      Provider<SignalKeyDao> cryptoStoreDaoProvider,
      Provider<SentMessageDao> sentMessageDaoProvider,
      Provider<ReceivedMessageDao> receivedMessageDaoProvider,
      Provider<TouchMeaningDao> touchMeaningDaoProvider,
      Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.partnerDaoProvider = partnerDaoProvider;
    this.cryptoStoreDaoProvider = cryptoStoreDaoProvider;
    this.sentMessageDaoProvider = sentMessageDaoProvider;
    this.receivedMessageDaoProvider = receivedMessageDaoProvider;
    this.touchMeaningDaoProvider = touchMeaningDaoProvider;
    this.bondAnalyticsProvider = bondAnalyticsProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public BondRepository get() {
    // Arguments are evaluated left to right, so appProvider is asked first and
    // notificationHelperProvider last. If one provider throws, the providers after it are never
    // called and no repository is built.
    return provideBondRepository(module, appProvider.get(), apiServiceProvider.get(), userRepositoryProvider.get(), partnerDaoProvider.get(), cryptoStoreDaoProvider.get(), sentMessageDaoProvider.get(), receivedMessageDaoProvider.get(), touchMeaningDaoProvider.get(), bondAnalyticsProvider.get(), bondAppPrefsProvider.get(), notificationHelperProvider.get());
  }

  public static BondRepositoryFactory create(AppModule module, Provider<Application> appProvider,
      Provider<BondApi> apiServiceProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<PartnerDao> partnerDaoProvider,
      Provider<SignalKeyDao> cryptoStoreDaoProvider,
      Provider<SentMessageDao> sentMessageDaoProvider,
      Provider<ReceivedMessageDao> receivedMessageDaoProvider,
      Provider<TouchMeaningDao> touchMeaningDaoProvider,
      Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new BondRepositoryFactory(module, appProvider, apiServiceProvider, userRepositoryProvider, partnerDaoProvider, cryptoStoreDaoProvider, sentMessageDaoProvider, receivedMessageDaoProvider, touchMeaningDaoProvider, bondAnalyticsProvider, bondAppPrefsProvider, notificationHelperProvider);
  }

  /**
   * Static, so code that already holds the eleven resolved values can build the repository without
   * a factory instance or any providers, and still gets the null check.
   */
  public static BondRepository provideBondRepository(AppModule instance, Application app,
      BondApi apiService, UserRepository userRepository, PartnerDao partnerDao,
      SignalKeyDao cryptoStoreDao, SentMessageDao sentMessageDao,
      ReceivedMessageDao receivedMessageDao, TouchMeaningDao touchMeaningDao,
      BondAnalytics bondAnalytics, BondAppPrefs bondAppPrefs,
      NotificationHelper notificationHelper) {
    // The module alone decides how these eleven values are combined; this method only forwards
    // them in parameter order.
    BondRepository bondRepository = instance.provideBondRepository(app, apiService, userRepository, partnerDao, cryptoStoreDao, sentMessageDao, receivedMessageDao, touchMeaningDao, bondAnalytics, bondAppPrefs, notificationHelper);
    // A null repository from the module raises NullPointerException here, so get() either returns
    // a non-null BondRepository or throws.
    Preconditions.checkNotNull(bondRepository);
    return bondRepository;
  }
}
