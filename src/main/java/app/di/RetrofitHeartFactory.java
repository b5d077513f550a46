/*
 * Supplies a second Retrofit from RetrofitModule.provideRetrofitHeart. It shares the Retrofit type
 * with RetrofitFactory, and in this class only the module method it calls sets its result apart
 * from that one.
 */
package app.di;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RetrofitHeartFactory implements Provider<Retrofit> {
  private final RetrofitModule module;

  public RetrofitHeartFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitHeart(module);
  }

  public static RetrofitHeartFactory create(RetrofitModule module) {
    return new RetrofitHeartFactory(module);
  }

  /**
   * A null Retrofit from the module throws here instead of being returned.
   */
  public static Retrofit provideRetrofitHeart(RetrofitModule instance) {
    Retrofit retrofit = instance.provideRetrofitHeart();
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
