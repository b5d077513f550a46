/*
 * Dagger provider for PassCodeStore. Each get() fetches an Application and a KeyStoreCipher from
 * their providers and passes both to AppModule.provideLocalCipherData. Nothing is cached here, so
 * whether repeated calls share instances depends on the providers and module passed in.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.crypto.KeyStoreCipher;
import com.quabenor.solvera.crypto.PassCodeStore;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalCipherDataFactory implements Provider<PassCodeStore> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<KeyStoreCipher> legacyCipherUtilsProvider;

  public LocalCipherDataFactory(AppModule module, Provider<Application> appProvider,
      Provider<KeyStoreCipher> legacyCipherUtilsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.legacyCipherUtilsProvider = legacyCipherUtilsProvider;
  }

  @Override
  public PassCodeStore get() {
    // The Application is fetched before the KeyStoreCipher, in the same order as the static
    // method's parameters.
    return provideLocalCipherData(module, appProvider.get(), legacyCipherUtilsProvider.get());
  }

  public static LocalCipherDataFactory create(AppModule module,
      Provider<Application> appProvider, Provider<KeyStoreCipher> legacyCipherUtilsProvider) {
    return new LocalCipherDataFactory(module, appProvider, legacyCipherUtilsProvider);
  }

  public static PassCodeStore provideLocalCipherData(AppModule instance,
      Application app, KeyStoreCipher legacyCipherUtils) {
    PassCodeStore localCipherData = instance.provideLocalCipherData(app, legacyCipherUtils);
    Preconditions.checkNotNullFromProvides(localCipherData);
    return localCipherData;
  }
}
