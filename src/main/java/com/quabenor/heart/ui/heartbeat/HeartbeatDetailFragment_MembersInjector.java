/*
 * Fills the heartAnalytics and heartColorHelper fields of a HeartbeatDetailFragment from two
 * providers held since construction. injectMembers fetches one value from each provider and hands
 * it to the matching static setter. The setters can also be called on their own with values
 * already at hand, and create only wraps the constructor.
 */
package com.quabenor.heart.ui.heartbeat;


import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;

import app.analytics.HeartAnalytics;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeartbeatDetailFragment_MembersInjector implements MembersInjector<HeartbeatDetailFragment> {
  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  private final Provider<HeartColorMapper> heartColorHelperProvider;

  public HeartbeatDetailFragment_MembersInjector(Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<HeartColorMapper> heartColorHelperProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static MembersInjector<HeartbeatDetailFragment> create(
      Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<HeartColorMapper> heartColorHelperProvider) {
    return new HeartbeatDetailFragment_MembersInjector(heartAnalyticsProvider, heartColorHelperProvider);
  }

  @Override
  public void injectMembers(HeartbeatDetailFragment instance) {
    // Analytics is fetched and set before the color mapper; if the analytics provider throws,
    // heartColorHelper stays unset.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  public static void injectHeartAnalytics(HeartbeatDetailFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }

  public static void injectHeartColorHelper(HeartbeatDetailFragment instance,
      HeartColorMapper heartColorHelper) {
    instance.heartColorHelper = heartColorHelper;
  }
}
