/*
 * Declares one injection method, which takes a TemperatureUnitFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface SettingsChangeTemperatureUnitFragmentInjector {
    void injectSettingsChangeTemperatureUnitFragment(TemperatureUnitFragment fragment);
}
