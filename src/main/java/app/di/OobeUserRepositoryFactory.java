/*
 * Dagger provider for OobeUserRepository, whose only input is the Application. get() resolves it
 * and defers to AppModule.provideOobeUserRepository through the static provideOobeUserRepository.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.repository.OobeUserRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OobeUserRepositoryFactory implements Provider<OobeUserRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public OobeUserRepositoryFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OobeUserRepository get() {
    return provideOobeUserRepository(module, appProvider.get());
  }

  public static OobeUserRepositoryFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new OobeUserRepositoryFactory(module, appProvider);
  }

  public static OobeUserRepository provideOobeUserRepository(AppModule instance,
      Application app) {
    OobeUserRepository oobeUserRepository = instance.provideOobeUserRepository(app);
    // Checking for null here makes a module method that returns null fail at provision time
    // instead of later, when the repository is used.
    Preconditions.checkNotNullFromProvides(oobeUserRepository);
    return oobeUserRepository;
  }
}
