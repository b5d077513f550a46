/*
 * Builds a UserRepository from the Application, a UserDao, BleBondPrefs and two API clients,
 * BondApi and HeartApi, each held as a Provider and resolved on every get(). The static
 * provideUserRepository passes them to AppModule.provideUserRepository and throws a
 * NullPointerException if it returns null. Because the class implements Provider<UserRepository>,
 * it can serve as userRepoProvider for BleBondRepositoryFactory.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.database.UserDao;
import com.quabenor.solvera.repository.UserRepository;
import com.quabenor.heart.network.HeartApi;

public final class UserRepositoryFactory implements Provider<UserRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  /**
   * Holds the BondApi provider; the HeartApi one is kept separately in heartApiServiceProvider.
   */
  private final Provider<BondApi> apiServiceProvider;

  private final Provider<HeartApi> heartApiServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public UserRepositoryFactory(AppModule module, Provider<Application> appProvider,
      Provider<UserDao> userDaoProvider, Provider<BleBondPrefs> bleBondPrefsProvider,
      Provider<BondApi> apiServiceProvider, Provider<HeartApi> heartApiServiceProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.userDaoProvider = userDaoProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.heartApiServiceProvider = heartApiServiceProvider;
  }

  @Override
  public UserRepository get() {
    // The five providers are called left to right, then the module once; if one throws, the rest
    // are skipped. Nothing is cached, so each call repeats all six steps.
    return provideUserRepository(module, appProvider.get(), userDaoProvider.get(), bleBondPrefsProvider.get(), apiServiceProvider.get(), heartApiServiceProvider.get());
  }

  public static UserRepositoryFactory create(AppModule module,
      Provider<Application> appProvider, Provider<UserDao> userDaoProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider, Provider<BondApi> apiServiceProvider,
      Provider<HeartApi> heartApiServiceProvider) {
    return new UserRepositoryFactory(module, appProvider, userDaoProvider, bleBondPrefsProvider, apiServiceProvider, heartApiServiceProvider);
  }

  /**
   * All five non-module parameter types differ, including the two API clients, so a misordered
   * argument fails to compile.
   */
  public static UserRepository provideUserRepository(AppModule instance, Application app,
      UserDao userDao, BleBondPrefs bleBondPrefs, BondApi apiService, HeartApi heartApiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(app, userDao, bleBondPrefs, apiService, heartApiService));
  }
}
