/*
 * Dagger members injector that sets RequestReceivedFragment's heartAnalytics field. The
 * constructor and create only keep the provider. injectMembers resolves it and passes the value to
 * the static setter, which other code can also call on its own.
 */
package com.quabenor.heart.ui.request.received;

import app.analytics.HeartAnalytics;
import dagger.MembersInjector;
import dagger.internal.Provider;


public final class RequestReceivedFragmentMembersInjector implements MembersInjector<RequestReceivedFragment> {
  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  public RequestReceivedFragmentMembersInjector(Provider<HeartAnalytics> heartAnalyticsProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
  }

  public static MembersInjector<RequestReceivedFragment> create(
      Provider<HeartAnalytics> heartAnalyticsProvider) {
    return new RequestReceivedFragmentMembersInjector(heartAnalyticsProvider);
  }

  /**
   * Calls get() on every injection, so a second call replaces the field with whatever the provider
   * returns then.
   */
  @Override
  public void injectMembers(RequestReceivedFragment instance) {
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
  }

  public static void injectHeartAnalytics(RequestReceivedFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }
}
