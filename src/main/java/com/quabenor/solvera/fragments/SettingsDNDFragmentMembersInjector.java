package com.quabenor.solvera.fragments;

import com.quabenor.solvera.helpers.BondAppPrefs;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsDNDFragmentMembersInjector implements q7.b_2<DndSettingsFragment> {
  private final C7.e_2<BondAppPrefs> bondAppPrefsProvider;

  public SettingsDNDFragmentMembersInjector(C7.e_2<BondAppPrefs> bondAppPrefsProvider) {
    this.bondAppPrefsProvider = bondAppPrefsProvider;
  }

  public static q7.b_2<DndSettingsFragment> create(
      C7.e_2<BondAppPrefs> bondAppPrefsProvider) {
    return new SettingsDNDFragmentMembersInjector(bondAppPrefsProvider);
  }

  @Override
  public void injectMembers(DndSettingsFragment instance) {
    // A fresh get() runs on every injectMembers call, and no value is cached here.
    injectBondAppPrefs(instance, bondAppPrefsProvider.get());
  }

  public static void injectBondAppPrefs(DndSettingsFragment instance, BondAppPrefs bondAppPrefs) {
    // Plain field write, so bondAppPrefs must be visible in this package. A null argument is
    // stored as is.
    instance.bondAppPrefs = bondAppPrefs;
  }
}
