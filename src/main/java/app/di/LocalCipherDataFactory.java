package app.di;

import android.app.Application;

import C7.d_2;
import C7.e_2;
import com.quabenor.solvera.crypto.KeyStoreCipher;
import com.quabenor.solvera.crypto.PassCodeStore;

/**
 * The store is built from the legacy KeyStoreCipher, so that provider is resolved on every get()
 * alongside the Application.
 */
public final class LocalCipherDataFactory implements e_2<PassCodeStore> {
  private final AppModule module;

  private final e_2<Application> appProvider;

  private final e_2<KeyStoreCipher> legacyCipherUtilsProvider;

  public LocalCipherDataFactory(AppModule module, e_2<Application> appProvider,
      e_2<KeyStoreCipher> legacyCipherUtilsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.legacyCipherUtilsProvider = legacyCipherUtilsProvider;
  }

  @Override
  public PassCodeStore get() {
    return provideLocalCipherData(module, appProvider.get(), legacyCipherUtilsProvider.get());
  }

  public static LocalCipherDataFactory create(AppModule module,
      e_2<Application> appProvider, e_2<KeyStoreCipher> legacyCipherUtilsProvider) {
    return new LocalCipherDataFactory(module, appProvider, legacyCipherUtilsProvider);
  }

  /**
   * Argument order follows the module method: the application first, then the legacy cipher.
   * Nothing is cached between calls.
   */
  public static PassCodeStore provideLocalCipherData(AppModule instance,
      Application app, KeyStoreCipher legacyCipherUtils) {
    PassCodeStore localCipherData = instance.provideLocalCipherData(app, legacyCipherUtils);
    d_2.f(localCipherData);
    return localCipherData;
  }
}
