/*
 * Sets a PartnerOverlayFragment's temperatureHelper field from a provider when injectMembers()
 * runs. The static injectTemperatureHelper() writes the same field directly for callers that
 * already hold a formatter.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.helpers.TemperatureFormatter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PartnerOverlayFragmentMembersInjector implements MembersInjector<PartnerOverlayFragment> {
  private final Provider<TemperatureFormatter> temperatureHelperProvider;

  public PartnerOverlayFragmentMembersInjector(
      Provider<TemperatureFormatter> temperatureHelperProvider) {
    this.temperatureHelperProvider = temperatureHelperProvider;
  }

  public static MembersInjector<PartnerOverlayFragment> create(
      Provider<TemperatureFormatter> temperatureHelperProvider) {
    return new PartnerOverlayFragmentMembersInjector(temperatureHelperProvider);
  }

  @Override
  public void injectMembers(PartnerOverlayFragment instance) {
    // The provider is asked on every injection, so each fragment gets whatever it returns at that
    // time.
    injectTemperatureHelper(instance, temperatureHelperProvider.get());
  }

  public static void injectTemperatureHelper(PartnerOverlayFragment instance,
      TemperatureFormatter temperatureHelper) {
    // Direct write with no null check, so the field must not be private.
    instance.temperatureHelper = temperatureHelper;
  }
}
