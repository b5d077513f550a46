/*
 * Builds a TouchMeaningRepository from the network API, the partner, touch-meaning and
 * meaning-recommendation DAOs, and a coroutine scope. The constructor or create stores one
 * provider per dependency without resolving any of them. get() resolves all five providers and
 * passes the values to the static provideTouchMeaningRepository. That method hands them to
 * AppModule and rejects a null result. Because no instance is cached, each get() goes through the
 * module again.
 */
package app.di;

import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.database.MeaningRecommendationDao;
import com.quabenor.solvera.database.PartnerDao;
import com.quabenor.solvera.database.TouchMeaningDao;
import com.quabenor.solvera.repository.TouchMeaningRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class TouchMeaningRepositoryFactory implements Provider<TouchMeaningRepository> {
  private final AppModule module;

  private final Provider<BondApi> apiServiceProvider;

  private final Provider<PartnerDao> partnerDaoProvider;

  private final Provider<TouchMeaningDao> touchMeaningDaoProvider;

  /**
   * The value from this provider fills the touchMeaningRecommendationDao parameter of the module
   * method, even though the type is MeaningRecommendationDao.
   */
  private final Provider<MeaningRecommendationDao> touchMeaningRecommendationDaoProvider;

  /**
   * The scope is passed through unchanged; this factory never launches or cancels anything in it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public TouchMeaningRepositoryFactory(AppModule module, Provider<BondApi> apiServiceProvider,
      Provider<PartnerDao> partnerDaoProvider,
      Provider<TouchMeaningDao> touchMeaningDaoProvider,
      Provider<MeaningRecommendationDao> touchMeaningRecommendationDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.partnerDaoProvider = partnerDaoProvider;
    this.touchMeaningDaoProvider = touchMeaningDaoProvider;
    this.touchMeaningRecommendationDaoProvider = touchMeaningRecommendationDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public TouchMeaningRepository get() {
    // The arguments are evaluated left to right, so the API is resolved first and the scope last.
    // A provider that throws stops the resolving of the later providers and prevents the module
    // call.
    return provideTouchMeaningRepository(module, apiServiceProvider.get(), partnerDaoProvider.get(), touchMeaningDaoProvider.get(), touchMeaningRecommendationDaoProvider.get(), coroutineScopeProvider.get());
  }

  public static TouchMeaningRepositoryFactory create(AppModule module,
      Provider<BondApi> apiServiceProvider, Provider<PartnerDao> partnerDaoProvider,
      Provider<TouchMeaningDao> touchMeaningDaoProvider,
      Provider<MeaningRecommendationDao> touchMeaningRecommendationDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // The argument order matches the constructor. Each provider has a distinct type argument, so
    // the compiler catches a swapped pair.
    return new TouchMeaningRepositoryFactory(module, apiServiceProvider, partnerDaoProvider, touchMeaningDaoProvider, touchMeaningRecommendationDaoProvider, coroutineScopeProvider);
  }

  public static TouchMeaningRepository provideTouchMeaningRepository(AppModule module,
      BondApi apiService, PartnerDao partnerDao, TouchMeaningDao touchMeaningDao,
      MeaningRecommendationDao touchMeaningRecommendationDao, CoroutineScope coroutineScope) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideTouchMeaningRepository(apiService, partnerDao, touchMeaningDao, touchMeaningRecommendationDao, coroutineScope));
  }
}
