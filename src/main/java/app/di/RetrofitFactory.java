/*
 * Supplies a Retrofit by calling RetrofitModule.provideRetrofit; unlike the other factories it
 * depends on RetrofitModule, not AppModule. A null Retrofit throws.
 */
package app.di;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RetrofitFactory implements Provider<Retrofit> {
  private final RetrofitModule module;

  public RetrofitFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static RetrofitFactory create(RetrofitModule module) {
    return new RetrofitFactory(module);
  }

  /**
   * Usable without a factory instance; it adds only the null check to the module call.
   */
  public static Retrofit provideRetrofit(RetrofitModule instance) {
    Retrofit retrofit = instance.provideRetrofit();
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
