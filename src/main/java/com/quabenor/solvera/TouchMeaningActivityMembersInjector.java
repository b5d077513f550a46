/*
 * Dagger members injector for TouchMeaningActivity: create wraps a BondAppPrefs provider, and each
 * injectMembers call takes one value from it and stores it through the static injectBondAppPrefs
 * helper.
 */
package com.quabenor.solvera;

import dagger.MembersInjector;
import dagger.internal.Provider;
import com.quabenor.solvera.helpers.BondAppPrefs;

/**
 * Sets bondAppPrefs on TouchMeaningActivity from its provider.
 */
public final class TouchMeaningActivityMembersInjector implements MembersInjector<TouchMeaningActivity> {
  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  public TouchMeaningActivityMembersInjector(Provider<BondAppPrefs> bondAppPrefsProvider) {
    this.bondAppPrefsProvider = bondAppPrefsProvider;
  }

  public static MembersInjector<TouchMeaningActivity> create(Provider<BondAppPrefs> bondAppPrefsProvider) {
    return new TouchMeaningActivityMembersInjector(bondAppPrefsProvider);
  }

  @Override
  public void injectMembers(TouchMeaningActivity instance) {
    // The provider is asked on every call, so whether injected activities share one BondAppPrefs
    // depends on how that provider is bound.
    injectBondAppPrefs(instance, bondAppPrefsProvider.get());
  }

  /**
   * Writes the field directly, so bondAppPrefs must not be private.
   */
  public static void injectBondAppPrefs(TouchMeaningActivity instance, BondAppPrefs bondAppPrefs) {
    instance.bondAppPrefs = bondAppPrefs;
  }
}
