/*
 * Yields a UserDao by passing the AppDatabase from its provider to AppModule.provideUserDao. Every
 * get() resolves the database again and delegates to the static provide method.
 */
package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.UserDao;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserDaoFactory implements Provider<UserDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public UserDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(module, dbProvider.get());
  }

  public static UserDaoFactory create(AppModule module, Provider<AppDatabase> dbProvider) {
    return new UserDaoFactory(module, dbProvider);
  }

  public static UserDao provideUserDao(AppModule module, AppDatabase db) {
    // A null DAO from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideUserDao(db));
  }
}
