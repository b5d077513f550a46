/*
 * Fills a TouchHistoryFragment's colorMapper and bleBondPrefs fields from two providers when
 * injectMembers() runs. The providers are stored at construction and queried only at injection
 * time. Each static injector writes one field with no null check, so it can also set that field on
 * its own.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.bondcommon.helpers.BondColorMapper;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TouchHistoryFragmentMembersInjector implements MembersInjector<TouchHistoryFragment> {
  private final Provider<BondColorMapper> colorMapperProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  public TouchHistoryFragmentMembersInjector(Provider<BondColorMapper> colorMapperProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider) {
    this.colorMapperProvider = colorMapperProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  public static MembersInjector<TouchHistoryFragment> create(
      Provider<BondColorMapper> colorMapperProvider, Provider<BleBondPrefs> bleBondPrefsProvider) {
    return new TouchHistoryFragmentMembersInjector(colorMapperProvider, bleBondPrefsProvider);
  }

  @Override
  public void injectMembers(TouchHistoryFragment instance) {
    // The color mapper is set before the prefs; if the second provider throws, the first field
    // stays set.
    injectColorMapper(instance, colorMapperProvider.get());
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  public static void injectColorMapper(TouchHistoryFragment instance,
      BondColorMapper colorMapper) {
    // Direct field write, so the field must not be private.
    instance.colorMapper = colorMapper;
  }

  public static void injectBleBondPrefs(TouchHistoryFragment instance,
      BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
