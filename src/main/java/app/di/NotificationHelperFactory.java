/*
 * Dagger provider for NotificationHelper, built from the Application and a BondAnalytics instance.
 * Each get() resolves both providers and passes them through the static provideNotificationHelper
 * to AppModule.provideNotificationHelper. Callers that already hold both dependencies can call the
 * static method directly.
 */
package app.di;

import android.app.Application;

import analytics.BondAnalytics;
import com.quabenor.solvera.helpers.NotificationHelper;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationHelperFactory implements Provider<NotificationHelper> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<BondAnalytics> bondAnalyticsProvider;

  public NotificationHelperFactory(AppModule module, Provider<Application> appProvider,
      Provider<BondAnalytics> bondAnalyticsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.bondAnalyticsProvider = bondAnalyticsProvider;
  }

  @Override
  public NotificationHelper get() {
    // The Application provider is asked first and the analytics provider second. If either throws,
    // the module is never reached.
    return provideNotificationHelper(module, appProvider.get(), bondAnalyticsProvider.get());
  }

  public static NotificationHelperFactory create(AppModule module,
      Provider<Application> appProvider,
      Provider<BondAnalytics> bondAnalyticsProvider) {
    return new NotificationHelperFactory(module, appProvider, bondAnalyticsProvider);
  }

  public static NotificationHelper provideNotificationHelper(AppModule instance,
      Application app, BondAnalytics bondAnalytics) {
    NotificationHelper notificationHelper = instance.provideNotificationHelper(app, bondAnalytics);
    // A null from the module becomes an exception here.
    Preconditions.checkNotNullFromProvides(notificationHelper);
    return notificationHelper;
  }
}
