/*
 * Because it implements Provider<DeviceRecordDao>, an instance can be passed as
 * heartbeatDaoProvider to HeartbeatRepositoryFactory; a null DAO from the module becomes a
 * NullPointerException.
 */
package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.heart.entities.DeviceRecordDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DeviceRecordDao through HeartAppProviderModule.provideHeartbeatDao, with the AppDatabase fetched
 * from dbProvider on each get().
 */
public final class HeartbeatDaoFactory implements Provider<DeviceRecordDao> {
  private final HeartAppProviderModule module;

  private final Provider<AppDatabase> dbProvider;

  public HeartbeatDaoFactory(HeartAppProviderModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DeviceRecordDao get() {
    // Nothing is cached, so each call fetches the database again and calls the module again.
    return provideHeartbeatDao(module, dbProvider.get());
  }

  public static HeartbeatDaoFactory create(HeartAppProviderModule module, Provider<AppDatabase> dbProvider) {
    return new HeartbeatDaoFactory(module, dbProvider);
  }

  /**
   * Static form for a caller already holding the AppDatabase.
   */
  public static DeviceRecordDao provideHeartbeatDao(HeartAppProviderModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeartbeatDao(db));
  }
}
