package app.di;

import android.app.Application;

import C7.d_2;
import C7.e_2;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.LocationSyncHelper;
import com.quabenor.solvera.repository.UserDetailsRepository;
import com.quabenor.solvera.repository.UserRepository;

/**
 * Wires four dependencies into the location sync helper. Nothing is cached, so sharing is decided
 * by the module and the providers passed in.
 */
public final class LocationSyncHelperFactory implements e_2<LocationSyncHelper> {
  private final AppModule module;

  private final e_2<Application> appProvider;

  private final e_2<UserRepository> userRepositoryProvider;

  private final e_2<UserDetailsRepository> userDetailsRepositoryProvider;

  private final e_2<BondAppPrefs> bondAppPrefsProvider;

  public LocationSyncHelperFactory(AppModule module, e_2<Application> appProvider,
      e_2<UserRepository> userRepositoryProvider,
      e_2<UserDetailsRepository> userDetailsRepositoryProvider,
      e_2<BondAppPrefs> bondAppPrefsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
  }

  @Override
  public LocationSyncHelper get() {
    // All four providers are resolved in parameter order before the module is called. If any of
    // them throws, no helper is built.
    return provideLocationSyncHelper(module, appProvider.get(), userRepositoryProvider.get(), userDetailsRepositoryProvider.get(), bondAppPrefsProvider.get());
  }

  public static LocationSyncHelperFactory create(AppModule module,
      e_2<Application> appProvider, e_2<UserRepository> userRepositoryProvider,
      e_2<UserDetailsRepository> userDetailsRepositoryProvider,
      e_2<BondAppPrefs> bondAppPrefsProvider) {
    return new LocationSyncHelperFactory(module, appProvider, userRepositoryProvider, userDetailsRepositoryProvider, bondAppPrefsProvider);
  }

  /**
   * Static form for callers that already hold the application, repositories and prefs. The
   * arguments are forwarded to the module unchanged and in the same order.
   */
  public static LocationSyncHelper provideLocationSyncHelper(AppModule instance,
      Application app, UserRepository userRepository, UserDetailsRepository userDetailsRepository,
      BondAppPrefs bondAppPrefs) {
    LocationSyncHelper locationSyncHelper = instance.provideLocationSyncHelper(app, userRepository, userDetailsRepository, bondAppPrefs);
    d_2.f(locationSyncHelper);
    return locationSyncHelper;
  }
}
