package com.quabenor.heart.ui.heartbeat;

import C7.e_2;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;

import q7.b_2;

/**
 * Sets heartColorHelper on a HeartbeatEditColorFragment.
 */
public final class HeartbeatEditColorFragment_MembersInjector implements b_2<HeartbeatEditColorFragment> {
  private final e_2<HeartColorMapper> heartColorHelperProvider;

  public HeartbeatEditColorFragment_MembersInjector(
      e_2<HeartColorMapper> heartColorHelperProvider) {
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static b_2<HeartbeatEditColorFragment> create(
      e_2<HeartColorMapper> heartColorHelperProvider) {
    return new HeartbeatEditColorFragment_MembersInjector(heartColorHelperProvider);
  }

  @Override
  public void injectMembers(HeartbeatEditColorFragment instance) {
    // The provider's get() runs on each injectMembers call, so injecting twice may replace the
    // field.
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  public static void injectHeartColorHelper(HeartbeatEditColorFragment instance,
      HeartColorMapper heartColorHelper) {
    // Writes the field directly, so the field must stay visible within this package.
    instance.heartColorHelper = heartColorHelper;
  }
}
