/*
 * Fills a fragment's analytics and color-mapper fields from two providers. injectMembers pulls one
 * value from each provider and passes it to the matching static setter, analytics first and the
 * color mapper second. The static setters write the fields directly and may be used without a
 * provider.
 */
package com.quabenor.heart.ui.recording;


import app.analytics.HeartAnalytics;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;
import dagger.MembersInjector;
import dagger.internal.Provider;


public final class FirstPreviewHeartbeatFragmentMembersInjector implements MembersInjector<FirstPreviewHeartbeatFragment> {
  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  private final Provider<HeartColorMapper> heartColorHelperProvider;

  public FirstPreviewHeartbeatFragmentMembersInjector(
      Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<HeartColorMapper> heartColorHelperProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static MembersInjector<FirstPreviewHeartbeatFragment> create(
      Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<HeartColorMapper> heartColorHelperProvider) {
    return new FirstPreviewHeartbeatFragmentMembersInjector(heartAnalyticsProvider, heartColorHelperProvider);
  }

  @Override
  public void injectMembers(FirstPreviewHeartbeatFragment instance) {
    // Each call to injectMembers fetches fresh values from the providers; sharing between
    // fragments depends on how the providers are scoped.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  public static void injectHeartAnalytics(FirstPreviewHeartbeatFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }

  public static void injectHeartColorHelper(FirstPreviewHeartbeatFragment instance,
      HeartColorMapper heartColorHelper) {
    // Direct assignment, so the field must be visible within this package.
    instance.heartColorHelper = heartColorHelper;
  }
}
