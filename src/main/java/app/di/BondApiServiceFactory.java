/*
 * Produces the BondApi by passing the Retrofit instance from retrofitProvider to
 * RetrofitModule.provideApiService and rejecting a null result. get() asks retrofitProvider again
 * on every call. Any sharing of the Retrofit client or the API object comes from how those
 * providers are scoped.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.bondnetwork.BondApi;
import retrofit2.Retrofit;

public final class BondApiServiceFactory implements Provider<BondApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BondApiServiceFactory(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BondApi get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static BondApiServiceFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BondApiServiceFactory(module, retrofitProvider);
  }

  public static BondApi provideApiService(RetrofitModule instance, Retrofit retrofit) {
    BondApi apiService = instance.provideApiService(retrofit);
    // A null from the module becomes a NullPointerException here.
    Preconditions.checkNotNull(apiService);
    return apiService;
  }
}
