/*
 * Supplies a SentMessageDao by resolving the AppDatabase provider and passing the database to
 * AppModule.provideSentMessageDao. The factory caches nothing, so every get() calls the module
 * method again.
 */
package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.SentMessageDao;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SentMessageDaoFactory implements Provider<SentMessageDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public SentMessageDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SentMessageDao get() {
    return provideSentMessageDao(module, dbProvider.get());
  }

  public static SentMessageDaoFactory create(AppModule module, Provider<AppDatabase> dbProvider) {
    return new SentMessageDaoFactory(module, dbProvider);
  }

  public static SentMessageDao provideSentMessageDao(AppModule module, AppDatabase db) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSentMessageDao(db));
  }
}
