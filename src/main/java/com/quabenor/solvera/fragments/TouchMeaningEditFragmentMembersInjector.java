package com.quabenor.solvera.fragments;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;

/**
 * Sets only bleBondPrefs, asking the provider again on every injectMembers call.
 */
public final class TouchMeaningEditFragmentMembersInjector implements q7.b_2<TouchMeaningEditFragment> {
  private final C7.e_2<BleBondPrefs> bleBondPrefsProvider;

  public TouchMeaningEditFragmentMembersInjector(C7.e_2<BleBondPrefs> bleBondPrefsProvider) {
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  public static q7.b_2<TouchMeaningEditFragment> create(
      C7.e_2<BleBondPrefs> bleBondPrefsProvider) {
    return new TouchMeaningEditFragmentMembersInjector(bleBondPrefsProvider);
  }

  @Override
  public void injectMembers(TouchMeaningEditFragment instance) {
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package.
   */
  public static void injectBleBondPrefs(TouchMeaningEditFragment instance,
      BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
