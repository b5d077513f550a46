/*
 * Fills the two dependency fields of a TemperatureUnitFragment from Dagger providers. create or
 * the constructor stores the providers, and injectMembers pulls one value from each and assigns it
 * through the static setters, which can also be called on their own.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.TemperatureFormatter;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TemperatureUnitFragmentMembersInjector implements MembersInjector<TemperatureUnitFragment> {
  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  private final Provider<TemperatureFormatter> temperatureHelperProvider;

  public TemperatureUnitFragmentMembersInjector(
      Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<TemperatureFormatter> temperatureHelperProvider) {
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.temperatureHelperProvider = temperatureHelperProvider;
  }

  public static MembersInjector<TemperatureUnitFragment> create(
      Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<TemperatureFormatter> temperatureHelperProvider) {
    return new TemperatureUnitFragmentMembersInjector(bondAppPrefsProvider, temperatureHelperProvider);
  }

  @Override
  public void injectMembers(TemperatureUnitFragment instance) {
    // Each call asks both providers again, preferences first and formatter second; whether values
    // are shared depends on the providers.
    injectBondAppPrefs(instance, bondAppPrefsProvider.get());
    injectTemperatureHelper(instance, temperatureHelperProvider.get());
  }

  public static void injectBondAppPrefs(TemperatureUnitFragment instance,
      BondAppPrefs bondAppPrefs) {
    // Assigns the field directly, so the field must stay visible to this package.
    instance.bondAppPrefs = bondAppPrefs;
  }

  public static void injectTemperatureHelper(TemperatureUnitFragment instance,
      TemperatureFormatter temperatureHelper) {
    instance.temperatureHelper = temperatureHelper;
  }
}
