/*
 * Builds the E2ECipher from a BondApi, a PartnerDao, BondAppPrefs, four PrivateSpace key stores
 * (session, pre-key, signed pre-key and identity) and a CoroutineScope, handing all of them to
 * AppModule.provideE2ECipher. Every get() resolves all eight dependency providers and makes one
 * module call. The factory holds only the module and providers, so neither the cipher nor its
 * inputs are kept between calls. A null cipher from the module makes checkNotNullFromProvides
 * throw.
 */
package app.di;

import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.crypto.E2ECipher;
import com.quabenor.solvera.crypto.PrivateSpaceIdentityKeyStore;
import com.quabenor.solvera.crypto.PrivateSpacePreKeyStore;
import com.quabenor.solvera.crypto.PrivateSpaceSessionStore;
import com.quabenor.solvera.crypto.PrivateSpaceSignedPreKeyStore;
import com.quabenor.solvera.database.PartnerDao;
import com.quabenor.solvera.helpers.BondAppPrefs;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class E2eCipherFactory implements Provider<E2ECipher> {
  private final AppModule module;

  private final Provider<BondApi> apiServiceProvider;

  private final Provider<PartnerDao> partnerDaoProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  /**
   * The four key-store providers each have their own type, so the compiler rejects any attempt to
   * pass one store where another is expected.
   */
  private final Provider<PrivateSpaceSessionStore> sessionStoreProvider;

  private final Provider<PrivateSpacePreKeyStore> preKeyStoreProvider;

  private final Provider<PrivateSpaceSignedPreKeyStore> signedPreKeyStoreProvider;

  private final Provider<PrivateSpaceIdentityKeyStore> identityKeyStoreProvider;

  /**
   * The scope provider is last in every parameter list here and is the final value fetched in
   * get().
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * The argument order is fixed and create passes it through unchanged, so any edit to this list
   * has to be mirrored in create, get and provideE2ECipher.
   */
  public E2eCipherFactory(
      AppModule module, Provider<BondApi> apiServiceProvider,
      Provider<PartnerDao> partnerDaoProvider, Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<PrivateSpaceSessionStore> sessionStoreProvider,
      Provider<PrivateSpacePreKeyStore> preKeyStoreProvider,
      Provider<PrivateSpaceSignedPreKeyStore> signedPreKeyStoreProvider,
      Provider<PrivateSpaceIdentityKeyStore> identityKeyStoreProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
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

  @Override
  public E2ECipher get() {
    // Providers are called left to right, so the API service comes first and the scope last; if
    // any provider throws, the later ones are not called and no cipher is built.
    return provideE2ECipher(module, apiServiceProvider.get(), partnerDaoProvider.get(), bondAppPrefsProvider.get(), sessionStoreProvider.get(), preKeyStoreProvider.get(), signedPreKeyStoreProvider.get(), identityKeyStoreProvider.get(), coroutineScopeProvider.get());
  }

  public static E2eCipherFactory create(AppModule module, Provider<BondApi> apiServiceProvider,
      Provider<PartnerDao> partnerDaoProvider, Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<PrivateSpaceSessionStore> sessionStoreProvider,
      Provider<PrivateSpacePreKeyStore> preKeyStoreProvider,
      Provider<PrivateSpaceSignedPreKeyStore> signedPreKeyStoreProvider,
      Provider<PrivateSpaceIdentityKeyStore> identityKeyStoreProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new E2eCipherFactory(module, apiServiceProvider, partnerDaoProvider, bondAppPrefsProvider, sessionStoreProvider, preKeyStoreProvider, signedPreKeyStoreProvider, identityKeyStoreProvider, coroutineScopeProvider);
  }

  /**
   * Accepts already built dependencies, forwards them to the module in the same order and only
   * adds the null check.
   */
  public static E2ECipher provideE2ECipher(AppModule instance, BondApi apiService,
      PartnerDao partnerDao, BondAppPrefs bondAppPrefs,
      PrivateSpaceSessionStore sessionStore, PrivateSpacePreKeyStore preKeyStore,
      PrivateSpaceSignedPreKeyStore signedPreKeyStore,
      PrivateSpaceIdentityKeyStore identityKeyStore, CoroutineScope coroutineScope) {
    E2ECipher cipher = instance.provideE2ECipher(apiService, partnerDao, bondAppPrefs, sessionStore, preKeyStore, signedPreKeyStore, identityKeyStore, coroutineScope);
    Preconditions.checkNotNullFromProvides(cipher);
    return cipher;
  }
}
