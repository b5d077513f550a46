/*
 * Yields a TouchMeaningDao by giving the AppDatabase from its provider to
 * AppModule.provideTouchMeaningDao. get() resolves the database on each call and delegates to the
 * static provide method.
 */
package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.TouchMeaningDao;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TouchMeaningDaoFactory implements Provider<TouchMeaningDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public TouchMeaningDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TouchMeaningDao get() {
    return provideTouchMeaningDao(module, dbProvider.get());
  }

  public static TouchMeaningDaoFactory create(AppModule module, Provider<AppDatabase> dbProvider) {
    return new TouchMeaningDaoFactory(module, dbProvider);
  }

  public static TouchMeaningDao provideTouchMeaningDao(AppModule module, AppDatabase db) {
    // checkNotNullFromProvides makes a null DAO from the module fail with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTouchMeaningDao(db));
  }
}
