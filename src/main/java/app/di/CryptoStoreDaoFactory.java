/*
 * Turns a CryptoDatabase into a SignalKeyDao by passing it to AppModule.provideCryptoStoreDao. A
 * DAO can only be made once the database provider can supply a database. The null check makes a
 * missing DAO fail when it is requested, not at its first use.
 */
package app.di;

import com.quabenor.solvera.database.CryptoDatabase;
import com.quabenor.solvera.database.SignalKeyDao;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CryptoStoreDaoFactory implements Provider<SignalKeyDao> {
  private final AppModule module;

  private final Provider<CryptoDatabase> dbProvider;

  public CryptoStoreDaoFactory(AppModule module, Provider<CryptoDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SignalKeyDao get() {
    return provideCryptoStoreDao(module, dbProvider.get());
  }

  public static CryptoStoreDaoFactory create(AppModule module, Provider<CryptoDatabase> dbProvider) {
    return new CryptoStoreDaoFactory(module, dbProvider);
  }

  /**
   * Lets a caller pass a database it already holds, skipping the provider lookup in get().
   */
  public static SignalKeyDao provideCryptoStoreDao(AppModule instance, CryptoDatabase db) {
    SignalKeyDao dao = instance.provideCryptoStoreDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
