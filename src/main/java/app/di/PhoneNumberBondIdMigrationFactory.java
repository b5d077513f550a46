/*
 * Builds a PhoneNumberBondIdMigration from the application, the network API, seven database DAOs,
 * a coroutine scope and the app preferences. The constructor or create only stores one provider
 * per dependency, and nothing is resolved until get() runs. get() then pulls one value from each
 * provider and passes them all to the static providePhoneNumberBondIdMigration. That method
 * forwards them to AppModule and rejects a null result. The factory keeps no instance between
 * calls, so each get() yields whatever the module returns for that call.
 */
package app.di;

import android.app.Application;
import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.database.ChatMessageDao;
import com.quabenor.solvera.database.PartnerDao;
import com.quabenor.solvera.database.ReceivedMessageDao;
import com.quabenor.solvera.database.SentMessageDao;
import com.quabenor.solvera.database.SignalKeyDao;
import com.quabenor.solvera.database.TouchMeaningDao;
import com.quabenor.solvera.database.UserDao;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.PhoneNumberBondIdMigration;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class PhoneNumberBondIdMigrationFactory implements Provider<PhoneNumberBondIdMigration> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<BondApi> apiServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<PartnerDao> partnerDaoProvider;

  private final Provider<TouchMeaningDao> touchMeaningDaoProvider;

  private final Provider<SentMessageDao> sentMessageDaoProvider;

  private final Provider<ReceivedMessageDao> receivedMessageDaoProvider;

  private final Provider<ChatMessageDao> chatMessageDaoProvider;

  /**
   * Although the field is typed for SignalKeyDao, its value fills the cryptoStoreDao parameter of
   * the module method.
   */
  private final Provider<SignalKeyDao> cryptoStoreDaoProvider;

  /**
   * The scope is handed to the module as is; this factory neither starts nor cancels any work in
   * it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  public PhoneNumberBondIdMigrationFactory(AppModule module, Provider<Application> appProvider,
      Provider<BondApi> apiServiceProvider, Provider<UserDao> userDaoProvider,
      Provider<PartnerDao> partnerDaoProvider, Provider<TouchMeaningDao> touchMeaningDaoProvider,
      Provider<SentMessageDao> sentMessageDaoProvider,
      Provider<ReceivedMessageDao> receivedMessageDaoProvider,
      Provider<ChatMessageDao> chatMessageDaoProvider,
      Provider<SignalKeyDao> cryptoStoreDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider) {
    // Only references are stored and no provider's get() is called here, so providers can be wired
    // before the objects behind them can be built.
    this.module = module;
    this.appProvider = appProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.partnerDaoProvider = partnerDaoProvider;
    this.touchMeaningDaoProvider = touchMeaningDaoProvider;
    this.sentMessageDaoProvider = sentMessageDaoProvider;
    this.receivedMessageDaoProvider = receivedMessageDaoProvider;
    this.chatMessageDaoProvider = chatMessageDaoProvider;
    this.cryptoStoreDaoProvider = cryptoStoreDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
  }

  @Override
  public PhoneNumberBondIdMigration get() {
    // Java evaluates the arguments left to right, so the eleven providers are resolved in
    // parameter order. If any of them throws, the later providers and the module method are not
    // reached. Each call resolves every provider afresh.
    return providePhoneNumberBondIdMigration(module, appProvider.get(), apiServiceProvider.get(), userDaoProvider.get(), partnerDaoProvider.get(), touchMeaningDaoProvider.get(), sentMessageDaoProvider.get(), receivedMessageDaoProvider.get(), chatMessageDaoProvider.get(), cryptoStoreDaoProvider.get(), coroutineScopeProvider.get(), bondAppPrefsProvider.get());
  }

  /**
   * create takes the same arguments in the same order as the constructor. Every provider has a
   * distinct type argument, so the compiler rejects two swapped providers.
   */
  public static PhoneNumberBondIdMigrationFactory create(AppModule module,
      Provider<Application> appProvider, Provider<BondApi> apiServiceProvider,
      Provider<UserDao> userDaoProvider, Provider<PartnerDao> partnerDaoProvider,
      Provider<TouchMeaningDao> touchMeaningDaoProvider,
      Provider<SentMessageDao> sentMessageDaoProvider,
      Provider<ReceivedMessageDao> receivedMessageDaoProvider,
      Provider<ChatMessageDao> chatMessageDaoProvider,
      Provider<SignalKeyDao> cryptoStoreDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider) {
    return new PhoneNumberBondIdMigrationFactory(module, appProvider, apiServiceProvider, userDaoProvider, partnerDaoProvider, touchMeaningDaoProvider, sentMessageDaoProvider, receivedMessageDaoProvider, chatMessageDaoProvider, cryptoStoreDaoProvider, coroutineScopeProvider, bondAppPrefsProvider);
  }

  /**
   * Callers that already hold built instances can use this directly and skip the providers. The
   * arguments go to the module in the same order.
   */
  public static PhoneNumberBondIdMigration providePhoneNumberBondIdMigration(AppModule module,
      Application application, BondApi apiService, UserDao userDao, PartnerDao partnerDao,
      TouchMeaningDao touchMeaningDao, SentMessageDao sentMessageDao,
      ReceivedMessageDao receivedMessageDao, ChatMessageDao chatMessageDao,
      SignalKeyDao cryptoStoreDao, CoroutineScope coroutineScope, BondAppPrefs bondAppPrefs) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null migration never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.providePhoneNumberBondIdMigration(application, apiService, userDao, partnerDao, touchMeaningDao, sentMessageDao, receivedMessageDao, chatMessageDao, cryptoStoreDao, coroutineScope, bondAppPrefs));
  }
}
