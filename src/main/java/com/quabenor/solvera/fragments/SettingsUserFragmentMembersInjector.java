/*
 * Fills the two injected fields of a SettingsUserFragment from providers it keeps from
 * construction. injectMembers takes one value from each provider and passes it to the matching
 * static setter, which writes the field straight onto the instance; the setters can also be called
 * alone with a ready value.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.helpers.PasscodeManager;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Each injectMembers call asks both providers afresh, the passcode manager first.
 */
public final class SettingsUserFragmentMembersInjector implements MembersInjector<SettingsUserFragment> {
  private final Provider<PasscodeManager> privateSpaceHelperProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  public SettingsUserFragmentMembersInjector(Provider<PasscodeManager> privateSpaceHelperProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider) {
    this.privateSpaceHelperProvider = privateSpaceHelperProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  /**
   * Static factory that only forwards both providers to the constructor.
   */
  public static MembersInjector<SettingsUserFragment> create(
      Provider<PasscodeManager> privateSpaceHelperProvider, Provider<BleBondPrefs> bleBondPrefsProvider) {
    return new SettingsUserFragmentMembersInjector(privateSpaceHelperProvider, bleBondPrefsProvider);
  }

  @Override
  public void injectMembers(SettingsUserFragment instance) {
    injectPrivateSpaceHelper(instance, privateSpaceHelperProvider.get());
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  public static void injectPrivateSpaceHelper(SettingsUserFragment instance,
      PasscodeManager privateSpaceHelper) {
    // Assigned with no null check, so a null value is stored as given.
    instance.privateSpaceHelper = privateSpaceHelper;
  }

  public static void injectBleBondPrefs(SettingsUserFragment instance,
      BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
