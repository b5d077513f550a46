package app.di;

import C7.d_2;
import C7.e_2;
import com.quabenor.bondnetwork.BondApi;
import com.quabenor.solvera.repository.PartnerDetailsRepository;
import r9.F_2;

/**
 * The repository needs the network API and an F_2 value. Both are fetched on every get(), and no
 * result is kept.
 */
public final class PartnerDetailsRepositoryFactory implements e_2<PartnerDetailsRepository> {
  private final AppModule module;

  private final e_2<BondApi> apiServiceProvider;

  private final e_2<F_2> coroutineScopeProvider;

  public PartnerDetailsRepositoryFactory(AppModule module,
      e_2<BondApi> apiServiceProvider, e_2<F_2> coroutineScopeProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PartnerDetailsRepository get() {
    return providePartnerDetailsRepository(module, apiServiceProvider.get(), coroutineScopeProvider.get());
  }

  public static PartnerDetailsRepositoryFactory create(AppModule module,
      e_2<BondApi> apiServiceProvider, e_2<F_2> coroutineScopeProvider) {
    return new PartnerDetailsRepositoryFactory(module, apiServiceProvider, coroutineScopeProvider);
  }

  /**
   * Static form. The API comes first and the F_2 value second, matching the module method's
   * parameter order.
   */
  public static PartnerDetailsRepository providePartnerDetailsRepository(AppModule instance,
      BondApi apiService, F_2 coroutineScope) {
    PartnerDetailsRepository partnerDetailsRepository = instance.providePartnerDetailsRepository(apiService, coroutineScope);
    d_2.f(partnerDetailsRepository);
    return partnerDetailsRepository;
  }
}
