package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.heart.entities.DeviceRecordDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DeviceRecordDao through AppModule2.provideHeartbeatDao, with the AppDatabase fetched
 * from dbProvider on each get().
 */
public final class HeartbeatDaoFactory implements Provider<DeviceRecordDao> {
  private final AppModule2 module;

  private final Provider<AppDatabase> dbProvider;

  public HeartbeatDaoFactory(AppModule2 module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DeviceRecordDao get() {
    return provideHeartbeatDao(module, dbProvider.get());
  }

  public static HeartbeatDaoFactory create(AppModule2 module, Provider<AppDatabase> dbProvider) {
    return new HeartbeatDaoFactory(module, dbProvider);
  }

  public static DeviceRecordDao provideHeartbeatDao(AppModule2 instance, AppDatabase db) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHeartbeatDao(db));
  }
}
