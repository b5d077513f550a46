package app.di;

import analytics.AnalyticsDevicesInfo;
import app.analytics.HeartAnalytics;
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper;

public final class HeartAnalyticsFactory implements C7.e_2<HeartAnalytics> {
  private final AppModule module;

  private final C7.e_2<DareDataSendHelper> dareDataSendHelperProvider;

  private final C7.e_2<AnalyticsDevicesInfo> analyticsDevicesInfoProvider;

  public HeartAnalyticsFactory(AppModule module,
      C7.e_2<DareDataSendHelper> dareDataSendHelperProvider,
      C7.e_2<AnalyticsDevicesInfo> analyticsDevicesInfoProvider) {
    this.module = module;
    this.dareDataSendHelperProvider = dareDataSendHelperProvider;
    this.analyticsDevicesInfoProvider = analyticsDevicesInfoProvider;
  }

  /**
   * Both providers are resolved anew on each call. If they do not cache, every HeartAnalytics gets
   * its own send helper and device info.
   */
  @Override
  public HeartAnalytics get() {
    return provideHeartAnalytics(module, dareDataSendHelperProvider.get(), analyticsDevicesInfoProvider.get());
  }

  public static HeartAnalyticsFactory create(AppModule module,
      C7.e_2<DareDataSendHelper> dareDataSendHelperProvider,
      C7.e_2<AnalyticsDevicesInfo> analyticsDevicesInfoProvider) {
    return new HeartAnalyticsFactory(module, dareDataSendHelperProvider, analyticsDevicesInfoProvider);
  }

  /**
   * This is the static form for callers that already hold both inputs. It passes them to the
   * module unchanged.
   */
  public static HeartAnalytics provideHeartAnalytics(AppModule instance,
      DareDataSendHelper dareDataSendHelper, AnalyticsDevicesInfo analyticsDevicesInfo) {
    HeartAnalytics heartAnalytics = instance.provideHeartAnalytics(dareDataSendHelper, analyticsDevicesInfo);
    C7.d_2.f(heartAnalytics);
    return heartAnalytics;
  }
}
