package app.di;

import retrofit2.Retrofit;

public final class RetrofitHeartFactory implements C7.e_2<Retrofit> {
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
   * This calls provideRetrofitHeart, not provideRetrofit. Both factories return the same type, so
   * wiring the wrong factory still compiles.
   */
  public static Retrofit provideRetrofitHeart(RetrofitModule instance) {
    Retrofit retrofit = instance.provideRetrofitHeart();
    C7.d_2.f(retrofit);
    return retrofit;
  }
}
