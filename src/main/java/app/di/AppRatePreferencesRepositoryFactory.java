/*
 * Produces an AppRatePreferencesRepository: get() fetches the Application, and the static helper
 * passes it to AppModule.provideAppRatePreferencesRepository, failing with a NullPointerException
 * if the module returns null.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.repository.AppRatePreferencesRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppRatePreferencesRepositoryFactory implements Provider<AppRatePreferencesRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppRatePreferencesRepositoryFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppRatePreferencesRepository get() {
    // The Application is fetched per call and the result is not stored, so two get() calls mean
    // two module calls.
    return provideAppRatePreferencesRepository(module, appProvider.get());
  }

  public static AppRatePreferencesRepositoryFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppRatePreferencesRepositoryFactory(module, appProvider);
  }

  /**
   * Usable directly when the Application is already at hand, with the same null check as get().
   */
  public static AppRatePreferencesRepository provideAppRatePreferencesRepository(AppModule instance,
      Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppRatePreferencesRepository(app));
  }
}
