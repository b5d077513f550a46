package app.di;

import android.app.Application;

import C7.d_2;
import C7.e_2;
import analytics.BondAnalytics;
import com.quabenor.solvera.helpers.NotificationHelper;

/**
 * The notification helper needs analytics as well as the Application. Both are resolved on every
 * get() before the module call.
 */
public final class NotificationHelperFactory implements e_2<NotificationHelper> {
  private final AppModule module;

  private final e_2<Application> appProvider;

  private final e_2<BondAnalytics> bondAnalyticsProvider;

  public NotificationHelperFactory(AppModule module, e_2<Application> appProvider,
      e_2<BondAnalytics> bondAnalyticsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.bondAnalyticsProvider = bondAnalyticsProvider;
  }

  @Override
  public NotificationHelper get() {
    return provideNotificationHelper(module, appProvider.get(), bondAnalyticsProvider.get());
  }

  public static NotificationHelperFactory create(AppModule module,
      e_2<Application> appProvider,
      e_2<BondAnalytics> bondAnalyticsProvider) {
    return new NotificationHelperFactory(module, appProvider, bondAnalyticsProvider);
  }

  /**
   * Static form. The application and analytics are forwarded in that order, and nothing is cached
   * between calls.
   */
  public static NotificationHelper provideNotificationHelper(AppModule instance,
      Application app, BondAnalytics bondAnalytics) {
    NotificationHelper notificationHelper = instance.provideNotificationHelper(app, bondAnalytics);
    d_2.f(notificationHelper);
    return notificationHelper;
  }
}
