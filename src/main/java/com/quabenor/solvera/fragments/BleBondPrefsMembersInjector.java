package com.quabenor.solvera.fragments;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;

/**
 * Injects {@link BleBondPrefs} into {@link SettingsFragment}.
 */
public final class BleBondPrefsMembersInjector implements q7.b_2<SettingsFragment> {
  private final C7.e_2<BleBondPrefs> bleBondPrefsProvider;

  public BleBondPrefsMembersInjector(C7.e_2<BleBondPrefs> bleBondPrefsProvider) {
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  public static q7.b_2<SettingsFragment> create(
      C7.e_2<BleBondPrefs> bleBondPrefsProvider) {
    return new BleBondPrefsMembersInjector(bleBondPrefsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The provider is read on every injectMembers call, not when the injector is built.
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; bleBondPrefs must stay
   * non-private and visible from this package.
   */
  public static void injectBleBondPrefs(SettingsFragment instance, BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
