/*
 * Supplies AnalyticsDevicesInfo by fetching the Application from appProvider and handing it to
 * AppModule.provideAnalyticsDeviceInfo through the static helper, which turns a null return into a
 * NullPointerException.
 */
package app.di;

import android.app.Application;

import analytics.AnalyticsDevicesInfo;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsDeviceInfoFactory implements Provider<AnalyticsDevicesInfo> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AnalyticsDeviceInfoFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AnalyticsDevicesInfo get() {
    return provideAnalyticsDeviceInfo(module, appProvider.get());
  }

  public static AnalyticsDeviceInfoFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AnalyticsDeviceInfoFactory(module, appProvider);
  }

  /**
   * Static so a caller that already holds an Application can get the value without building a
   * factory or a Provider; the null check applies on both paths.
   */
  public static AnalyticsDevicesInfo provideAnalyticsDeviceInfo(AppModule instance,
      Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsDeviceInfo(app));
  }
}
