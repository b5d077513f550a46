/*
 * Builds a MessageDao on demand: get() pulls an AppDatabase from dbProvider and passes it, with
 * the AppModule, to the static provideAllMessagesDao, which calls the module and rejects a null
 * result.
 */
package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.MessageDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AllMessagesDaoFactory implements Provider<MessageDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public AllMessagesDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageDao get() {
    // The database is requested again on every call and nothing is cached here, so each get()
    // repeats the module call and returns whatever the module gives that time.
    return provideAllMessagesDao(module, dbProvider.get());
  }

  public static AllMessagesDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new AllMessagesDaoFactory(module, dbProvider);
  }

  public static MessageDao provideAllMessagesDao(AppModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideAllMessagesDao(db));
  }
}
