package app.di;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements C7.e_2<CoroutineScope> {
  private final AppModule module;

  public CoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module);
  }

  public static CoroutineScopeFactory create(AppModule module) {
    return new CoroutineScopeFactory(module);
  }

  /**
   * Each call asks the module again. Whether callers share one scope is decided by
   * AppModule.provideCoroutineScope, not by this factory.
   */
  public static CoroutineScope provideCoroutineScope(AppModule instance) {
    CoroutineScope coroutineScope = instance.provideCoroutineScope();
    C7.d_2.f(coroutineScope);
    return coroutineScope;
  }
}
