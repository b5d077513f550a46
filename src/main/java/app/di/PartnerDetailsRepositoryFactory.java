package app.di;

import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.repository.PartnerDetailsRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * The repository needs the network API and an CoroutineScope value. Both are fetched on every get(), and no
 * result is kept.
 */
public final class PartnerDetailsRepositoryFactory implements Provider<PartnerDetailsRepository> {
  private final AppModule module;

  private final Provider<BondApi> apiServiceProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PartnerDetailsRepositoryFactory(AppModule module,
      Provider<BondApi> apiServiceProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PartnerDetailsRepository get() {
    return providePartnerDetailsRepository(module, apiServiceProvider.get(), coroutineScopeProvider.get());
  }

  public static PartnerDetailsRepositoryFactory create(AppModule module,
      Provider<BondApi> apiServiceProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new PartnerDetailsRepositoryFactory(module, apiServiceProvider, coroutineScopeProvider);
  }

  /**
   * Static form. The API comes first and the CoroutineScope value second, matching the module method's
   * parameter order.
   */
  public static PartnerDetailsRepository providePartnerDetailsRepository(AppModule instance,
      BondApi apiService, CoroutineScope coroutineScope) {
    PartnerDetailsRepository partnerDetailsRepository = instance.providePartnerDetailsRepository(apiService, coroutineScope);
    Preconditions.checkNotNullFromProvides(partnerDetailsRepository);
    return partnerDetailsRepository;
  }
}
