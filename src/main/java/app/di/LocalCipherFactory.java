/*
 * Dagger provider for AesGcmCipher, built on a PassCodeStore. get() pulls a store from
 * localCipherDataProvider and passes it through the static provideLocalCipher to
 * AppModule.provideLocalCipher. The factory keeps only the module and that provider, so every
 * get() asks both again.
 */
package app.di;

import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.crypto.PassCodeStore;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalCipherFactory implements Provider<AesGcmCipher> {
  private final AppModule module;

  private final Provider<PassCodeStore> localCipherDataProvider;

  public LocalCipherFactory(AppModule module, Provider<PassCodeStore> localCipherDataProvider) {
    this.module = module;
    this.localCipherDataProvider = localCipherDataProvider;
  }

  @Override
  public AesGcmCipher get() {
    return provideLocalCipher(module, localCipherDataProvider.get());
  }

  public static LocalCipherFactory create(AppModule module,
      Provider<PassCodeStore> localCipherDataProvider) {
    return new LocalCipherFactory(module, localCipherDataProvider);
  }

  public static AesGcmCipher provideLocalCipher(AppModule instance,
      PassCodeStore localCipherData) {
    AesGcmCipher localCipher = instance.provideLocalCipher(localCipherData);
    // A null from the module throws here instead of being injected.
    Preconditions.checkNotNullFromProvides(localCipher);
    return localCipher;
  }
}
