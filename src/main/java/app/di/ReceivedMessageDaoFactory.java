/*
 * Yields a ReceivedMessageDao by passing the AppDatabase from its provider to
 * AppModule.provideReceivedMessageDao. The constructor or create stores the module and the
 * provider, and each get() resolves the database and delegates to the static provide method.
 */
package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.ReceivedMessageDao;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReceivedMessageDaoFactory implements Provider<ReceivedMessageDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public ReceivedMessageDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReceivedMessageDao get() {
    return provideReceivedMessageDao(module, dbProvider.get());
  }

  public static ReceivedMessageDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new ReceivedMessageDaoFactory(module, dbProvider);
  }

  public static ReceivedMessageDao provideReceivedMessageDao(AppModule module,
      AppDatabase db) {
    // A null DAO from the module causes a NullPointerException here rather than a null result.
    return Preconditions.checkNotNullFromProvides(module.provideReceivedMessageDao(db));
  }
}
