/*
 * Builds a PassCodeRepository by passing a BondApi from its provider to
 * AppModule.providePassCodeRepository. The constructor or create binds the module and the
 * provider; each get() then resolves the API and calls the static provide method, which rejects a
 * null result.
 */
package app.di;

import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.repository.PassCodeRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PassCodeRepositoryFactory implements Provider<PassCodeRepository> {
  private final AppModule module;

  private final Provider<BondApi> apiServiceProvider;

  public PassCodeRepositoryFactory(AppModule module, Provider<BondApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PassCodeRepository get() {
    // Nothing is cached here, so every call asks the API provider again and invokes the module
    // method again.
    return providePassCodeRepository(module, apiServiceProvider.get());
  }

  public static PassCodeRepositoryFactory create(AppModule module,
      Provider<BondApi> apiServiceProvider) {
    return new PassCodeRepositoryFactory(module, apiServiceProvider);
  }

  public static PassCodeRepository providePassCodeRepository(AppModule module,
      BondApi apiService) {
    return Preconditions.checkNotNullFromProvides(module.providePassCodeRepository(apiService));
  }
}
