/*
 * Dagger provider for ParentalConsentPreferencesRepository that needs only the Application. get()
 * resolves it from appProvider and forwards it to
 * AppModule.provideParentalConsentPreferencesRepository through the static method of the same
 * name.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ParentalConsentPreferencesRepositoryFactory implements Provider<ParentalConsentPreferencesRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public ParentalConsentPreferencesRepositoryFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ParentalConsentPreferencesRepository get() {
    // No instance is stored, so every get() invokes the module again. Whether repeated calls
    // return the same repository is up to the module.
    return provideParentalConsentPreferencesRepository(module, appProvider.get());
  }

  public static ParentalConsentPreferencesRepositoryFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new ParentalConsentPreferencesRepositoryFactory(module, appProvider);
  }

  public static ParentalConsentPreferencesRepository provideParentalConsentPreferencesRepository(
      AppModule instance, Application app) {
    ParentalConsentPreferencesRepository repository = instance.provideParentalConsentPreferencesRepository(app);
    // Throws if the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
