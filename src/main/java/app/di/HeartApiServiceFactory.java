/*
 * Produces the HeartApi by passing the Retrofit from retrofitProvider to
 * RetrofitModule.provideApiServiceHeart. It follows the same path as BondApiServiceFactory but
 * yields a different API type. Each get() resolves Retrofit and calls the module again, keeping
 * nothing.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.heart.network.HeartApi;
import retrofit2.Retrofit;

public final class HeartApiServiceFactory implements Provider<HeartApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HeartApiServiceFactory(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HeartApi get() {
    return provideApiServiceHeart(module, retrofitProvider.get());
  }

  public static HeartApiServiceFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HeartApiServiceFactory(module, retrofitProvider);
  }

  public static HeartApi provideApiServiceHeart(RetrofitModule instance, Retrofit retrofit) {
    HeartApi apiService = instance.provideApiServiceHeart(retrofit);
    // A null API object from the module is turned into a NullPointerException here.
    Preconditions.checkNotNull(apiService);
    return apiService;
  }
}
