package app.di;

import android.app.Application;

import C7.d_2;
import C7.e_2;
import com.quabenor.solvera.crypto.KeyStoreCipher;

/**
 * Nothing is cached here. Each get() fetches the Application and asks the module again, so the
 * module alone decides whether the cipher is shared.
 */
public final class LegacyCipherUtilsFactory implements e_2<KeyStoreCipher> {
  private final AppModule module;

  private final e_2<Application> appProvider;

  public LegacyCipherUtilsFactory(AppModule module, e_2<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public KeyStoreCipher get() {
    return provideLegacyCipherUtils(module, appProvider.get());
  }

  public static LegacyCipherUtilsFactory create(AppModule module,
      e_2<Application> appProvider) {
    return new LegacyCipherUtilsFactory(module, appProvider);
  }

  /**
   * Static form so the cipher can be built without a factory instance.
   */
  public static KeyStoreCipher provideLegacyCipherUtils(AppModule instance,
      Application app) {
    KeyStoreCipher legacyCipherUtils = instance.provideLegacyCipherUtils(app);
    d_2.f(legacyCipherUtils);
    return legacyCipherUtils;
  }
}
