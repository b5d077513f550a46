/*
 * Builds a UserDetailsRepository from the application, the network API, a coroutine scope, the
 * preferences and a BLE client. It also passes a UserInfoHelper and a LocationSyncHelper, which
 * are deferred. get() resolves the first five providers at once but wraps the two helper providers
 * in Lazy handles. Those helpers are built only when the repository first asks for them. The
 * static provide method forwards everything to AppModule and rejects a null result.
 */
package app.di;

import android.app.Application;
import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.LocationSyncHelper;
import com.quabenor.solvera.helpers.UserInfoHelper;
import com.quabenor.solvera.repository.UserDetailsRepository;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class UserDetailsRepositoryFactory implements Provider<UserDetailsRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<BondApi> apiServiceProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  private final Provider<BleBondClient> bleBondClientProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  /**
   * This provider and userInfoHelperProvider are never called by get() itself; they are only
   * wrapped so that the repository can resolve them later.
   */
  private final Provider<LocationSyncHelper> locationSyncHelperProvider;

  public UserDetailsRepositoryFactory(AppModule module, Provider<Application> appProvider,
      Provider<BondApi> apiServiceProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider, Provider<BleBondClient> bleBondClientProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<LocationSyncHelper> locationSyncHelperProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.bleBondClientProvider = bleBondClientProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.locationSyncHelperProvider = locationSyncHelperProvider;
  }

  @Override
  public UserDetailsRepository get() {
    // DoubleCheck.lazy returns a Lazy that calls the wrapped provider on its first get() and then
    // reuses that value, guarded for concurrent access. A new Lazy is made on each call here, so
    // the cached helper belongs to the repository built by that call. The helpers are not built
    // while the repository is being built.
    return provideUserDetailsRepository(module, appProvider.get(), apiServiceProvider.get(), coroutineScopeProvider.get(), bondAppPrefsProvider.get(), bleBondClientProvider.get(), DoubleCheck.lazy(userInfoHelperProvider), DoubleCheck.lazy(locationSyncHelperProvider));
  }

  public static UserDetailsRepositoryFactory create(AppModule module,
      Provider<Application> appProvider, Provider<BondApi> apiServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider, Provider<BleBondClient> bleBondClientProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<LocationSyncHelper> locationSyncHelperProvider) {
    return new UserDetailsRepositoryFactory(module, appProvider, apiServiceProvider, coroutineScopeProvider, bondAppPrefsProvider, bleBondClientProvider, userInfoHelperProvider, locationSyncHelperProvider);
  }

  /**
   * The helper parameters are Lazy and not plain instances. Direct callers must supply handles,
   * for example DoubleCheck.lazy around their own providers.
   */
  public static UserDetailsRepository provideUserDetailsRepository(AppModule module,
      Application app, BondApi apiService, CoroutineScope coroutineScope,
      BondAppPrefs bondAppPrefs, BleBondClient bondBleClient,
      Lazy<UserInfoHelper> userInfoHelper, Lazy<LocationSyncHelper> locationSyncHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideUserDetailsRepository(app, apiService, coroutineScope, bondAppPrefs, bondBleClient, userInfoHelper, locationSyncHelper));
  }
}
