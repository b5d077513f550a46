/*
 * Sets the heartColorHelper field of a HeartbeatEditColorFragment from a provider held since
 * construction. injectMembers fetches one mapper per call and passes it to the static setter,
 * which can also be used directly with a mapper already at hand. create only wraps the
 * constructor.
 */
package com.quabenor.heart.ui.heartbeat;


import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;
import dagger.MembersInjector;
import dagger.internal.Provider;


public final class HeartbeatEditColorFragment_MembersInjector implements MembersInjector<HeartbeatEditColorFragment> {
  private final Provider<HeartColorMapper> heartColorHelperProvider;

  public HeartbeatEditColorFragment_MembersInjector(
      Provider<HeartColorMapper> heartColorHelperProvider) {
    this.heartColorHelperProvider = heartColorHelperProvider;
  }

  public static MembersInjector<HeartbeatEditColorFragment> create(
      Provider<HeartColorMapper> heartColorHelperProvider) {
    return new HeartbeatEditColorFragment_MembersInjector(heartColorHelperProvider);
  }

  @Override
  public void injectMembers(HeartbeatEditColorFragment instance) {
    // The provider is asked on every injectMembers call; whether it returns a fresh or shared
    // mapper depends on its binding.
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
  }

  public static void injectHeartColorHelper(HeartbeatEditColorFragment instance,
      HeartColorMapper heartColorHelper) {
    instance.heartColorHelper = heartColorHelper;
  }
}
