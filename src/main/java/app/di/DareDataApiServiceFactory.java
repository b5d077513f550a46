/*
 * Supplies DareDataApiService from RetrofitModule.provideDareDataApiService. That method takes no
 * arguments, unlike the BondApi and HeartApi providers, which receive an injected Retrofit. Every
 * get() calls the module again, and a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.solvera.analytics.daredata.DareDataApiService;

public final class DareDataApiServiceFactory implements Provider<DareDataApiService> {
  private final RetrofitModule module;

  public DareDataApiServiceFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public DareDataApiService get() {
    return provideDareDataApiService(module);
  }

  public static DareDataApiServiceFactory create(RetrofitModule module) {
    return new DareDataApiServiceFactory(module);
  }

  public static DareDataApiService provideDareDataApiService(RetrofitModule instance) {
    DareDataApiService dareDataApiService = instance.provideDareDataApiService();
    Preconditions.checkNotNull(dareDataApiService);
    return dareDataApiService;
  }
}
