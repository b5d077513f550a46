package com.quabenor.solvera.fragments;

import analytics.BondAnalytics;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;

/**
 * Each injectMembers call asks both providers afresh, so the fragment gets whatever get() returns
 * at that moment, analytics first.
 */
public final class SettingsDeviceFragmentMembersInjector implements q7.b_2<SettingsDeviceFragment> {
  private final C7.e_2<BondAnalytics> bondAnalyticsProvider;

  private final C7.e_2<BleBondPrefs> bleBondPrefsProvider;

  public SettingsDeviceFragmentMembersInjector(C7.e_2<BondAnalytics> bondAnalyticsProvider,
      C7.e_2<BleBondPrefs> bleBondPrefsProvider) {
    this.bondAnalyticsProvider = bondAnalyticsProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  public static q7.b_2<SettingsDeviceFragment> create(
      C7.e_2<BondAnalytics> bondAnalyticsProvider, C7.e_2<BleBondPrefs> bleBondPrefsProvider) {
    return new SettingsDeviceFragmentMembersInjector(bondAnalyticsProvider, bleBondPrefsProvider);
  }

  @Override
  public void injectMembers(SettingsDeviceFragment instance) {
    injectBondAnalytics(instance, bondAnalyticsProvider.get());
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  /**
   * The static setters write the fields directly, so those fields must stay visible to this
   * package.
   */
  public static void injectBondAnalytics(SettingsDeviceFragment instance,
      BondAnalytics bondAnalytics) {
    instance.bondAnalytics = bondAnalytics;
  }

  public static void injectBleBondPrefs(SettingsDeviceFragment instance,
      BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
