package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsUserProfileVibrationV3Fragment_GeneratedInjector {
    void injectSettingsUserProfileVibrationV3Fragment(SettingsUserProfileVibrationV3Fragment settingsUserProfileVibrationV3Fragment);
}
