package app.di;

import C7.d_2;
import C7.e_2;
import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.PartnerDao;

/**
 * The DAO is taken from the database supplied by its own provider, which is resolved anew on each
 * get().
 */
public final class PartnerDaoFactory implements e_2<PartnerDao> {
  private final AppModule module;

  private final e_2<AppDatabase> dbProvider;

  public PartnerDaoFactory(AppModule module, e_2<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PartnerDao get() {
    return providePartnerDao(module, dbProvider.get());
  }

  public static PartnerDaoFactory create(AppModule module,
      e_2<AppDatabase> dbProvider) {
    return new PartnerDaoFactory(module, dbProvider);
  }

  /**
   * Static form so the DAO can be taken from a database already in hand.
   */
  public static PartnerDao providePartnerDao(AppModule instance, AppDatabase db) {
    PartnerDao partnerDao = instance.providePartnerDao(db);
    d_2.f(partnerDao);
    return partnerDao;
  }
}
