package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.heart.entities.DeviceRecordDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DeviceRecordDao through HeartModule.provideHeartbeatDao, with the AppDatabase fetched
 * from dbProvider on each get().
 */
public final class HeartbeatDaoFactory implements Provider<DeviceRecordDao> {
  private final HeartModule module;

  private final Provider<AppDatabase> dbProvider;

  public HeartbeatDaoFactory(HeartModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DeviceRecordDao get() {
    return provideHeartbeatDao(module, dbProvider.get());
  }

  public static HeartbeatDaoFactory create(HeartModule module, Provider<AppDatabase> dbProvider) {
    return new HeartbeatDaoFactory(module, dbProvider);
  }

  public static DeviceRecordDao provideHeartbeatDao(HeartModule instance, AppDatabase db) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHeartbeatDao(db));
  }
}
