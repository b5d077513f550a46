/*
 * Because it implements Provider<PairingRequestDao>, an instance can be used wherever that DAO is
 * needed; a null return from the module becomes a NullPointerException.
 */
package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.heart.entities.PairingRequestDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies PairingRequestDao through HeartAppProviderModule.provideRequestDao. The AppDatabase is fetched
 * from dbProvider on each get().
 */
public final class RequestDaoFactory implements Provider<PairingRequestDao> {
  private final HeartAppProviderModule module;

  private final Provider<AppDatabase> dbProvider;

  public RequestDaoFactory(HeartAppProviderModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PairingRequestDao get() {
    // The database is fetched again per call and no DAO is kept, so each get() reaches the module
    // anew.
    return provideRequestDao(module, dbProvider.get());
  }

  public static RequestDaoFactory create(HeartAppProviderModule module, Provider<AppDatabase> dbProvider) {
    return new RequestDaoFactory(module, dbProvider);
  }

  /**
   * Static form for callers already holding the module and the AppDatabase, with the same null
   * check.
   */
  public static PairingRequestDao provideRequestDao(HeartAppProviderModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestDao(db));
  }
}
