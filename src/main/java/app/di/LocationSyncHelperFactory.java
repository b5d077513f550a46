/*
 * Dagger provider for LocationSyncHelper, whose module method needs four inputs: the Application,
 * a UserRepository, a UserDetailsRepository and BondAppPrefs. Each get() asks every stored
 * provider once and forwards the values, in that order, through the static
 * provideLocationSyncHelper to AppModule. The factory keeps no result, so reuse of instances is
 * decided by the providers and module it was created with.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.LocationSyncHelper;
import com.quabenor.solvera.repository.UserDetailsRepository;
import com.quabenor.solvera.repository.UserRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationSyncHelperFactory implements Provider<LocationSyncHelper> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  public LocationSyncHelperFactory(AppModule module, Provider<Application> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
  }

  @Override
  public LocationSyncHelper get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order written.
    // A provider that throws stops the call before the later providers or the module are reached.
    return provideLocationSyncHelper(module, appProvider.get(), userRepositoryProvider.get(), userDetailsRepositoryProvider.get(), bondAppPrefsProvider.get());
  }

  public static LocationSyncHelperFactory create(AppModule module,
      Provider<Application> appProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider) {
    return new LocationSyncHelperFactory(module, appProvider, userRepositoryProvider, userDetailsRepositoryProvider, bondAppPrefsProvider);
  }

  public static LocationSyncHelper provideLocationSyncHelper(AppModule instance,
      Application app, UserRepository userRepository, UserDetailsRepository userDetailsRepository,
      BondAppPrefs bondAppPrefs) {
    LocationSyncHelper locationSyncHelper = instance.provideLocationSyncHelper(app, userRepository, userDetailsRepository, bondAppPrefs);
    // Throws if the module returned null, so callers of get() never receive null.
    Preconditions.checkNotNullFromProvides(locationSyncHelper);
    return locationSyncHelper;
  }
}
