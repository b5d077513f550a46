/*
 * Dagger provider that obtains a PartnerDao from an AppDatabase. get() fetches the database from
 * dbProvider and passes it through the static providePartnerDao to AppModule.providePartnerDao.
 */
package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.PartnerDao;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PartnerDaoFactory implements Provider<PartnerDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public PartnerDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PartnerDao get() {
    // The database is resolved on every call, so each get() goes through dbProvider and the module
    // again.
    return providePartnerDao(module, dbProvider.get());
  }

  public static PartnerDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new PartnerDaoFactory(module, dbProvider);
  }

  public static PartnerDao providePartnerDao(AppModule instance, AppDatabase db) {
    PartnerDao partnerDao = instance.providePartnerDao(db);
    Preconditions.checkNotNullFromProvides(partnerDao);
    return partnerDao;
  }
}
