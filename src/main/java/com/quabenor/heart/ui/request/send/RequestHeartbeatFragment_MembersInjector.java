package com.quabenor.heart.ui.request.send;

import app.analytics.HeartAnalytics;

/**
 * Writes the field directly, so heartAnalytics must stay visible in this package.
 */
public final class RequestHeartbeatFragment_MembersInjector implements q7.b_2<RequestHeartbeatFragment> {
  private final C7.e_2<HeartAnalytics> heartAnalyticsProvider;

  public RequestHeartbeatFragment_MembersInjector(
      C7.e_2<HeartAnalytics> heartAnalyticsProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
  }

  public static q7.b_2<RequestHeartbeatFragment> create(
      C7.e_2<HeartAnalytics> heartAnalyticsProvider) {
    return new RequestHeartbeatFragment_MembersInjector(heartAnalyticsProvider);
  }

  @Override
  public void injectMembers(RequestHeartbeatFragment instance) {
    // Asks the provider on every call instead of caching a value.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
  }

  public static void injectHeartAnalytics(RequestHeartbeatFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }
}
