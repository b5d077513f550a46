package com.quabenor.heart.ui.settings;

import app.analytics.HeartAnalytics;

/**
 * Writes the field directly, so heartAnalytics must stay visible in this package.
 */
public final class HeartSettingsOverviewFragment_MembersInjector implements q7.b_2<HeartSettingsOverviewFragment> {
  private final C7.e_2<HeartAnalytics> heartAnalyticsProvider;

  public HeartSettingsOverviewFragment_MembersInjector(
      C7.e_2<HeartAnalytics> heartAnalyticsProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
  }

  public static q7.b_2<HeartSettingsOverviewFragment> create(
      C7.e_2<HeartAnalytics> heartAnalyticsProvider) {
    return new HeartSettingsOverviewFragment_MembersInjector(heartAnalyticsProvider);
  }

  @Override
  public void injectMembers(HeartSettingsOverviewFragment instance) {
    // Asks the provider on every call instead of caching one shared value.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
  }

  public static void injectHeartAnalytics(HeartSettingsOverviewFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }
}
