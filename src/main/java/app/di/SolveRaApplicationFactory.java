/*
 * Hands the Application from appProvider to AppModule.provideSolveRaApplication and returns the
 * SolveRaApplication it gives back, after a null check. get() asks appProvider and the module
 * again on every call.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.solvera.SolveRaApplication;

/**
 * Obtains a SolveRaApplication from AppModule, given the plain Application. Any conversion
 * happens entirely in the module.
 */
public final class SolveRaApplicationFactory implements Provider<SolveRaApplication> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public SolveRaApplicationFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SolveRaApplication get() {
    return provideSolveRaApplication(module, appProvider.get());
  }

  public static SolveRaApplicationFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new SolveRaApplicationFactory(module, appProvider);
  }

  public static SolveRaApplication provideSolveRaApplication(AppModule instance,
      Application app) {
    SolveRaApplication solveRaApplication = instance.provideSolveRaApplication(app);
    // If the module returns null, this throws NullPointerException. Injection of
    // SolveRaApplication then fails at resolution time instead of later, at first use.
    Preconditions.checkNotNull(solveRaApplication);
    return solveRaApplication;
  }
}
