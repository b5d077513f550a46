package app.di;

import android.app.Application;

import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.database.CryptoDatabase;

public final class CryptoDbFactory implements C7.e_2<CryptoDatabase> {
  private final AppModule module;

  private final C7.e_2<Application> appProvider;

  private final C7.e_2<AesGcmCipher> localCipherProvider;

  public CryptoDbFactory(
      AppModule module, C7.e_2<Application> appProvider,
      C7.e_2<AesGcmCipher> localCipherProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.localCipherProvider = localCipherProvider;
  }

  /**
   * Both inputs are fetched again on every call. Nothing is kept between calls, so any caching has
   * to live in the supplied providers.
   */
  @Override
  public CryptoDatabase get() {
    return provideCryptoDb(module, appProvider.get(), localCipherProvider.get());
  }

  public static CryptoDbFactory create(AppModule module, C7.e_2<Application> appProvider,
      C7.e_2<AesGcmCipher> localCipherProvider) {
    return new CryptoDbFactory(module, appProvider, localCipherProvider);
  }

  /**
   * The Application and cipher go straight to the module. This factory neither checks nor keeps
   * the cipher it is given.
   */
  public static CryptoDatabase provideCryptoDb(AppModule instance, Application app,
      AesGcmCipher localCipher) {
    CryptoDatabase database = instance.provideCryptoDb(app, localCipher);
    C7.d_2.f(database);
    return database;
  }
}
