/*
 * Creates a TutorialPreferencesRepository by giving the Application from its provider to
 * AppModule.provideTutorialPreferencesRepository. The application is resolved on each get() call,
 * not at construction, and the static provide method forwards it and rejects a null result.
 */
package app.di;

import android.app.Application;
import com.quabenor.solvera.repository.TutorialPreferencesRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TutorialPreferencesRepositoryFactory implements Provider<TutorialPreferencesRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public TutorialPreferencesRepositoryFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public TutorialPreferencesRepository get() {
    return provideTutorialPreferencesRepository(module, appProvider.get());
  }

  public static TutorialPreferencesRepositoryFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new TutorialPreferencesRepositoryFactory(module, appProvider);
  }

  public static TutorialPreferencesRepository provideTutorialPreferencesRepository(
      AppModule module, Application app) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideTutorialPreferencesRepository(app));
  }
}
