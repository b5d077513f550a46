/*
 * Produces HeartAnalytics from a DareDataSendHelper and an AnalyticsDevicesInfo through
 * AppModule.provideHeartAnalytics. The helper input is of the type built by
 * DareDataSendHelperFactory, so HeartAnalytics depends on the DareDataApiService and scope behind
 * that helper. The class stores only providers, so each get() fetches both inputs and calls the
 * module again.
 */
package app.di;

import analytics.AnalyticsDevicesInfo;
import app.analytics.HeartAnalytics;
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HeartAnalyticsFactory implements Provider<HeartAnalytics> {
  private final AppModule module;

  private final Provider<DareDataSendHelper> dareDataSendHelperProvider;

  private final Provider<AnalyticsDevicesInfo> analyticsDevicesInfoProvider;

  public HeartAnalyticsFactory(AppModule module,
      Provider<DareDataSendHelper> dareDataSendHelperProvider,
      Provider<AnalyticsDevicesInfo> analyticsDevicesInfoProvider) {
    this.module = module;
    this.dareDataSendHelperProvider = dareDataSendHelperProvider;
    this.analyticsDevicesInfoProvider = analyticsDevicesInfoProvider;
  }

  @Override
  public HeartAnalytics get() {
    // The send helper is fetched before the device info; if the helper's own chain fails, the
    // device info provider is never called.
    return provideHeartAnalytics(module, dareDataSendHelperProvider.get(), analyticsDevicesInfoProvider.get());
  }

  public static HeartAnalyticsFactory create(AppModule module,
      Provider<DareDataSendHelper> dareDataSendHelperProvider,
      Provider<AnalyticsDevicesInfo> analyticsDevicesInfoProvider) {
    return new HeartAnalyticsFactory(module, dareDataSendHelperProvider, analyticsDevicesInfoProvider);
  }

  /**
   * Forwards both values to the module without change; a null HeartAnalytics raises an exception
   * instead of being returned to the caller.
   */
  public static HeartAnalytics provideHeartAnalytics(AppModule instance,
      DareDataSendHelper dareDataSendHelper, AnalyticsDevicesInfo analyticsDevicesInfo) {
    HeartAnalytics heartAnalytics = instance.provideHeartAnalytics(dareDataSendHelper, analyticsDevicesInfo);
    Preconditions.checkNotNullFromProvides(heartAnalytics);
    return heartAnalytics;
  }
}
