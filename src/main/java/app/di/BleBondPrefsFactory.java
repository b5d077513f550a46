/*
 * Supplies BleBondPrefs by fetching the Application and passing it to
 * AppModule.provideBleBondPrefs through the static helper, which rejects a null result with a
 * NullPointerException.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BleBondPrefsFactory implements Provider<BleBondPrefs> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public BleBondPrefsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public BleBondPrefs get() {
    // Nothing is cached: each call fetches the Application again and calls the module again.
    return provideBleBondPrefs(module, appProvider.get());
  }

  public static BleBondPrefsFactory create(AppModule module, Provider<Application> appProvider) {
    return new BleBondPrefsFactory(module, appProvider);
  }

  public static BleBondPrefs provideBleBondPrefs(AppModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideBleBondPrefs(app));
  }
}
