/*
 * Sets the two injected fields of a SettingsDeviceFragment, bondAnalytics and bleBondPrefs, from
 * providers captured when the injector is built. injectMembers calls get() on each provider for
 * every fragment it injects and writes analytics first, then prefs. The static setters assign one
 * field at a time without a provider.
 */
package com.quabenor.solvera.fragments;

import analytics.BondAnalytics;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SettingsDeviceFragmentMembersInjector implements MembersInjector<SettingsDeviceFragment> {
  private final Provider<BondAnalytics> bondAnalyticsProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  public SettingsDeviceFragmentMembersInjector(Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider) {
    this.bondAnalyticsProvider = bondAnalyticsProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  public static MembersInjector<SettingsDeviceFragment> create(
      Provider<BondAnalytics> bondAnalyticsProvider, Provider<BleBondPrefs> bleBondPrefsProvider) {
    return new SettingsDeviceFragmentMembersInjector(bondAnalyticsProvider, bleBondPrefsProvider);
  }

  @Override
  public void injectMembers(SettingsDeviceFragment instance) {
    // Values come from get() at injection time, so each provider's own scoping decides whether
    // fragments share an instance.
    injectBondAnalytics(instance, bondAnalyticsProvider.get());
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  public static void injectBondAnalytics(SettingsDeviceFragment instance,
      BondAnalytics bondAnalytics) {
    instance.bondAnalytics = bondAnalytics;
  }

  public static void injectBleBondPrefs(SettingsDeviceFragment instance,
      BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
