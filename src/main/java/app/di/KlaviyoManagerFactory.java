package app.di;

import android.app.Application;

import analytics.AnalyticsDevicesInfo;
import com.quabenor.solvera.integrations.klaviyo.KlaviyoManager;
import kotlinx.coroutines.CoroutineScope;

public final class KlaviyoManagerFactory implements C7.e_2<KlaviyoManager> {
  private final AppModule module;

  private final C7.e_2<Application> appProvider;

  private final C7.e_2<AnalyticsDevicesInfo> analyticsDevicesInfoProvider;

  private final C7.e_2<CoroutineScope> coroutineScopeProvider;

  public KlaviyoManagerFactory(AppModule module, C7.e_2<Application> appProvider,
      C7.e_2<AnalyticsDevicesInfo> analyticsDevicesInfoProvider,
      C7.e_2<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.analyticsDevicesInfoProvider = analyticsDevicesInfoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Three providers are resolved per call, in this order: Application, then device info, then
   * scope. This matches the parameter order of provideKlaviyoManager.
   */
  @Override
  public KlaviyoManager get() {
    return provideKlaviyoManager(module, appProvider.get(), analyticsDevicesInfoProvider.get(), coroutineScopeProvider.get());
  }

  public static KlaviyoManagerFactory create(AppModule module,
      C7.e_2<Application> appProvider,
      C7.e_2<AnalyticsDevicesInfo> analyticsDevicesInfoProvider,
      C7.e_2<CoroutineScope> coroutineScopeProvider) {
    return new KlaviyoManagerFactory(module, appProvider, analyticsDevicesInfoProvider, coroutineScopeProvider);
  }

  /**
   * The parameter named analyticsDevicesModule is the AnalyticsDevicesInfo value. It is passed
   * unchanged as the module's second argument.
   */
  public static KlaviyoManager provideKlaviyoManager(AppModule instance, Application app,
      AnalyticsDevicesInfo analyticsDevicesModule, CoroutineScope coroutineScope) {
    KlaviyoManager klaviyoManager = instance.provideKlaviyoManager(app, analyticsDevicesModule, coroutineScope);
    C7.d_2.f(klaviyoManager);
    return klaviyoManager;
  }
}
