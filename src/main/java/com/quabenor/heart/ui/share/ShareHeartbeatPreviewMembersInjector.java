package com.quabenor.heart.ui.share;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;

public final class ShareHeartbeatPreviewMembersInjector implements q7.b_2<ShareHeartbeatPreviewFragment> {
  private final C7.e_2<HeartColorMapper> heartColorHelperProvider;

  public ShareHeartbeatPreviewMembersInjector(
      C7.e_2<HeartColorMapper> heartColorHelperProvider) {
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static q7.b_2<ShareHeartbeatPreviewFragment> create(
      C7.e_2<HeartColorMapper> heartColorHelperProvider) {
    return new ShareHeartbeatPreviewMembersInjector(heartColorHelperProvider);
  }

  @Override
  public void injectMembers(ShareHeartbeatPreviewFragment instance) {
    // The provider is asked on every injection, so each fragment gets whatever get() returns at
    // that moment.
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  public static void injectHeartColorHelper(ShareHeartbeatPreviewFragment instance,
      HeartColorMapper heartColorHelper) {
    // Writes the field directly; heartColorHelper must be visible from this package.
    instance.heartColorHelper = heartColorHelper;
  }
}
