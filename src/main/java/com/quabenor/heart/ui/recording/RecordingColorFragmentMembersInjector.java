package com.quabenor.heart.ui.recording;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;

import C7.e_2;
import q7.b_2;

/**
 * Writes heartColorHelper into a RecordingColorFragment, so that field must stay non-private for
 * the direct assignment.
 */
public final class RecordingColorFragmentMembersInjector implements b_2<RecordingColorFragment> {
  private final e_2<HeartColorMapper> heartColorHelperProvider;

  public RecordingColorFragmentMembersInjector(
      e_2<HeartColorMapper> heartColorHelperProvider) {
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static b_2<RecordingColorFragment> create(
      e_2<HeartColorMapper> heartColorHelperProvider) {
    return new RecordingColorFragmentMembersInjector(heartColorHelperProvider);
  }

  @Override
  public void injectMembers(RecordingColorFragment instance) {
    // Calls get() on every injection, so each instance asks the provider anew.
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  public static void injectHeartColorHelper(RecordingColorFragment instance,
      HeartColorMapper heartColorHelper) {
    instance.heartColorHelper = heartColorHelper;
  }
}
