package com.quabenor.heart.ui.share;

import app.analytics.HeartAnalytics;

public final class ShareHeartbeatEmailMembersInjector implements q7.b_2<ShareHeartbeatEmailFragment> {
  private final C7.e_2<HeartAnalytics> heartAnalyticsProvider;

  public ShareHeartbeatEmailMembersInjector(C7.e_2<HeartAnalytics> heartAnalyticsProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
  }

  public static q7.b_2<ShareHeartbeatEmailFragment> create(
      C7.e_2<HeartAnalytics> heartAnalyticsProvider) {
    return new ShareHeartbeatEmailMembersInjector(heartAnalyticsProvider);
  }

  @Override
  public void injectMembers(ShareHeartbeatEmailFragment instance) {
    // The provider is asked on every injection, so each fragment gets whatever get() returns then.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
  }

  public static void injectHeartAnalytics(ShareHeartbeatEmailFragment instance,
      HeartAnalytics heartAnalytics) {
    // Writes the field directly; heartAnalytics must be visible from this package.
    instance.heartAnalytics = heartAnalytics;
  }
}
