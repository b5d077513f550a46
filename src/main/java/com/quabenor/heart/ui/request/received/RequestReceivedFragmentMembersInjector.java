package com.quabenor.heart.ui.request.received;

import app.analytics.HeartAnalytics;

import C7.e_2;
import q7.b_2;

/**
 * Assigns heartAnalytics directly, so that field must stay visible in this package.
 */
public final class RequestReceivedFragmentMembersInjector implements b_2<RequestReceivedFragment> {
  private final e_2<HeartAnalytics> heartAnalyticsProvider;

  public RequestReceivedFragmentMembersInjector(e_2<HeartAnalytics> heartAnalyticsProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
  }

  public static b_2<RequestReceivedFragment> create(
      e_2<HeartAnalytics> heartAnalyticsProvider) {
    return new RequestReceivedFragmentMembersInjector(heartAnalyticsProvider);
  }

  @Override
  public void injectMembers(RequestReceivedFragment instance) {
    // A fresh get() runs per injection; no value is cached here.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
  }

  public static void injectHeartAnalytics(RequestReceivedFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }
}
