/*
 * Sets the heartAnalytics field of a HeartSettingsOverviewFragment. injectMembers pulls a value
 * from the provider and passes it to the static setter, which code can also call directly with a
 * value it already holds.
 */
package com.quabenor.heart.ui.settings;

import app.analytics.HeartAnalytics;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeartSettingsOverviewFragment_MembersInjector implements MembersInjector<HeartSettingsOverviewFragment> {
  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  public HeartSettingsOverviewFragment_MembersInjector(
      Provider<HeartAnalytics> heartAnalyticsProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
  }

  public static MembersInjector<HeartSettingsOverviewFragment> create(
      Provider<HeartAnalytics> heartAnalyticsProvider) {
    return new HeartSettingsOverviewFragment_MembersInjector(heartAnalyticsProvider);
  }

  @Override
  public void injectMembers(HeartSettingsOverviewFragment instance) {
    // Calls get() on each injection, so each fragment receives whatever the provider returns at
    // that moment.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
  }

  public static void injectHeartAnalytics(HeartSettingsOverviewFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }
}
