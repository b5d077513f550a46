/*
 * Sets the bleBondPrefs field of a SettingsFragment from a Dagger Provider. injectMembers fetches
 * one value per call and passes it to the static setter, which callers can also use directly with
 * a value they already hold.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Injects {@link BleBondPrefs} into {@link SettingsFragment}.
 */
public final class BleBondPrefsMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  public BleBondPrefsMembersInjector(Provider<BleBondPrefs> bleBondPrefsProvider) {
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<BleBondPrefs> bleBondPrefsProvider) {
    return new BleBondPrefsMembersInjector(bleBondPrefsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Calls get on every injection, so whether fragments share one BleBondPrefs depends on the
    // Provider's binding.
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  public static void injectBleBondPrefs(SettingsFragment instance, BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
