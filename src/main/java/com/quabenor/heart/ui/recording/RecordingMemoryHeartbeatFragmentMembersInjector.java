/*
 * Dagger members injector for RecordingMemoryHeartbeatFragment that sets two fields,
 * heartAnalytics and heartColorHelper, each from its own provider. The constructor and create only
 * keep the providers, and nothing is resolved until injectMembers runs. Each static setter assigns
 * one field and can be used on its own, for example to put a test double in place.
 */
package com.quabenor.heart.ui.recording;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;

import app.analytics.HeartAnalytics;
import dagger.MembersInjector;
import dagger.internal.Provider;


public final class RecordingMemoryHeartbeatFragmentMembersInjector implements MembersInjector<RecordingMemoryHeartbeatFragment> {
  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  private final Provider<HeartColorMapper> heartColorHelperProvider;

  public RecordingMemoryHeartbeatFragmentMembersInjector(
      Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<HeartColorMapper> heartColorHelperProvider) {
    this.heartAnalyticsProvider = heartAnalyticsProvider;
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static MembersInjector<RecordingMemoryHeartbeatFragment> create(
      Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<HeartColorMapper> heartColorHelperProvider) {
    return new RecordingMemoryHeartbeatFragmentMembersInjector(heartAnalyticsProvider, heartColorHelperProvider);
  }

  /**
   * Resolves analytics first, then the color mapper, calling each provider's get() once per call;
   * injecting the same fragment twice overwrites both fields.
   */
  @Override
  public void injectMembers(RecordingMemoryHeartbeatFragment instance) {
    injectHeartAnalytics(instance, heartAnalyticsProvider.get());
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's field must be reachable from this package rather
   * than private.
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
