package app.di;

import com.quabenor.solvera.database.CryptoDatabase;
import com.quabenor.solvera.database.SignalKeyDao;

public final class CryptoStoreDaoFactory implements C7.e_2<SignalKeyDao> {
  private final AppModule module;

  private final C7.e_2<CryptoDatabase> dbProvider;

  public CryptoStoreDaoFactory(AppModule module, C7.e_2<CryptoDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  /**
   * Each call fetches the database anew from dbProvider. Any reuse of one database instance comes
   * from that provider, not from here.
   */
  @Override
  public SignalKeyDao get() {
    return provideCryptoStoreDao(module, dbProvider.get());
  }

  public static CryptoStoreDaoFactory create(AppModule module, C7.e_2<CryptoDatabase> dbProvider) {
    return new CryptoStoreDaoFactory(module, dbProvider);
  }

  public static SignalKeyDao provideCryptoStoreDao(AppModule instance, CryptoDatabase db) {
    SignalKeyDao dao = instance.provideCryptoStoreDao(db);
    C7.d_2.f(dao);
    return dao;
  }
}
