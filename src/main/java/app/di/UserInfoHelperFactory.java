/*
 * Produces a UserInfoHelper from a BondRepository and the BondAppPrefs through
 * AppModule.provideUserInfoHelper. The constructor or create stores both providers without
 * resolving them. get() resolves them and calls the static provide method, which forwards both
 * values and rejects a null result.
 */
package app.di;

import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.UserInfoHelper;
import com.quabenor.solvera.repository.BondRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserInfoHelperFactory implements Provider<UserInfoHelper> {
  private final AppModule module;

  private final Provider<BondRepository> bondRepositoryProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  public UserInfoHelperFactory(AppModule module,
      Provider<BondRepository> bondRepositoryProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider) {
    this.module = module;
    this.bondRepositoryProvider = bondRepositoryProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
  }

  @Override
  public UserInfoHelper get() {
    // The repository provider is resolved before the preferences provider, and both are resolved
    // again on every call because nothing is cached here.
    return provideUserInfoHelper(module, bondRepositoryProvider.get(), bondAppPrefsProvider.get());
  }

  public static UserInfoHelperFactory create(AppModule module,
      Provider<BondRepository> bondRepositoryProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider) {
    return new UserInfoHelperFactory(module, bondRepositoryProvider, bondAppPrefsProvider);
  }

  public static UserInfoHelper provideUserInfoHelper(AppModule module,
      BondRepository bondRepository, BondAppPrefs bondAppPrefs) {
    // A null helper from the module raises a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(module.provideUserInfoHelper(bondRepository, bondAppPrefs));
  }
}
