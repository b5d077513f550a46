/*
 * Supplies a MeaningRecommendationDao by handing the AppDatabase from its provider to
 * AppModule.provideTouchMeaningRecommendationDao. The constructor or create stores the module and
 * the provider; each get() resolves the database and calls the static provide method.
 */
package app.di;

import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.MeaningRecommendationDao;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TouchMeaningRecommendationDaoFactory implements Provider<MeaningRecommendationDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public TouchMeaningRecommendationDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MeaningRecommendationDao get() {
    return provideTouchMeaningRecommendationDao(module, dbProvider.get());
  }

  public static TouchMeaningRecommendationDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new TouchMeaningRecommendationDaoFactory(module, dbProvider);
  }

  public static MeaningRecommendationDao provideTouchMeaningRecommendationDao(AppModule module,
      AppDatabase db) {
    // If the module returns null, a NullPointerException is thrown here instead of handing null to
    // the caller.
    return Preconditions.checkNotNullFromProvides(module.provideTouchMeaningRecommendationDao(db));
  }
}
