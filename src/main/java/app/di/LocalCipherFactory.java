package app.di;

import C7.d_2;
import C7.e_2;
import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.crypto.PassCodeStore;

/**
 * The AES-GCM cipher is built from a PassCodeStore. That store is fetched anew on each get(), and
 * no result is kept here.
 */
public final class LocalCipherFactory implements e_2<AesGcmCipher> {
  private final AppModule module;

  private final e_2<PassCodeStore> localCipherDataProvider;

  public LocalCipherFactory(AppModule module, e_2<PassCodeStore> localCipherDataProvider) {
    this.module = module;
    this.localCipherDataProvider = localCipherDataProvider;
  }

  @Override
  public AesGcmCipher get() {
    return provideLocalCipher(module, localCipherDataProvider.get());
  }

  public static LocalCipherFactory create(AppModule module,
      e_2<PassCodeStore> localCipherDataProvider) {
    return new LocalCipherFactory(module, localCipherDataProvider);
  }

  /**
   * Static form so the cipher can be built from an existing store without a factory instance.
   */
  public static AesGcmCipher provideLocalCipher(AppModule instance,
      PassCodeStore localCipherData) {
    AesGcmCipher localCipher = instance.provideLocalCipher(localCipherData);
    d_2.f(localCipher);
    return localCipher;
  }
}
