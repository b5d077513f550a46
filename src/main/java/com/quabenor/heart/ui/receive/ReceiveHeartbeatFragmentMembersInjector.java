package com.quabenor.heart.ui.receive;


import app.analytics.HeartAnalytics;
import dagger.MembersInjector;
import dagger.internal.Provider;


/**
 * Fills a fragment's analytics field from a provider. injectMembers fetches one value with get and
 * hands it to the static setter, which other code can also call directly with a value of its own.
 */
public final class ReceiveHeartbeatFragmentMembersInjector implements MembersInjector<ReceiveHeartbeatFragment> {
  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  public ReceiveHeartbeatFragmentMembersInjector(Provider<HeartAnalytics> heartAnalyticsProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
  }

  public static MembersInjector<ReceiveHeartbeatFragment> create(
      Provider<HeartAnalytics> heartAnalyticsProvider) {
    return new ReceiveHeartbeatFragmentMembersInjector(heartAnalyticsProvider);
  }

  @Override
  public void injectMembers(ReceiveHeartbeatFragment instance) {
    // A value is fetched on every injection; whether it is the same object each time depends on
    // the provider.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
  }

  public static void injectHeartAnalytics(ReceiveHeartbeatFragment instance,
      HeartAnalytics heartAnalytics) {
    // Writes straight to the field, so the field must be visible to this package.
    instance.heartAnalytics = heartAnalytics;
  }
}
