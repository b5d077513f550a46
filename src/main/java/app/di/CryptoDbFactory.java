/*
 * Builds the CryptoDatabase from the Application and an AesGcmCipher through
 * AppModule.provideCryptoDb. Each get() pulls a value from both providers and calls the module
 * again, because this class caches neither the inputs nor the database. A null database from the
 * module is turned into an exception rather than returned.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.database.CryptoDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CryptoDbFactory implements Provider<CryptoDatabase> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<AesGcmCipher> localCipherProvider;

  public CryptoDbFactory(
      AppModule module, Provider<Application> appProvider,
      Provider<AesGcmCipher> localCipherProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.localCipherProvider = localCipherProvider;
  }

  @Override
  public CryptoDatabase get() {
    // Java evaluates arguments left to right, so the Application is fetched before the cipher; if
    // the Application provider throws, the cipher provider is never asked.
    return provideCryptoDb(module, appProvider.get(), localCipherProvider.get());
  }

  public static CryptoDbFactory create(AppModule module, Provider<Application> appProvider,
      Provider<AesGcmCipher> localCipherProvider) {
    return new CryptoDbFactory(module, appProvider, localCipherProvider);
  }

  /**
   * Forwards the ready Application and cipher to the module unchanged and only adds the null
   * check.
   */
  public static CryptoDatabase provideCryptoDb(AppModule instance, Application app,
      AesGcmCipher localCipher) {
    CryptoDatabase database = instance.provideCryptoDb(app, localCipher);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
