/*
 * MembersInjector for HeartbeatsPendingFragment. injectMembers pulls a HeartColorMapper from the
 * provider and writes it into the fragment's heartColorHelper field. The static
 * injectHeartColorHelper does the same assignment without an injector instance.
 */
package com.quabenor.heart.ui.library;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeartbeatsPendingFragmentMembersInjector implements MembersInjector<HeartbeatsPendingFragment> {
  private final Provider<HeartColorMapper> heartColorHelperProvider;

  public HeartbeatsPendingFragmentMembersInjector(
      Provider<HeartColorMapper> heartColorHelperProvider) {
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static MembersInjector<HeartbeatsPendingFragment> create(
      Provider<HeartColorMapper> heartColorHelperProvider) {
    return new HeartbeatsPendingFragmentMembersInjector(heartColorHelperProvider);
  }

  @Override
  public void injectMembers(HeartbeatsPendingFragment instance) {
    // A fresh get() on each call, so the instance returned depends on the provider's scoping.
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  public static void injectHeartColorHelper(HeartbeatsPendingFragment instance,
      HeartColorMapper heartColorHelper) {
    instance.heartColorHelper = heartColorHelper;
  }
}
