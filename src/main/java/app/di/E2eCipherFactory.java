package app.di;

import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.crypto.E2ECipher;
import com.quabenor.solvera.crypto.IdentityKeyStore;
import com.quabenor.solvera.crypto.PreKeyStore;
import com.quabenor.solvera.crypto.PrivateSpaceSessionStore;
import com.quabenor.solvera.crypto.PrivateSpaceSignedPreKeyStore;
import com.quabenor.solvera.database.PartnerDao;
import com.quabenor.solvera.helpers.BondAppPrefs;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds E2ECipher from the module plus eight providers. Every get() resolves all eight, so one
 * cipher request pulls a value from each store provider.
 */
public final class E2eCipherFactory implements C7.e_2<E2ECipher> {
  private final AppModule module;

  private final C7.e_2<BondApi> apiServiceProvider;

  private final C7.e_2<PartnerDao> partnerDaoProvider;

  private final C7.e_2<BondAppPrefs> bondAppPrefsProvider;

  private final C7.e_2<PrivateSpaceSessionStore> sessionStoreProvider;

  private final C7.e_2<PreKeyStore> preKeyStoreProvider;

  private final C7.e_2<PrivateSpaceSignedPreKeyStore> signedPreKeyStoreProvider;

  private final C7.e_2<IdentityKeyStore> identityKeyStoreProvider;

  private final C7.e_2<CoroutineScope> coroutineScopeProvider;

  /**
   * The constructor and create take the same nine arguments in the same order. Keep them aligned
   * when adding or removing a dependency.
   */
  public E2eCipherFactory(
      AppModule module, C7.e_2<BondApi> apiServiceProvider,
      C7.e_2<PartnerDao> partnerDaoProvider, C7.e_2<BondAppPrefs> bondAppPrefsProvider,
      C7.e_2<PrivateSpaceSessionStore> sessionStoreProvider,
      C7.e_2<PreKeyStore> preKeyStoreProvider,
      C7.e_2<PrivateSpaceSignedPreKeyStore> signedPreKeyStoreProvider,
      C7.e_2<IdentityKeyStore> identityKeyStoreProvider,
      C7.e_2<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.partnerDaoProvider = partnerDaoProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.preKeyStoreProvider = preKeyStoreProvider;
    this.signedPreKeyStoreProvider = signedPreKeyStoreProvider;
    this.identityKeyStoreProvider = identityKeyStoreProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Providers are read left to right in the parameter order of provideE2ECipher. Any side effects
   * of resolving them happen in that order.
   */
  @Override
  public E2ECipher get() {
    return provideE2ECipher(module, apiServiceProvider.get(), partnerDaoProvider.get(), bondAppPrefsProvider.get(), sessionStoreProvider.get(), preKeyStoreProvider.get(), signedPreKeyStoreProvider.get(), identityKeyStoreProvider.get(), coroutineScopeProvider.get());
  }

  public static E2eCipherFactory create(AppModule module, C7.e_2<BondApi> apiServiceProvider,
      C7.e_2<PartnerDao> partnerDaoProvider, C7.e_2<BondAppPrefs> bondAppPrefsProvider,
      C7.e_2<PrivateSpaceSessionStore> sessionStoreProvider,
      C7.e_2<PreKeyStore> preKeyStoreProvider,
      C7.e_2<PrivateSpaceSignedPreKeyStore> signedPreKeyStoreProvider,
      C7.e_2<IdentityKeyStore> identityKeyStoreProvider,
      C7.e_2<CoroutineScope> coroutineScopeProvider) {
    return new E2eCipherFactory(module, apiServiceProvider, partnerDaoProvider, bondAppPrefsProvider, sessionStoreProvider, preKeyStoreProvider, signedPreKeyStoreProvider, identityKeyStoreProvider, coroutineScopeProvider);
  }

  /**
   * Each of the four key stores has its own type, so a misordered store argument fails to compile
   * rather than wiring the wrong store.
   */
  public static E2ECipher provideE2ECipher(AppModule instance, BondApi apiService,
      PartnerDao partnerDao, BondAppPrefs bondAppPrefs,
      PrivateSpaceSessionStore sessionStore, PreKeyStore preKeyStore,
      PrivateSpaceSignedPreKeyStore signedPreKeyStore,
      IdentityKeyStore identityKeyStore, CoroutineScope coroutineScope) {
    E2ECipher cipher = instance.provideE2ECipher(apiService, partnerDao, bondAppPrefs, sessionStore, preKeyStore, signedPreKeyStore, identityKeyStore, coroutineScope);
    C7.d_2.f(cipher);
    return cipher;
  }
}
