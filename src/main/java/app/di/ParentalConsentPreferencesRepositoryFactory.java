package app.di;

import android.app.Application;

import C7.d_2;
import C7.e_2;
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository;

/**
 * Builds the parental consent preferences repository from the Application. Nothing is cached here,
 * so the module alone decides whether one instance is shared.
 */
public final class ParentalConsentPreferencesRepositoryFactory implements e_2<ParentalConsentPreferencesRepository> {
  private final AppModule module;

  private final e_2<Application> appProvider;

  public ParentalConsentPreferencesRepositoryFactory(AppModule module,
      e_2<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ParentalConsentPreferencesRepository get() {
    return provideParentalConsentPreferencesRepository(module, appProvider.get());
  }

  public static ParentalConsentPreferencesRepositoryFactory create(AppModule module,
      e_2<Application> appProvider) {
    return new ParentalConsentPreferencesRepositoryFactory(module, appProvider);
  }

  /**
   * Static form so the repository can be built from an Application already in hand.
   */
  public static ParentalConsentPreferencesRepository provideParentalConsentPreferencesRepository(
      AppModule instance, Application app) {
    ParentalConsentPreferencesRepository repository = instance.provideParentalConsentPreferencesRepository(app);
    d_2.f(repository);
    return repository;
  }
}
