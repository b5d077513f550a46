/*
 * Dagger members injector that fills RecordingColorFragment's heartColorHelper field with a
 * HeartColorMapper taken from a provider. The constructor and create only store the provider.
 * injectMembers resolves an instance and passes it to the static setter, which other code can also
 * call directly.
 */
package com.quabenor.heart.ui.recording;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;
import dagger.MembersInjector;
import dagger.internal.Provider;


public final class RecordingColorFragmentMembersInjector implements MembersInjector<RecordingColorFragment> {
  private final Provider<HeartColorMapper> heartColorHelperProvider;

  public RecordingColorFragmentMembersInjector(
      Provider<HeartColorMapper> heartColorHelperProvider) {
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static MembersInjector<RecordingColorFragment> create(
      Provider<HeartColorMapper> heartColorHelperProvider) {
    return new RecordingColorFragmentMembersInjector(heartColorHelperProvider);
  }

  /**
   * get() runs on every injection, so whether fragments share one mapper depends on how the
   * provider is scoped.
   */
  @Override
  public void injectMembers(RecordingColorFragment instance) {
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  public static void injectHeartColorHelper(RecordingColorFragment instance,
      HeartColorMapper heartColorHelper) {
    instance.heartColorHelper = heartColorHelper;
  }
}
