package com.quabenor.heart.ui.heartbeat;

import C7.e_2;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;

import app.analytics.HeartAnalytics;
import q7.b_2;

/**
 * Sets heartAnalytics and heartColorHelper on a HeartbeatDetailFragment.
 */
public final class HeartbeatDetailFragment_MembersInjector implements b_2<HeartbeatDetailFragment> {
  private final e_2<HeartAnalytics> heartAnalyticsProvider;

  private final e_2<HeartColorMapper> heartColorHelperProvider;

  public HeartbeatDetailFragment_MembersInjector(e_2<HeartAnalytics> heartAnalyticsProvider,
      e_2<HeartColorMapper> heartColorHelperProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static b_2<HeartbeatDetailFragment> create(
      e_2<HeartAnalytics> heartAnalyticsProvider,
      e_2<HeartColorMapper> heartColorHelperProvider) {
    return new HeartbeatDetailFragment_MembersInjector(heartAnalyticsProvider, heartColorHelperProvider);
  }

  @Override
  public void injectMembers(HeartbeatDetailFragment instance) {
    // Analytics is set before the color helper. Each provider's get() runs once per injectMembers
    // call, so a repeat call can replace both fields.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  /**
   * The static setters write the fields directly, so those fields must stay visible within this
   * package.
   */
  public static void injectHeartAnalytics(HeartbeatDetailFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }

  public static void injectHeartColorHelper(HeartbeatDetailFragment instance,
      HeartColorMapper heartColorHelper) {
    instance.heartColorHelper = heartColorHelper;
  }
}
