/*
 * Fills the bleBondPrefs field of a TouchMeaningEditFragment with whatever its provider returns at
 * injection time. create and the constructor only capture the provider. The static setter assigns
 * the field directly without a provider.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TouchMeaningEditFragmentMembersInjector implements MembersInjector<TouchMeaningEditFragment> {
  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  public TouchMeaningEditFragmentMembersInjector(Provider<BleBondPrefs> bleBondPrefsProvider) {
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  public static MembersInjector<TouchMeaningEditFragment> create(
      Provider<BleBondPrefs> bleBondPrefsProvider) {
    return new TouchMeaningEditFragmentMembersInjector(bleBondPrefsProvider);
  }

  @Override
  public void injectMembers(TouchMeaningEditFragment instance) {
    // The provider is queried on each injectMembers call, not when the injector is built.
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  public static void injectBleBondPrefs(TouchMeaningEditFragment instance,
      BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
