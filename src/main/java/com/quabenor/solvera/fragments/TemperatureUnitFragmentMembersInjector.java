package com.quabenor.solvera.fragments;

import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.TemperatureFormatter;

/**
 * Fills the two injected fields of a TemperatureUnitFragment. The fields must stay visible within
 * this package for the static setters to assign them.
 */
public final class TemperatureUnitFragmentMembersInjector implements q7.b_2<TemperatureUnitFragment> {
  private final C7.e_2<BondAppPrefs> bondAppPrefsProvider;

  private final C7.e_2<TemperatureFormatter> temperatureHelperProvider;

  public TemperatureUnitFragmentMembersInjector(
      C7.e_2<BondAppPrefs> bondAppPrefsProvider,
      C7.e_2<TemperatureFormatter> temperatureHelperProvider) {
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.temperatureHelperProvider = temperatureHelperProvider;
  }

  public static q7.b_2<TemperatureUnitFragment> create(
      C7.e_2<BondAppPrefs> bondAppPrefsProvider,
      C7.e_2<TemperatureFormatter> temperatureHelperProvider) {
    return new TemperatureUnitFragmentMembersInjector(bondAppPrefsProvider, temperatureHelperProvider);
  }

  @Override
  public void injectMembers(TemperatureUnitFragment instance) {
    // Each call asks both providers again, first for the prefs and then for the formatter.
    injectBondAppPrefs(instance, bondAppPrefsProvider.get());
    injectTemperatureHelper(instance, temperatureHelperProvider.get());
  }

  /**
   * Static, so a caller that already holds a value can assign it without going through a provider.
   */
  public static void injectBondAppPrefs(TemperatureUnitFragment instance,
      BondAppPrefs bondAppPrefs) {
    instance.bondAppPrefs = bondAppPrefs;
  }

  public static void injectTemperatureHelper(TemperatureUnitFragment instance,
      TemperatureFormatter temperatureHelper) {
    instance.temperatureHelper = temperatureHelper;
  }
}
