package app.di;

import android.app.Application;

import C7.d_2;
import C7.e_2;
import com.quabenor.solvera.repository.OobeUserRepository;

/**
 * Builds the OOBE user repository from the Application, asking the module again on each get().
 */
public final class OobeUserRepositoryFactory implements e_2<OobeUserRepository> {
  private final AppModule module;

  private final e_2<Application> appProvider;

  public OobeUserRepositoryFactory(AppModule module, e_2<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OobeUserRepository get() {
    return provideOobeUserRepository(module, appProvider.get());
  }

  public static OobeUserRepositoryFactory create(AppModule module,
      e_2<Application> appProvider) {
    return new OobeUserRepositoryFactory(module, appProvider);
  }

  /**
   * Static form so the repository can be built without a factory instance.
   */
  public static OobeUserRepository provideOobeUserRepository(AppModule instance,
      Application app) {
    OobeUserRepository oobeUserRepository = instance.provideOobeUserRepository(app);
    d_2.f(oobeUserRepository);
    return oobeUserRepository;
  }
}
