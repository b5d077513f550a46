/*
 * Builds BondAnalytics from AppModule plus four injected dependencies: a DareDataSendHelper, an
 * AnalyticsDevicesInfo, BondAppPrefs and the Application. The constructor and create() only store
 * the providers. get() resolves each provider and passes the values to the static
 * provideBondAnalytics, which calls the module and null-checks its answer. No built object is
 * held, so every get() repeats the provider lookups and the module call.
 */
package app.di;

import android.app.Application;

import analytics.AnalyticsDevicesInfo;
import analytics.BondAnalytics;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper;
import com.quabenor.solvera.helpers.BondAppPrefs;

public final class BondAnalyticsFactory implements Provider<BondAnalytics> {
  private final AppModule module;

  /**
   * Unwrapped once per get() call; this factory does not cache what any of its providers return.
   */
  private final Provider<DareDataSendHelper> dareDataSendHelperProvider;

  private final Provider<AnalyticsDevicesInfo> analyticsDevicesInfoProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  private final Provider<Application> appProvider;

  public BondAnalyticsFactory(AppModule module,
      Provider<DareDataSendHelper> dareDataSendHelperProvider,
      Provider<AnalyticsDevicesInfo> analyticsDevicesInfoProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider, Provider<Application> appProvider) {
    this.module = module;
    this.dareDataSendHelperProvider = dareDataSendHelperProvider;
    this.analyticsDevicesInfoProvider = analyticsDevicesInfoProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.appProvider = appProvider;
  }

  @Override
  public BondAnalytics get() {
    // Java evaluates these arguments left to right, so the four providers run in the listed order.
    // A provider that throws stops the later ones from being asked, and the module is then never
    // called.
    return provideBondAnalytics(module, dareDataSendHelperProvider.get(), analyticsDevicesInfoProvider.get(), bondAppPrefsProvider.get(), appProvider.get());
  }

  public static BondAnalyticsFactory create(AppModule module,
      Provider<DareDataSendHelper> dareDataSendHelperProvider,
      Provider<AnalyticsDevicesInfo> analyticsDevicesInfoProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider, Provider<Application> appProvider) {
    return new BondAnalyticsFactory(module, dareDataSendHelperProvider, analyticsDevicesInfoProvider, bondAppPrefsProvider, appProvider);
  }

  public static BondAnalytics provideBondAnalytics(AppModule instance,
      DareDataSendHelper dareDataSendHelper, AnalyticsDevicesInfo analyticsDevicesInfo,
      BondAppPrefs bondAppPrefs, Application app) {
    BondAnalytics bondAnalytics = instance.provideBondAnalytics(dareDataSendHelper, analyticsDevicesInfo, bondAppPrefs, app);
    // Throws NullPointerException when the module returns null, so get() either returns a non-null
    // BondAnalytics or throws.
    Preconditions.checkNotNull(bondAnalytics);
    return bondAnalytics;
  }
}
