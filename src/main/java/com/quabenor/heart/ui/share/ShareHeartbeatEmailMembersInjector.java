/*
 * Fills the heartAnalytics field of a ShareHeartbeatEmailFragment from a provider. injectMembers
 * asks the provider for a value on every call and passes it to the static injectHeartAnalytics.
 * Callers can also use that static method to assign a value directly, without a provider.
 */
package com.quabenor.heart.ui.share;

import app.analytics.HeartAnalytics;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShareHeartbeatEmailMembersInjector implements MembersInjector<ShareHeartbeatEmailFragment> {
  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  public ShareHeartbeatEmailMembersInjector(Provider<HeartAnalytics> heartAnalyticsProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
  }

  /**
   * Equivalent to the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<ShareHeartbeatEmailFragment> create(
      Provider<HeartAnalytics> heartAnalyticsProvider) {
    return new ShareHeartbeatEmailMembersInjector(heartAnalyticsProvider);
  }

  @Override
  public void injectMembers(ShareHeartbeatEmailFragment instance) {
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
  }

  public static void injectHeartAnalytics(ShareHeartbeatEmailFragment instance,
      HeartAnalytics heartAnalytics) {
    // A plain field write, so heartAnalytics must be visible from this package, and any earlier
    // value is overwritten.
    instance.heartAnalytics = heartAnalytics;
  }
}
