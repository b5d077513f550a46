/*
 * Fills the heartColorHelper field, typed HeartColorMapper, of a ShareHeartbeatPreviewFragment
 * from a provider. injectMembers asks the provider for a value on every call and passes it to the
 * static injectHeartColorHelper. Callers can also use that static method to set the field
 * directly, without a provider.
 */
package com.quabenor.heart.ui.share;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShareHeartbeatPreviewMembersInjector implements MembersInjector<ShareHeartbeatPreviewFragment> {
  private final Provider<HeartColorMapper> heartColorHelperProvider;

  public ShareHeartbeatPreviewMembersInjector(
      Provider<HeartColorMapper> heartColorHelperProvider) {
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  /**
   * Equivalent to the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<ShareHeartbeatPreviewFragment> create(
      Provider<HeartColorMapper> heartColorHelperProvider) {
    return new ShareHeartbeatPreviewMembersInjector(heartColorHelperProvider);
  }

  @Override
  public void injectMembers(ShareHeartbeatPreviewFragment instance) {
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  public static void injectHeartColorHelper(ShareHeartbeatPreviewFragment instance,
      HeartColorMapper heartColorHelper) {
    // A plain field write, so heartColorHelper must be visible from this package, and a second
    // injection replaces the earlier value.
    instance.heartColorHelper = heartColorHelper;
  }
}
