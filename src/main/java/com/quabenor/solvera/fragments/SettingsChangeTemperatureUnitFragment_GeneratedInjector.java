package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsChangeTemperatureUnitFragment_GeneratedInjector {
    void injectSettingsChangeTemperatureUnitFragment(TemperatureUnitFragment temperatureUnitFragment);
}
