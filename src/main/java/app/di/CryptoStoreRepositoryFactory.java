/*
 * Assembles a CryptoStoreRepository from a SignalKeyDao and a CoroutineScope through
 * AppModule.provideCryptoStoreRepository. The DAO type is the one CryptoStoreDaoFactory yields
 * from a CryptoDatabase, so the repository sits at the end of a database, then DAO, then
 * repository chain. The factory stores only providers and the module, so each get() resolves both
 * inputs and builds a new repository through the module.
 */
package app.di;

import com.quabenor.solvera.database.SignalKeyDao;
import com.quabenor.solvera.repository.CryptoStoreRepository;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CryptoStoreRepositoryFactory implements Provider<CryptoStoreRepository> {
  private final AppModule module;

  private final Provider<SignalKeyDao> cryptoStoreDaoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public CryptoStoreRepositoryFactory(
      AppModule module, Provider<SignalKeyDao> cryptoStoreDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.cryptoStoreDaoProvider = cryptoStoreDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public CryptoStoreRepository get() {
    // The DAO is requested before the scope, following Java's left-to-right argument order; if the
    // DAO provider throws, the scope is never fetched.
    return provideCryptoStoreRepository(module, cryptoStoreDaoProvider.get(), coroutineScopeProvider.get());
  }

  public static CryptoStoreRepositoryFactory create(AppModule module,
      Provider<SignalKeyDao> cryptoStoreDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new CryptoStoreRepositoryFactory(module, cryptoStoreDaoProvider, coroutineScopeProvider);
  }

  /**
   * Passes both inputs straight to the module; a null repository raises an exception here instead
   * of reaching callers.
   */
  public static CryptoStoreRepository provideCryptoStoreRepository(AppModule instance,
      SignalKeyDao cryptoStoreDao, CoroutineScope coroutineScope) {
    CryptoStoreRepository repository = instance.provideCryptoStoreRepository(cryptoStoreDao, coroutineScope);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
