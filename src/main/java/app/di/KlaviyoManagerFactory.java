/*
 * Creates a KlaviyoManager from the Application, an AnalyticsDevicesInfo and a CoroutineScope via
 * AppModule.provideKlaviyoManager. It shares the AnalyticsDevicesInfo input type with
 * HeartAnalyticsFactory and the scope type with the other scope-using factories. Each get()
 * resolves all three providers and calls the module anew, since this class keeps no instance.
 */
package app.di;

import android.app.Application;

import analytics.AnalyticsDevicesInfo;
import com.quabenor.solvera.integrations.klaviyo.KlaviyoManager;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KlaviyoManagerFactory implements Provider<KlaviyoManager> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<AnalyticsDevicesInfo> analyticsDevicesInfoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public KlaviyoManagerFactory(AppModule module, Provider<Application> appProvider,
      Provider<AnalyticsDevicesInfo> analyticsDevicesInfoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.analyticsDevicesInfoProvider = analyticsDevicesInfoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public KlaviyoManager get() {
    // Inputs are fetched in the order Application, device info, scope; an exception from any
    // provider stops the rest and the module is not called.
    return provideKlaviyoManager(module, appProvider.get(), analyticsDevicesInfoProvider.get(), coroutineScopeProvider.get());
  }

  public static KlaviyoManagerFactory create(AppModule module,
      Provider<Application> appProvider,
      Provider<AnalyticsDevicesInfo> analyticsDevicesInfoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new KlaviyoManagerFactory(module, appProvider, analyticsDevicesInfoProvider, coroutineScopeProvider);
  }

  /**
   * The parameter analyticsDevicesModule carries the AnalyticsDevicesInfo value that get() passes
   * in third position; a null manager from the module throws.
   */
  public static KlaviyoManager provideKlaviyoManager(AppModule instance, Application app,
      AnalyticsDevicesInfo analyticsDevicesModule, CoroutineScope coroutineScope) {
    KlaviyoManager klaviyoManager = instance.provideKlaviyoManager(app, analyticsDevicesModule, coroutineScope);
    Preconditions.checkNotNullFromProvides(klaviyoManager);
    return klaviyoManager;
  }
}
