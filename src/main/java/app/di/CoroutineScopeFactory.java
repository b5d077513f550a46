/*
 * Supplies a CoroutineScope by delegating to AppModule.provideCoroutineScope. The same scope type
 * is an input to four other factories in this package: the repository, send-helper, cipher and
 * manager factories.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoroutineScopeFactory implements Provider<CoroutineScope> {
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
   * Can be called without a factory instance; checkNotNullFromProvides throws if the module
   * returns null, so callers never receive a null scope.
   */
  public static CoroutineScope provideCoroutineScope(AppModule instance) {
    CoroutineScope coroutineScope = instance.provideCoroutineScope();
    Preconditions.checkNotNullFromProvides(coroutineScope);
    return coroutineScope;
  }
}
