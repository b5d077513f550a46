/*
 * MembersInjector for HeartbeatsLibraryFragment. It keeps providers for a HeartColorMapper and a
 * HeartStateManager. injectMembers takes one value from each and stores it in the fragment's
 * heartColorHelper and heartAppPrefs fields. The static inject methods each assign a single field
 * directly without an injector instance. create() simply calls the constructor.
 */
package com.quabenor.heart.ui.library;

import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;
import com.quabenor.heart.utils.HeartStateManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeartbeatsLibraryFragmentMembersInjector implements MembersInjector<HeartbeatsLibraryFragment> {
  private final Provider<HeartColorMapper> heartColorHelperProvider;

  private final Provider<HeartStateManager> heartAppPrefsProvider;

  public HeartbeatsLibraryFragmentMembersInjector(
      Provider<HeartColorMapper> heartColorHelperProvider,
      Provider<HeartStateManager> heartAppPrefsProvider) {
    this.heartColorHelperProvider = heartColorHelperProvider;
    this.heartAppPrefsProvider = heartAppPrefsProvider;
  }

  public static MembersInjector<HeartbeatsLibraryFragment> create(
      Provider<HeartColorMapper> heartColorHelperProvider,
      Provider<HeartStateManager> heartAppPrefsProvider) {
    return new HeartbeatsLibraryFragmentMembersInjector(heartColorHelperProvider, heartAppPrefsProvider);
  }

  @Override
  public void injectMembers(HeartbeatsLibraryFragment instance) {
    // Each call asks the providers again, so whether the same instance comes back depends on how
    // each provider is scoped.
    injectHeartColorHelper(instance, heartColorHelperProvider.get());
    injectHeartAppPrefs(instance, heartAppPrefsProvider.get());
  }

  public static void injectHeartColorHelper(HeartbeatsLibraryFragment instance,
      HeartColorMapper heartColorHelper) {
    instance.heartColorHelper = heartColorHelper;
  }

  public static void injectHeartAppPrefs(HeartbeatsLibraryFragment instance,
      HeartStateManager heartAppPrefs) {
    instance.heartAppPrefs = heartAppPrefs;
  }
}
