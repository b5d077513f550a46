/*
 * Dagger members injector that fills SettingsDNDFragment.bondAppPrefs. injectMembers asks the
 * provider for a BondAppPrefs each time it runs and passes it to the static setter, which other
 * code can also call directly with a value of its own.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.helpers.BondAppPrefs;
import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsDNDFragmentMembersInjector implements MembersInjector<SettingsDNDFragment> {
  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  public SettingsDNDFragmentMembersInjector(Provider<BondAppPrefs> bondAppPrefsProvider) {
    this.bondAppPrefsProvider = bondAppPrefsProvider;
  }

  public static MembersInjector<SettingsDNDFragment> create(
      Provider<BondAppPrefs> bondAppPrefsProvider) {
    return new SettingsDNDFragmentMembersInjector(bondAppPrefsProvider);
  }

  @Override
  public void injectMembers(SettingsDNDFragment instance) {
    // A fresh get() per call; whether it yields the same object each time depends on the
    // provider's binding.
    injectBondAppPrefs(instance, bondAppPrefsProvider.get());
  }

  public static void injectBondAppPrefs(SettingsDNDFragment instance, BondAppPrefs bondAppPrefs) {
    instance.bondAppPrefs = bondAppPrefs;
  }
}
