/*
 * Sets the heartAnalytics field of a RequestHeartbeatFragment. injectMembers fetches a value from
 * the provider and hands it to the static setter, which callers may also use directly without a
 * provider.
 */
package com.quabenor.heart.ui.request.send;

import app.analytics.HeartAnalytics;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RequestHeartbeatFragment_MembersInjector implements MembersInjector<RequestHeartbeatFragment> {
  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  public RequestHeartbeatFragment_MembersInjector(
      Provider<HeartAnalytics> heartAnalyticsProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
  }

  public static MembersInjector<RequestHeartbeatFragment> create(
      Provider<HeartAnalytics> heartAnalyticsProvider) {
    return new RequestHeartbeatFragment_MembersInjector(heartAnalyticsProvider);
  }

  @Override
  public void injectMembers(RequestHeartbeatFragment instance) {
    // Calls get() on each injection, so every injected instance receives whatever the provider
    // returns at that moment.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
  }

  public static void injectHeartAnalytics(RequestHeartbeatFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }
}
