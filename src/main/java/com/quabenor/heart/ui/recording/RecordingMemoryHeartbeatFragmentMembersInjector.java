package com.quabenor.heart.ui.recording;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;

import app.analytics.HeartAnalytics;

import C7.e_2;
import q7.b_2;

/**
 * Fills heartAnalytics and heartColorHelper, so both fields must stay non-private for the static
 * setters to assign them.
 */
public final class RecordingMemoryHeartbeatFragmentMembersInjector implements b_2<RecordingMemoryHeartbeatFragment> {
  private final e_2<HeartAnalytics> heartAnalyticsProvider;

  private final e_2<HeartColorMapper> heartColorHelperProvider;

  public RecordingMemoryHeartbeatFragmentMembersInjector(
      e_2<HeartAnalytics> heartAnalyticsProvider,
      e_2<HeartColorMapper> heartColorHelperProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static b_2<RecordingMemoryHeartbeatFragment> create(
      e_2<HeartAnalytics> heartAnalyticsProvider,
      e_2<HeartColorMapper> heartColorHelperProvider) {
    return new RecordingMemoryHeartbeatFragmentMembersInjector(heartAnalyticsProvider, heartColorHelperProvider);
  }

  @Override
  public void injectMembers(RecordingMemoryHeartbeatFragment instance) {
    // Analytics is set before the color helper; if a get() throws, the later field stays unset.
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  /**
   * Static, so it can set one field without an injector instance.
   */
  public static void injectHeartAnalytics(RecordingMemoryHeartbeatFragment instance,
      HeartAnalytics heartAnalytics) {
    instance.heartAnalytics = heartAnalytics;
  }

  public static void injectHeartColorHelper(RecordingMemoryHeartbeatFragment instance,
      HeartColorMapper heartColorHelper) {
    instance.heartColorHelper = heartColorHelper;
  }
}
