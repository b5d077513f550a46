/*
 * Creates a TemperatureFormatter from the Application and the BondAppPrefs through
 * AppModule.provideTemperatureHelper. Both providers are stored at construction and resolved only
 * when get() runs. The static provide method then forwards the two values and rejects a null
 * result.
 */
package app.di;

import android.app.Application;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.TemperatureFormatter;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TemperatureHelperFactory implements Provider<TemperatureFormatter> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  public TemperatureHelperFactory(AppModule module, Provider<Application> appProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
  }

  @Override
  public TemperatureFormatter get() {
    // The application provider is resolved before the preferences provider. If the first throws,
    // the second is not asked, and no formatter is built.
    return provideTemperatureHelper(module, appProvider.get(), bondAppPrefsProvider.get());
  }

  public static TemperatureHelperFactory create(AppModule module, Provider<Application> appProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider) {
    return new TemperatureHelperFactory(module, appProvider, bondAppPrefsProvider);
  }

  public static TemperatureFormatter provideTemperatureHelper(AppModule module,
      Application app, BondAppPrefs bondAppPrefs) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideTemperatureHelper(app, bondAppPrefs));
  }
}
