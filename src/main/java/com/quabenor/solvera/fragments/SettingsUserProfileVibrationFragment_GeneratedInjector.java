package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsUserProfileVibrationFragment_GeneratedInjector {
    void injectSettingsUserProfileVibrationFragment(SettingsUserProfileVibrationFragment settingsUserProfileVibrationFragment);
}
