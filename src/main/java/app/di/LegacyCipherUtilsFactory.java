/*
 * Dagger provider that yields a KeyStoreCipher by handing the Application from appProvider to
 * AppModule.provideLegacyCipherUtils. get() delegates to the static provideLegacyCipherUtils,
 * which callers can also use directly without a factory instance.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.crypto.KeyStoreCipher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LegacyCipherUtilsFactory implements Provider<KeyStoreCipher> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public LegacyCipherUtilsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public KeyStoreCipher get() {
    return provideLegacyCipherUtils(module, appProvider.get());
  }

  public static LegacyCipherUtilsFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new LegacyCipherUtilsFactory(module, appProvider);
  }

  public static KeyStoreCipher provideLegacyCipherUtils(AppModule instance,
      Application app) {
    KeyStoreCipher legacyCipherUtils = instance.provideLegacyCipherUtils(app);
    // If the module method returns null, this call throws, so the null never reaches the injection
    // site.
    Preconditions.checkNotNullFromProvides(legacyCipherUtils);
    return legacyCipherUtils;
  }
}
